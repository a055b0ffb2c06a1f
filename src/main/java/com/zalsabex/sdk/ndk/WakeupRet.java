/*
 * Wake-up result handed to OnWakeupNotify; flag defaults to SUCCESS, the other fields to 0 or
 * null.
 */
package com.zalsabex.sdk.ndk;

import com.ixtefen.pay.android.PaymentError;

public class WakeupRet {
    public int platform;
    public String openId;
    public String gameId;
    public String gameUri;
    public String mediaTag;
    public String fromOpenId;
    public int flag = PaymentError.SUCCESS.getCode();

}
