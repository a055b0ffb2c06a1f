/*
 * startLogin clears the handshake state and then takes one of three routes: it offers to install
 * the ZalsaBex app, resumes the last SDK session, or builds a new one. When a token is available,
 * sessionCallback cancels earlier tagged login jobs and then queues a LoginJob. Results arrive two
 * ways. This class's own receiver handles the token request and account errors. The network-bus
 * listener calls onLoginSession, onConnectionChanged and onNetworkTimeout. The handlers for a null
 * user, connection loss, login timeout and account errors all re-enable the login button and hide
 * the progress bar so the user can retry.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.zalsabex.sdk.AuthMode;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.SessionStatus;
import com.zalsabex.sdk.helper.Helper;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.common.log.Logger;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.AppUpdateChecker;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.LoginJob;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.protocol.ErrorInfo;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.ixtefen.pay.android.PaymentError;
import com.ixtefen.eventbus.PluginFactory;
import com.path.android.jobqueue.CancelResult;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.TagConstraint;

/**
 * Login screen that signs in through the ZalsaBex SDK and only leaves for the stage screen once
 * both the user profile and the token request event have arrived, in either order.
 */
public class ZalsaBexLoginActivity2 extends BaseTalkTalkActivity {

    CoordinatorLayout rootLayout;

    CompatLoadingProgressBar progressBar;

    Button loginButton;

    /**
     * Package-visible, like the other injected fields here, so LoginActivityMembersInjector can
     * assign it directly.
     */
    ConnectionManager sessionManager;

    SessionStore userSession;

    /**
     * Read only by onDuplicateUserCheck, which shows the duplicate-user message when this is true.
     */
    boolean duplicateUser;

    AppUpdateChecker appUpdateChecker;

    Bundle savedState;

    JobManager client;

    /**
     * The last connection state seen; it stays null until the first change and lets
     * onConnectionChanged show one error per drop.
     */
    private ConnectionState connectionState;
    /**
     * Together with tokenReceived, this completes login only when both the profile and the token
     * event have arrived. Both are reset in startLogin so leftovers from an earlier attempt cannot
     * finish a new one.
     */
    private UserProfile pendingLogin = null;
    private boolean tokenReceived = false;

    private EventReceiver eventReceiver = new EventReceiver() {
        @Override
        protected EventFilter getFilter() {
            EventFilter eventFilter = new EventFilter();
            eventFilter.addAction("REQUEST_TOKEN_EVENT");
            eventFilter.addAction("AccountErrorInfoEvent");
            return eventFilter;
        }

        @Override
        protected void onReceive(Context context, EventParams intent) {
            switch (intent.getName()) {
                case "REQUEST_TOKEN_EVENT":
                    // The flag is set before the replay so onLoginSession takes the navigation
                    // branch instead of storing the user again.
                    tokenReceived = true;
                    if (pendingLogin != null) {
                        onLoginSession(pendingLogin);
                    }
                    break;
                case "AccountErrorInfoEvent":
                    ErrorInfo errorInfo = (ErrorInfo) intent.getObject("data");
                    // The error type picks the message shown, and showLoginError also resets the
                    // button and progress bar.
                    showLoginError(errorInfo.Type);
                    break;
                default:
                    break;
            }
        }
    };

    private GGLoginSession.SessionCallback sessionCallback = new GGLoginSession.SessionCallback() {
        @Override
        public void onSessionProcessed(GGLoginSession session, Exception exception) {
            // OPENING is tested before the exception, so an exception reported while the session
            // is opening is only logged as opening, with no snackbar.
            if (session.getSessionStatus() == SessionStatus.OPENING) {
                Logger.info("ZalsaBex login opening new session");
            } else if (exception != null) {
                Logger.error(exception);
                UiUtils.showSnackbarResId(rootLayout, R.string.tt_zalsabex_login_failed);
            } else if (session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE) {
                setLoginButtonEnabled(false);
                setProgressVisibility(View.VISIBLE);
                // The payment uid and platform are stored before the login job is queued.
                userSession.setPaymentUid(session.getTokenValue().getUid());
                userSession.setPaymentPlatform(2);
                String authToken = session.getTokenValue().getAuthToken();
                final LoginJob loginJob = new LoginJob(authToken, 3);
                // Earlier jobs tagged login_job_tag are cancelled asynchronously, and the new job
                // is only added inside the callback, so it never runs alongside a job from a
                // previous attempt.
                client.cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
                    @Override
                    public void onCancelled(CancelResult cancelResult) {
                        // getCancelledJobs is checked for null before its size is logged.
                        if (cancelResult.getCancelledJobs() != null) {
                            Logger.debug("LOGIN cancelled %d", cancelResult.getCancelledJobs().size());
                        }
                        Logger.debug("LOGIN cancellation done");
                        client.addJob(loginJob);
                    }
                }, TagConstraint.ALL, "login_job_tag");
            } else if (session.getSessionStatus() == SessionStatus.CLOSED_WITH_ERROR || session.getSessionStatus() == SessionStatus.CLOSED) {
                // User cancellation gets its own message and any other code a generic failure;
                // both cases log the code.
                if (session.getErrorCode() == PaymentError.USER_CANCELLED.getCode()) {
                    UiUtils.showSnackbarResId(rootLayout, R.string.tt_zalsabex_login_cancelled);
                } else {
                    UiUtils.showSnackbarResId(rootLayout, R.string.tt_zalsabex_login_failed);
                }
                Logger.error("ZalsaBex login failed, error = %d", session.getErrorCode());
            } else {
                Logger.error("ZalsaBex login unknown error");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        busLifecycle = PluginFactory.create(this);
        busLifecycle.onStart();

        TalkTalkApplication.getComponent().inject(this);
        (PluginManager.getInstance()).getEventBus().register(eventReceiver);

        // Initialize SDK
        GGPlatform.initialize(this);
        GGPlatform.GGSetEnvironment(SDKConstants.GGEnvironment.PRODUCTION);
        GGPlatform.setAppId("YOUR_APP_ID");
    }

    public void onDuplicateUserCheck() {
        if (duplicateUser) {
            showLoginError(ErrorInfo.ErrorCodeType.DuplicateUser);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog cannot be cancelled, and it reappears on every resume while needsUpdate stays
        // true, including after returning from the store.
        if (appUpdateChecker.needsUpdate()) {
            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.tt_update_action)
                    .setMessage(R.string.tt_app_outdated)
                    .setPositiveButton(R.string.tt_update_action, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            appUpdateChecker.onUpdateClicked();
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.ixtefen.android.talktalk"));
                            startActivity(marketIntent);
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 matches the request code set on the session builder in startLogin, so only the
        // SDK's result is passed to GGPlatform.
        if(requestCode == 1006) {
            GGPlatform.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    void startLogin() {
        // Clears the profile-and-token handshake so only events from this attempt can complete
        // login.
        pendingLogin = null;
        tokenReceived = false;

        if (!GGPlatform.GGIsPlatformInstalled(this, GGLoginSession.SessionProvider.ZALSABEX.getValue())) {
            UiUtils.showSnackbarResIdWithActionAndDuration(rootLayout, R.string.tt_no_zalsabex_found, R.string.tt_install_zalsabex_now, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dlPackageName = SDKConstants.ZALSABEX_PACKAGE;
                    // The store app's market URI is tried first; if no activity handles it,
                    // ActivityNotFoundException falls back to the web store page.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dlPackageName)));
                        return;
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + dlPackageName)));
                        return;
                    }
                }
            });
        } else if (GGPlatform.getLastLoginSession(this)) {
            GGPlatform.login(this, sessionCallback);
        } else {
            GGLoginSession.Builder builder = new GGLoginSession.Builder(this);
            builder.setApplicationId(Helper.getMetaDataAppId(this));
            builder.setApplicationKey("YOUR_APPLICATION_KEY");
            builder.setAuthMode(AuthMode.LEGACY_ENABLED);
            builder.setSessionProvider(GGLoginSession.SessionProvider.ZALSABEX);
            // This request code is the one onActivityResult checks before forwarding to
            // GGPlatform.
            builder.setRequestCode(1006);
            GGPlatform.initialize(builder.build());
            GGPlatform.login(this, sessionCallback);
        }
    }

    private void setLoginButtonEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    private void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void onLoginSession(UserProfile user) {
        // A null profile means the server login failed; the button and progress bar are reset so
        // the user can retry.
        if (user == null) {
            setProgressVisibility(View.INVISIBLE);
            setLoginButtonEnabled(true);
            UiUtils.showSnackbarResId(rootLayout, R.string.tt_login_error);
        } else if (!user.isGuest()) {
            // Hold the user until the token request event has arrived
            if (!tokenReceived) {
                pendingLogin = user;
            } else {
                setProgressVisibility(View.INVISIBLE);
                // finish removes the login screen from the back stack once the stage screen
                // starts.
                StageActivity_.intent(this).start();
                finish();
            }
        }
    }

    public void onConnectionChanged(ConnectionState connectionState) {
        if (connectionState == ConnectionState.CONNECTION_FAIL || connectionState == ConnectionState.DISCONNECTED) {
            // The snackbar only appears when the previous state was null or CONNECTED, so repeated
            // fail or disconnect events do not stack messages; the button is re-enabled either
            // way.
            if (this.connectionState == null || this.connectionState == ConnectionState.CONNECTED) {
                UiUtils.showSnackbarResId(rootLayout, R.string.tt_network_error_message);
            }
            setLoginButtonEnabled(true);
            setProgressVisibility(View.INVISIBLE);
        }
        // Stored after the check so the comparison above uses the previous state.
        this.connectionState = connectionState;
    }

    public void onNetworkTimeout(String processorType) {
        if ("LoginProcessor".equals(processorType)) {
            setLoginButtonEnabled(true);
            setProgressVisibility(View.INVISIBLE);
            UiUtils.showSnackbarResId(rootLayout, R.string.tt_login_timeout_message);
        }
    }

    private void showLoginError(ErrorInfo.ErrorCodeType errorCode) {
        // Any error type not listed in the switch keeps the unknown-error text.
        int errorText = R.string.tt_unknown_error;
        switch (errorCode) {
            case NoSuchUser:
                errorText = R.string.tt_no_such_user;
                break;
            case PasswordNotMatch:
                errorText = R.string.tt_password_mismatch;
                break;
            case DuplicateUser:
                errorText = R.string.tt_login_another_location;
                break;
            case IPBan:
                errorText = R.string.tt_ip_banned;
                break;
            case IDBan:
                errorText = R.string.tt_account_banned;
                break;
            case ServerError:
                errorText = R.string.tt_server_busy;
                break;
            case ClientVersionError:
                errorText = R.string.tt_app_outdated;
                break;
            case GPlusIDBan:
                errorText = R.string.tt_ban_by_admin;
                break;
        }
        setLoginButtonEnabled(true);
        setProgressVisibility(View.INVISIBLE);
        UiUtils.showSnackbarResIdWithDuration(rootLayout, errorText, Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        (PluginManager.getInstance()).getEventBus().unregister(eventReceiver);
    }
}
