/*
 * Static bridge that turns integer codes and byte arrays from a native caller into GGPlatform
 * login, share and wake-up requests, and turns their results into LoginRet, ShareRet and WakeupRet
 * objects passed to the GGPlatformSupport notify methods. initialize must run first, since the
 * stored Activity is read by most calls and stays null until then. Login builds a GGLoginSession
 * for the chosen provider, hands it to GGPlatform and reports the settled status through
 * tokenToLoginRect. The share methods check the input and the session before sending, and report
 * through OnShareNotify with platform 2.
 */
package com.zalsabex.sdk.ndk;

import android.app.Activity;
import android.text.TextUtils;

import com.zalsabex.sdk.AuthMode;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPhotoShare;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.GGTextShare;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.SessionStatus;
import com.common.log.Logger;
import com.zalsabex.sdk.plugin.GGPluginCallback;
import com.zalsabex.sdk.plugin.PluginResult;
import com.ixtefen.pay.android.PaymentError;

public final class GGMobileGamePlatform {
    /**
     * Shared by login, refreshToken, the share methods, wake-up parsing and the install queries;
     * null until initialize runs.
     */
    private static Activity mContext;

    public static void initialize(Activity context) {
        mContext = context;
    }

    /**
     * Maps 1 to Garena, 2 to ZalsaBex, 3 to Facebook and 4 to guest. Any other value reports
     * UNSUPPORTED_API through OnLoginNotify and starts no login.
     */
    public static void login(int aPlatform, String aAppKey) {
        // An existing session is only logged; login still goes on and builds a new session.
        if (GGLoginSession.getCurrentSession() != null) {
            Logger.info("session exists");
        }

        GGLoginSession.SessionProvider provider;
        switch (aPlatform) {
        case 1:
            provider = GGLoginSession.SessionProvider.GARENA;
            break;
        case 2:
            provider = GGLoginSession.SessionProvider.ZALSABEX;
            break;
        case 3:
            provider = GGLoginSession.SessionProvider.FACEBOOK;
            break;
        case 4:
            provider = GGLoginSession.SessionProvider.GUEST;
            break;
        default:
            LoginRet lRet = new LoginRet();
            lRet.flag = PaymentError.UNSUPPORTED_API.getCode();
            GGPlatformSupport.OnLoginNotify(lRet);
            return;
        }
        // The session takes whatever app id GGPlatform currently holds, so setApplicationId must
        // come before login if that id matters.
        GGLoginSession session = new GGLoginSession.Builder(mContext).setApplicationId(GGPlatform.getAppId())
                .setAuthMode(AuthMode.LEGACY_ENABLED).setSessionProvider(provider)
                .build();
        GGPlatform.initialize(session);

        // The key is applied only when it is non-empty and a current session exists after
        // initialize; otherwise it is silently dropped.
        if (!TextUtils.isEmpty(aAppKey) && GGLoginSession.getCurrentSession() != null) {
            GGLoginSession.getCurrentSession().setApplicationKey(aAppKey);
        }
        GGPlatform.login(mContext, new GGLoginSession.SessionCallback() {
            @Override
            public void onSessionProcessed(GGLoginSession session, Exception exception) {
                // Callbacks made while the session is still OPENING are skipped so only a settled
                // status is reported; TOKEN_AVAILABLE passes the session on, and any other settled
                // status passes null, which tokenToLoginRect turns into ERROR with platform 0.
                if (session.getSessionStatus() != SessionStatus.OPENING) {
                    boolean signedIn = session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE;
                    GGPlatformSupport.OnLoginNotify(tokenToLoginRect(signedIn ? session : null));
                }
            }
        });
    }

    public static void refreshToken() {
        // No callback is given, so the outcome of the refresh never reaches GGPlatformSupport.
        GGPlatform.refreshAccessToken(mContext, null);
    }

    /**
     * Clears existing login session, effectively caused the user to be logged
     * out.
     */
    public static boolean logout() {
        return GGLoginSession.clearSession();
    }

    @Deprecated
    public static String getAppId() {
        return GGPlatform.getAppId();
    }

    @Deprecated
    public static void setApplicationId(String appId) {
        GGPlatform.setAppId(appId);
    }

    public static void shareTextIconToZalsaBex(String title, String description, String mediaTag, byte[] icon,
            int iconSize) {

        // Both a non-zero size and a non-null array are required; iconSize is not otherwise used
        // and is never compared with icon.length.
        if (iconSize != 0 && icon != null) {
            // An invalid session is reported as ACCESS_TOKEN_EXPIRED and nothing is sent.
            if (!GGLoginSession.checkSessionValidity()) {
                ShareRet sRet = new ShareRet();
                sRet.flag = PaymentError.ACCESS_TOKEN_EXPIRED.getCode();
                sRet.platform = 2;
                GGPlatformSupport.OnShareNotify(sRet);
                return;
            }

            // The stored app id must be a decimal integer string; a null or non-numeric id makes
            // parseInt throw NumberFormatException out of this method.
            int appId = Integer.parseInt(GGPlatform.getAppId());
            GGTextShare.Builder builder = new GGTextShare.Builder(icon, appId);
            builder.setDesc(description);
            builder.setMediaTag(mediaTag);
            builder.setTitle(title);

            GGPlatform.GGSendGameToSession(mContext, builder.build(), new GGPluginCallback<PluginResult>() {
                @Override
                public void onPluginResult(PluginResult res) {

                    // The plugin result is passed on unchanged: its source becomes desc and its
                    // status becomes the flag.
                    ShareRet sRet = new ShareRet();
                    sRet.platform = 2;
                    sRet.desc = res.source;
                    sRet.flag = res.status;

                    GGPlatformSupport.OnShareNotify(sRet);
                }
            });
        } else {
            Logger.info("%s unable to share text+icon due to inappropriate image", GGMobileGamePlatform.class);
            ShareRet sRet = new ShareRet();
            sRet.flag = PaymentError.UNKNOWN_ERROR.getCode();
            sRet.platform = 2;
            GGPlatformSupport.OnShareNotify(sRet);
        }
    }

    public static void setEnvironment(int env) {
        // Only 0 selects TEST; any other value, negative ones included, selects PRODUCTION,
        // matching the 0/1 encoding getEnvironment returns.
        if (env == 0) {
            GGPlatform.GGSetEnvironment(SDKConstants.GGEnvironment.TEST);
        } else {
            GGPlatform.GGSetEnvironment(SDKConstants.GGEnvironment.PRODUCTION);
        }
    }

    public static void shareImageToZalsaBex(int type, String mediaTag, byte[] image, int imageSize) {

        if (imageSize != 0 && image != null) {
            if (!GGLoginSession.checkSessionValidity()) {
                ShareRet sRet = new ShareRet();
                sRet.flag = PaymentError.ACCESS_TOKEN_EXPIRED.getCode();
                sRet.platform = 2;
                GGPlatformSupport.OnShareNotify(sRet);
                return;
            }

            // Same parse as in shareTextIconToZalsaBex, with the same NumberFormatException on a
            // null or non-numeric app id.
            int appId = Integer.parseInt(GGPlatform.getAppId());

            // Only types 0 and 1 are sent; for any other type the method returns without sending
            // and without calling OnShareNotify, so the caller gets no notification.
            if (type == 1 || type == 0) {
                GGPhotoShare.Builder b = new GGPhotoShare.Builder(type, image, appId);
                b.setMediaTag(mediaTag);
                b.setMessageAction("");
                b.setMessageExt("");
                GGPlatform.GGSendMediaToSession(mContext, b.build(), new GGPluginCallback<PluginResult>() {
                    @Override
                    public void onPluginResult(PluginResult res) {

                        ShareRet sRet = new ShareRet();
                        sRet.desc = res.source;
                        sRet.flag = res.status;
                        sRet.platform = 2;
                        GGPlatformSupport.OnShareNotify(sRet);
                    }
                });
            }
        } else {
            Logger.info("%s unable to share text+icon due to inappropriate image", GGMobileGamePlatform.class);
            ShareRet sRet = new ShareRet();
            sRet.flag = PaymentError.UNKNOWN_ERROR.getCode();
            sRet.platform = 2;
            GGPlatformSupport.OnShareNotify(sRet);
        }
    }

    public static void GGParseWakeUpNotify() {
        // Each wake-up result GGPlatform delivers is forwarded unchanged to
        // GGPlatformSupport.OnWakeupNotify.
        GGPlatform.GGParseWakeUpNotify(mContext, new GGPlatform.WakeupNotifyCallback() {
            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                GGPlatformSupport.OnWakeupNotify(ret);
            }
        });
    }

    public static boolean loadLastLoginInfo(LoginRet aRet) {
        // On success, a LoginRet built from the current session is copied field by field into the
        // caller's object, because the caller's reference cannot be replaced; tokens is shared by
        // reference, not copied.
        if (GGPlatform.getLastLoginSession(mContext)) {
            LoginRet lastRet = tokenToLoginRect(GGLoginSession.getCurrentSession());
            aRet.flag = lastRet.flag;
            aRet.platform = lastRet.platform;
            aRet.tokens = lastRet.tokens;
            aRet.openId = lastRet.openId;
            return true;
        } else {
            // Only flag is set on failure; platform, tokens and openId keep whatever the caller
            // put there.
            aRet.flag = PaymentError.ACCESS_TOKEN_EXPIRED.getCode();
            return false;
        }
    }

    /**
     * An unexpired cached token yields SUCCESS and an expired one ACCESS_TOKEN_EXPIRED, and in
     * both cases the auth token and its expiry are added, so an expired result still carries the
     * old token. A null session yields ERROR with platform 0, an empty openId and no token added.
     */
    public static LoginRet tokenToLoginRect(GGLoginSession session) {
        LoginRet aRet = new LoginRet();
        // Add tokens to LoginRet
        if (session != null) {
            aRet.platform = session.getSessionProvider().getValue();
            aRet.openId = session.getOpenId();

            if (!session.hasCachedTokenExpired()) {
                aRet.flag = PaymentError.SUCCESS.getCode();
            } else {
                aRet.flag = PaymentError.ACCESS_TOKEN_EXPIRED.getCode();
            }

            TokenRet auth = new TokenRet(GGPlatformConst.TOKEN_TYPE_AUTH, session.getTokenValue().getAuthToken(),
                    session.getTokenValue().getExpiryTimestamp());

            aRet.tokens.add(auth);

        } else {
            aRet.platform = 0;
            aRet.openId = "";
            aRet.flag = PaymentError.ERROR.getCode();
        }
        return aRet;
    }

    /**
     * Same mapping as tokenToLoginRect, except that every failure is BIND_FAILED: a guest session
     * fails even with a live token, as do an expired token and a null session.
     */
    public static LoginRet tokenToBindRet(GGLoginSession session) {
        LoginRet aRet = new LoginRet();
        // Add tokens to LoginRet
        if (session != null) {
            aRet.platform = session.getSessionProvider().getValue();
            aRet.openId = session.getOpenId();

            if (session.hasCachedTokenExpired() || session.getSessionProvider() == GGLoginSession.SessionProvider.GUEST) {
                aRet.flag = PaymentError.BIND_FAILED.getCode();
            } else {
                aRet.flag = PaymentError.SUCCESS.getCode();
            }

            TokenRet auth = new TokenRet(GGPlatformConst.TOKEN_TYPE_AUTH, session.getTokenValue().getAuthToken(),
                    session.getTokenValue().getExpiryTimestamp());

            aRet.tokens.add(auth);

        } else {
            aRet.platform = 0;
            aRet.openId = "";
            aRet.flag = PaymentError.BIND_FAILED.getCode();
        }
        return aRet;
    }

    public static boolean GGIsPlatformInstalled(int platform) {
        return GGPlatform.GGIsPlatformInstalled(mContext, platform);
    }

    public static String GGGetSDKVersion() {
        return GGPlatform.GGGetSDKVersion();
    }

    public static String GGPlatformInstalledVersion(int platform) {
        return GGPlatform.GGPlatformInstalledVersion(mContext, platform);
    }

    public static void GGEnableDebugLog() {
        GGPlatform.GGEnableDebugLog();
    }

    public static int getEnvironment() {
        // Returns 0 for TEST and 1 for any other environment, the inverse of setEnvironment.
        return SDKConstants.GGEnvironment.TEST == GGPlatform.GGGetEnvironment() ? 0 : 1;
    }
}
