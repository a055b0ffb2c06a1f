package com.ixtefen.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.LoginJob;
import com.ixtefen.android.talktalk.job.ReportKeyEventJob;
import com.ixtefen.android.talktalk.job.UploadFileJob;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.zalsabex.sdk.SDKConstants;

import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The start harness (stands in for the device that runs the app): starts the backend stand-ins,
 * points the app's server settings at them, installs a package signature as a device would, waits
 * on the main looper for what the app's threads post, fires the alarms the app set, and prints the
 * screen an activity shows.
 */
public final class StartHarness {

    /** The app's own package, named in the manifest and in its signature check. */
    public static final String PACKAGE = "com.ixtefen.android.beetalklive";
    /** The sign-in stand-in's default user, whose token the stand-in lobby accepts. */
    public static final String SIGN_IN_TOKEN = "stand-in-token-10001";
    public static final int USER_ID = 10001;

    private StartHarness() {
    }

    /** Starts the stand-ins with the sign-in stand-in's user and points the app at them. */
    public static Hosts startHosts() throws IOException {
        Hosts hosts = Hosts.start();
        HostData.Account account = hosts.data.addAccount(SIGN_IN_TOKEN, USER_ID, "standin", 250);
        account.nickName = "Stand-in";
        account.gold = 1200;
        AppConfig.lobbyAddress = hosts.lobbyAddress();
        ApiClient.authHostName = "127.0.0.1";
        ApiClient.authPort = hosts.api.tlsPort();
        ApiClient.rankingHost = "127.0.0.1";
        ApiClient.rankingPort = hosts.api.port();
        UploadFileJob.uploadEndpoint = "http://127.0.0.1:" + hosts.api.port() + "/upload";
        ReportKeyEventJob.reportEndpoint = "http://127.0.0.1:" + hosts.api.port() + "/service/app/report";
        SDKConstants.setPayServer(hosts.pay.baseUrl());
        return hosts;
    }

    /**
     * Logs the sign-in stand-in's user in through the app's own job queue, up to the pushed channel
     * token. The lobby pushes that token (cmd 48) after the login reply, and until then the session
     * store holds an empty one, not null: the wait is for a token that is not empty.
     */
    public static void signIn() {
        TalkTalkApplication.getComponent().eventBus().addJob(new LoginJob(SIGN_IN_TOKEN, 3));
        if (!idleUntil(() -> PluginManager.getInstance().getProfile().getUserId() == USER_ID
                && ConnectionManager.getInstance().isConnected()
                && !TextUtils.isEmpty(PluginManager.getInstance().getBridge().getAccessToken()), 15000)) {
            throw new AssertionError("no login");
        }
    }

    /**
     * Installs a made-up signing certificate for the app's package, as a device holds the one the
     * app was signed with. It is never the certificate the app expects.
     */
    public static void installSignature(Context context) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
        info.signatures = new Signature[] {
                new Signature("made-up certificate of the start harness".getBytes(StandardCharsets.US_ASCII))
        };
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The last frame of this type that the server received, waiting on the main looper for it. */
    public static FrameServer.Frame awaitFrame(FrameServer server, int type, long timeoutMs) {
        FrameServer.Frame[] found = new FrameServer.Frame[1];
        idleUntil(() -> {
            for (FrameServer.Frame frame : server.received()) {
                if (frame.type == type) {
                    found[0] = frame;
                }
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    /** The pending alarm that broadcasts this action, or null. */
    public static ShadowAlarmManager.ScheduledAlarm alarm(Context context, String action) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the alarm as the system would when it is due. */
    public static void fire(Context context, ShadowAlarmManager.ScheduledAlarm alarm) {
        // The alarm fires at once, whatever its trigger time, where a device would deliver it only
        // when it is due; the main looper is then idled so the work the broadcast posts runs
        // before this returns.
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    /** The activity's name, then each visible view: its class, id and text, indented by depth. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("screen: ").append(activity.getClass().getName()).append('\n');
        print(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth, out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
