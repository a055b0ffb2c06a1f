/*
 * Runs the platform sign-in. When isGuestLogin is false, it goes straight to the stage screen.
 * Otherwise it builds a fresh login session, feeds its starting intent to the SDK auth client and
 * turns the resulting token into a background login job. Progress passes through onAuthResult,
 * onSessionProcessed and finally onLoginResult, and every failure path starts the plain login
 * screen and finishes. The session, the pending auth request and the result handoff all use
 * request code 1006.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalsabex.sdk.ActivityLauncher;
import com.zalsabex.sdk.AuthClient;
import com.zalsabex.sdk.AuthMode;
import com.zalsabex.sdk.ZalsaBexAuthRequestHandler;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.SessionStatus;
import com.zalsabex.sdk.helper.Helper;
import com.common.log.Logger;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.di.ActivityComponent;
import com.ixtefen.android.talktalk.di.ActivityModule;
import com.ixtefen.android.talktalk.di.AppComponent;
import com.ixtefen.android.talktalk.job.LoginJob;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.eventbus.PluginFactory;
import com.path.android.jobqueue.CancelResult;
import com.path.android.jobqueue.TagConstraint;

public class ZalsaBexLoginActivity extends BaseTalkTalkActivity implements GGLoginSession.SessionCallback {

    private ActivityComponent loginComponent;
    private AuthClient authClient;

    private AuthClient.AuthClientRequest pendingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busLifecycle = PluginFactory.create(this);
        busLifecycle.onStart();
        GGPlatform.initialize(this);
        GGPlatform.GGSetEnvironment(SDKConstants.GGEnvironment.PRODUCTION);
        GGPlatform.setAppId("YOUR_APP_ID");

        loginComponent = AppComponent.builder()
                .applicationComponent(TalkTalkApplication.getComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Injection must happen before pluginHelper and networkClient are read below and in the
        // callbacks.
        loginComponent.inject(this);
        if (!pluginHelper.isGuestLogin()) {
            // finish only marks the activity for closing, so the start call on the next line still
            // runs.
            finish();
            StageActivity_.intent(this).start();
        } else {
            // Any earlier session is cleared, so the new builder starts from a blank state.
            GGLoginSession.clearSession();
            GGLoginSession session = new GGLoginSession.Builder(this)
                    .setApplicationId(Helper.getMetaDataAppId(this))
                    .setApplicationKey(getAppKey())
                    .setAuthMode(AuthMode.LEGACY_ENABLED)
                    .setSessionProvider(GGLoginSession.SessionProvider.ZALSABEX)
                    .setRequestCode(1006)
                    .build();
            session.addSessionCallback(this);
            GGPlatform.initialize(session);

            authClient = new AuthClient();
            authClient.setContext(this);
            authClient.setOnAuthCompleted(new AuthClient.OnAuthCompleted() {

                @Override
                public void onAuthComplete(AuthClient.Result result) {
                    onAuthResult(result);
                }
            });

            // Only supplies this activity as the SDK's context.
            ActivityLauncher launcher = new ActivityLauncher() {
                @Override
                public void startActivityForResult(Intent intent, int code) {
                }

                @Override
                public Activity getContext() {
                    return ZalsaBexLoginActivity.this;
                }
            };

            pendingRequest = new AuthClient.AuthClientRequest(launcher,
                    "beetalklive",
                    1006, true,
                    Helper.getMetaDataAppId(this), getAppKey());
            pendingRequest.setSessionProvider(GGLoginSession.SessionProvider.ZALSABEX);
            // The handler, client and pending request are linked to each other before the result
            // below is delivered.
            final ZalsaBexAuthRequestHandler handler = new ZalsaBexAuthRequestHandler(authClient);
            authClient.setCurrentHandler(handler);
            authClient.setPendingRequest(pendingRequest);
            handler.setPendingRequest(pendingRequest);

            // Hand the intent that started this activity to the SDK as the SSO result
            authClient.onActivityResult(1006,
                    Activity.RESULT_OK, getIntent());

        }
    }

    private void onAuthResult(AuthClient.Result result) {
        // The request is cleared first, so the finished request is dropped whatever the outcome.
        pendingRequest = null;

        // A null result counts as a failure, the same as an error code.
        boolean isSuccess = (result != null)
                && !AuthClient.Result.isError(result.resultCode);
        int resultCode = isSuccess ? Activity.RESULT_OK
                : Activity.RESULT_CANCELED;

        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = new Bundle();
            extras.putSerializable("auth_result", result);
            Intent resultData = new Intent();
            resultData.putExtras(extras);

            setResult(resultCode, resultData);
            // On success, the result is set as this activity's result and also forwarded to the
            // platform under the same request code 1006.
            GGPlatform.handleActivityResult(this, 1006, resultCode, resultData);
        } else {
            LoginActivity_.intent(ZalsaBexLoginActivity.this).start();
            finish();
        }
    }

    private String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public void onSessionProcessed(GGLoginSession session, Exception exception) {
        if (exception == null){
            // OPENING only logs, TOKEN_AVAILABLE starts the app login, and any other status falls
            // back to the login screen.
            if (session.getSessionStatus() == SessionStatus.OPENING){
                Logger.info("ZalsaBex login opening new session");
            } else if (session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE){
                GGLoginSession.getCurrentSession().setApplicationKey(getAppKey());
                pluginHelper.setPaymentUid(session.getTokenValue().getUid());
                // Records the payment uid and platform value 2 before the login job is queued.
                pluginHelper.setPaymentPlatform(2);
                String authToken = session.getTokenValue().getAuthToken();
                final LoginJob loginJob = new LoginJob(authToken, 3);
                // Earlier jobs tagged login_job_tag are cancelled first, and the new LoginJob is
                // added only in the completion callback, so the cancel pass has finished before
                // the new job enters the queue.
                networkClient.cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
                    @Override
                    public void onCancelled(CancelResult tasks) {
                        if (tasks.getCancelledJobs() != null) {
                            Logger.debug("LOGIN cancelled %d", tasks.getCancelledJobs().size());
                        }
                        Logger.debug("LOGIN cancellation done");
                        networkClient.addJob(loginJob);
                    }
                }, TagConstraint.ALL, "login_job_tag");
            } else {
                LoginActivity_.intent(ZalsaBexLoginActivity.this).start();
                finish();
            }
        } else {
            LoginActivity_.intent(ZalsaBexLoginActivity.this).start();
            finish();
        }
    }

    /**
     * Reached through LoginEventSubscriber's listener. A null profile goes back to the login
     * screen, and any other profile opens the stage screen; either way this activity finishes.
     */
    public void onLoginResult(UserProfile userInfo) {
        if(userInfo == null) {
            LoginActivity_.intent(ZalsaBexLoginActivity.this).start();
            finish();
        } else {
            StageActivity_.intent(ZalsaBexLoginActivity.this).start();
            finish();
        }
    }
}
