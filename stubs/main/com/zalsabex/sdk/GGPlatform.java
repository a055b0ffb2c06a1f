// Stand-in for the game-platform SDK's entry point (outside code no registry serves). Sign-in runs
// through GGLoginSession and SignInStandIn; shares and wake-ups are answered here, from their input.
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.log.Logger;
import com.zalsabex.sdk.ndk.WakeupRet;
import com.zalsabex.sdk.plugin.GGPluginCallback;
import com.zalsabex.sdk.plugin.PluginResult;

public final class GGPlatform {
    public interface WakeupNotifyCallback {
        void OnWakeupNotify(WakeupRet ret);
    }

    /** Plugin status of a share the platform app took; any other value is a failure. */
    static final int STATUS_OK = 0;
    static final int STATUS_PLATFORM_MISSING = -1;

    private static volatile String appId;
    private static volatile boolean debugLog;
    private static volatile SDKConstants.GGEnvironment environment = SDKConstants.GGEnvironment.TEST;

    private GGPlatform() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Nothing to set up: the stand-in keeps its state in the session and its preferences. */
    public static void initialize(Context context) {
    }

    public static void initialize(GGLoginSession session) {
        GGLoginSession.current = session;
    }

    /** Signs the current session in (a new ZalsaBex session when there is none). */
    public static void login(Activity activity, GGLoginSession.SessionCallback callback) {
        GGLoginSession session = GGLoginSession.current;
        if (session == null) {
            session = new GGLoginSession.Builder(activity).setApplicationId(appId).build();
            GGLoginSession.current = session;
        }
        session.addSessionCallback(callback);
        log("login %s", session.provider);
        session.signIn();
    }

    public static void refreshAccessToken(Activity activity, GGLoginSession.SessionCallback callback) {
        GGLoginSession session = GGLoginSession.current;
        if (session != null) {
            session.addSessionCallback(callback);
            session.signIn();
        }
    }

    /**
     * Applies the platform's answer for the current session's request code: an "auth_result"
     * ({@link AuthClient.Result}) signs the session in with its token, or closes it with its code.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GGLoginSession session = GGLoginSession.current;
        Object extra = data == null ? null : data.getSerializableExtra("auth_result");
        if (session == null || requestCode != session.requestCode || !(extra instanceof AuthClient.Result)) {
            return;
        }
        AuthClient.Result result = (AuthClient.Result) extra;
        if (resultCode == Activity.RESULT_OK && !AuthClient.Result.isError(result.resultCode)) {
            session.finish(SessionStatus.TOKEN_AVAILABLE, 0, null, GGLoginSession.newToken(result.uid, result.authToken));
        } else {
            session.finish(SessionStatus.CLOSED_WITH_ERROR, result.resultCode, null, null);
        }
    }

    /** Restores the last signed-in, unexpired session as the current one. */
    public static boolean getLastLoginSession(Context context) {
        GGLoginSession session = GGLoginSession.restore(context);
        if (session != null) {
            GGLoginSession.current = session;
        }
        return session != null;
    }

    /** Platform 2 is the platform app (see SignInStandIn.setPlatformInstalled); others have none. */
    public static boolean GGIsPlatformInstalled(Context context, int platform) {
        return platform != GGLoginSession.SessionProvider.ZALSABEX.getValue() || SignInStandIn.installed;
    }

    public static String GGPlatformInstalledVersion(Context context, int platform) {
        return GGIsPlatformInstalled(context, platform) ? "3.0.0" : "";
    }

    public static String GGGetSDKVersion() {
        return "3.0.0";
    }

    public static void GGEnableDebugLog() {
        debugLog = true;
    }

    public static void GGSetEnvironment(SDKConstants.GGEnvironment env) {
        environment = env;
    }

    public static SDKConstants.GGEnvironment GGGetEnvironment() {
        return environment;
    }

    public static void GGSendGameToSession(Activity activity, GGTextShare share, GGPluginCallback<PluginResult> callback) {
        answerShare("GGSendGameToSession", share.title, callback);
    }

    public static void GGSendMediaToSession(Activity activity, GGPhotoShare share, GGPluginCallback<PluginResult> callback) {
        answerShare("GGSendMediaToSession", share.mediaTag, callback);
    }

    /** The platform app takes a share when it is installed and signed in. */
    private static void answerShare(String source, String what, GGPluginCallback<PluginResult> callback) {
        boolean taken = SignInStandIn.installed && GGLoginSession.checkSessionValidity();
        log("%s %s: %b", source, what, taken);
        callback.onPluginResult(new PluginResult(source, taken ? STATUS_OK : STATUS_PLATFORM_MISSING));
    }

    /** Reads a wake-up from the platform app out of the activity's intent (extras named as WakeupRet's fields). */
    public static void GGParseWakeUpNotify(Activity activity, WakeupNotifyCallback callback) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras == null || !extras.containsKey("openId")) {
            return;
        }
        WakeupRet ret = new WakeupRet();
        ret.platform = extras.getInt("platform", GGLoginSession.SessionProvider.ZALSABEX.getValue());
        ret.openId = extras.getString("openId");
        ret.gameId = extras.getString("gameId");
        ret.gameUri = extras.getString("gameUri");
        ret.mediaTag = extras.getString("mediaTag");
        ret.fromOpenId = extras.getString("fromOpenId");
        callback.OnWakeupNotify(ret);
    }

    private static void log(String format, Object... args) {
        if (debugLog) {
            Logger.debug("GGPlatform " + format, args);
        }
    }
}
