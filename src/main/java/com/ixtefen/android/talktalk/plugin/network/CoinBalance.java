/*
 * Status response plus gold and silver balances; the boxed Longs stay null when their keys are
 * absent.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

public class CoinBalance extends BaseResponse {

  @SerializedName("gold")
  public Long goldBalance;

  @SerializedName("silver")
  public Long silverBalance;

}
