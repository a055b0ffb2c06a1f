/*
 * Signs the user in with payment details in place, for tests that pay, before the lobby sign-in
 * step. SignInStandIn is reset and the SDK logged in first, because the payment uid is read from
 * the session that this login creates. Payment platform 2 is stored with the uid, and
 * StartHarness.signIn then does the lobby step.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.host.StartHarness;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.SignInStandIn;

/**
 * Signs the stand-in user in as the login screen does once the platform SDK has a token: the
 * session and the payment uid and platform kept, then the lobby login job.
 */
final class WalletSignIn {
    private WalletSignIn() {
    }

    static void signIn() {
        SignInStandIn.reset();
        GGPlatform.setAppId("4021");
        GGPlatform.login(null, null);
        SessionStore store = TalkTalkApplication.getComponent().sessionStore();
        store.setPaymentUid(GGLoginSession.getCurrentSession().getTokenValue().getUid());
        store.setPaymentPlatform(2);
        StartHarness.signIn();
    }
}
