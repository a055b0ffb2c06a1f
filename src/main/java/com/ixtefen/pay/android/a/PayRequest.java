package com.ixtefen.pay.android.a;

import java.util.Locale;

/**
 * Who pays, as the pay server is told with every request: the access token, locale, app, the
 * user's open id and uid, the source and the platform. A null locale means the device's.
 */
public class PayRequest {
    private final String token;
    private final Locale locale;
    private final String appId;
    private final String openId;
    private final String uid;
    private final int source;
    private final int platform;

    public PayRequest(String token, Locale locale, String appId, String openId, String uid, int source, int platform) {
        this.token = token;
        this.locale = locale;
        this.appId = appId;
        this.openId = openId;
        this.uid = uid;
        this.source = source;
        this.platform = platform;
    }

    public String getToken() {
        return token;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public int getSource() {
        return source;
    }

    public int getPlatform() {
        return platform;
    }
}
