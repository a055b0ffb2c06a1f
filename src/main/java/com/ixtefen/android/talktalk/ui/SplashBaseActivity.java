/*
 * Launch screen that picks where the app goes next. onCreate injects the fields, asks the launcher
 * once for a home-screen shortcut and prepares a fallback runnable. routeFromIntent first checks
 * the signing certificate and stops on a mismatch; otherwise it looks for a room to join in a
 * "straight_to_room" action or a join deep link. A found room queues a FetchMediaInfoJob and the
 * normal route waits 5 seconds as a fallback; with none, routeToLogin runs at once and opens the
 * login screen for guests or the stage screen otherwise.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.log.Logger;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.AppUpdateChecker;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.FetchMediaInfoJob;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.path.android.jobqueue.JobManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class SplashBaseActivity extends BaseTalkTalkActivity {

    protected CoordinatorLayout coordinatorLayout;
    RelativeLayout rootLayout;
    AppUpdateChecker appConfig;
    ImageCache logger;
    ConnectionManager dataStore;
    SessionStore pluginManager3;
    SettingsManager sessionStore;

    private Handler handler;
    private boolean navigated;
    private Runnable launchRunnable;
    JobManager eventBus;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Injection comes first because the shortcut check below reads sessionStore.
        TalkTalkApplication.getComponent().inject(this);

        // The shortcut broadcast is sent only until markShortcutCreated records it.
        if (!sessionStore.isShortcutCreated()) {
            Intent shortcutIntent = new Intent(getApplicationContext(),
                    SplashActivity_.class);

            shortcutIntent.setAction(Intent.ACTION_MAIN);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.tt_app_name));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this,
                            R.mipmap.ic_launcher));
            // duplicate=false asks the launcher not to add a second icon with the same name.
            addIntent.putExtra("duplicate", false);
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);

            sessionStore.markShortcutCreated();
        }

        // Bound to the looper of the thread running onCreate, so the delayed runnable runs back on
        // that thread.
        handler = new Handler(Looper.myLooper());

        launchRunnable = new Runnable() {
            @Override
            public void run() {
                routeToLogin();
            }
        };
    }

    public void routeFromIntent() {

        boolean shouldNavigate = true;

        // On a signature mismatch nothing is routed: the snackbar stays until OK, which opens this
        // package's app details settings and finishes the activity.
        if (isAppTampered()) {
            UiUtils.showSnackbarResIdWithActionAndDuration(rootLayout, R.string.tt_you_use_illegal_copy, R.string.tt_ok, Snackbar.LENGTH_INDEFINITE,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "com.ixtefen.android.beetalklive", null);
                            intent.setData(uri);
                            startActivity(intent);
                            finish();
                        }
                    });
            return;
        }

        int channelId;
        int subChannelId;

        Intent intent = getIntent();
        // Only non-guest logins may go straight to a room; a missing extra reads as -1, and if
        // either id is missing the screen falls back to normal navigation, for example channel 12
        // with no sub-channel.
        if (intent.getAction() != null && intent.getAction().startsWith("straight_to_room")
                && !pluginManager3.isGuestLogin()) {
            shouldNavigate = false;
            channelId = intent.getIntExtra("channel_id_field", -1);
            subChannelId = intent.getIntExtra("sub_channel_id_field", -1);
            if (channelId != -1 && subChannelId != -1) {
                joinRoom(channelId, subChannelId);
            }
            else {
                shouldNavigate = true;
            }
        }
        else if (getIntent().getData() != null) {
            Uri data = getIntent().getData();

            // A talktalk scheme URI with host join and path /12/3 yields exactly the two segments
            // 12 and 3; any other count, or a non-numeric segment, leaves shouldNavigate true.
            if ("talktalk".equals(data.getScheme()) &&
                    "join".equals(data.getHost())) {

                List<String> pathSegments = data.getPathSegments();
                if (pathSegments.size() == 2) {
                    try {
                        channelId = Integer.parseInt(pathSegments.get(0));
                        subChannelId = Integer.parseInt(pathSegments.get(1));
                        shouldNavigate = false;
                        joinRoom(channelId, subChannelId);
                        Logger.debug("channelId %d subChannelId %d", channelId, subChannelId);
                    } catch (NumberFormatException ex) {
                        Logger.error(ex);
                    }
                }
            }

            // Share links need join as the first segment and at least three segments; a path
            // /join/12/3/x still joins channel 12, sub-channel 3, and extra segments are ignored.
            if ("http".equals(data.getScheme()) &&
                    "share.example".equals(data.getHost())) {
                List<String> pathSegments = data.getPathSegments();
                if (pathSegments.size() >= 3 &&
                        pathSegments.get(0).equals("join")) {
                    try {
                        channelId = Integer.parseInt(pathSegments.get(1));
                        subChannelId = Integer.parseInt(pathSegments.get(2));
                        shouldNavigate = false;
                        Logger.debug("channelId %d subChannelId %d", channelId, subChannelId);
                        joinRoom(channelId, subChannelId);
                    } catch (NumberFormatException ex) {
                        Logger.error(ex);
                    }
                }
            }
        }

        // After a join is queued the usual route is delayed 5000 ms as a fallback; onDestroy
        // removes the runnable so it cannot fire after teardown.
        if (shouldNavigate) {
            routeToLogin();
        }
        else {
            handler.postDelayed(launchRunnable, 5000L);
        }
    }

    private void joinRoom(int channelId, int subChannelId) {
        FetchMediaInfoJob object = new FetchMediaInfoJob(channelId, subChannelId);
        // The JobManager field named eventBus runs the job.
        eventBus.addJob(object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(launchRunnable);
    }

    private void routeToLogin() {
        // Guests go to the login screen; any other login goes to the stage screen.
        if (pluginManager3.isGuestLogin()) {

            LoginActivity_.intent(this).start();

            finish();
        }
        else {
            openStage();
        }
    }

    private void openStage() {
        // navigated makes the stage screen open at most once per instance, even if this is reached
        // twice.
        if (!navigated) {
            navigated = true;
            StageActivity_.intent(this).start();
            finish();
        }
    }

    private boolean isAppTampered() {
        boolean result = true;

        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.ixtefen.android.beetalklive", (PackageManager.GET_SIGNATURES));
            // The first signing certificate is hashed with the SHA (SHA-1) digest and
            // Base64-encoded in URL-safe form; trim drops the trailing newline Android's Base64
            // adds without NO_WRAP.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(info.signatures[0].toByteArray()); // app signature
            String sign = Base64.encodeToString(md.digest(), Base64.URL_SAFE);
            sign = sign.trim();
            Logger.debug("sign %s", sign);
            // Only an exact match with the expected encoded digest counts as untampered.
            if (sign.equals("P8FeHItRXdZBwlJdT_rV9U4gVmA=")) {
                result = false;
            }
            else {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
            Logger.error(ex);
            result = false;
        }

        return result;
    }
}
