package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;
import com.ixtefen.pay.android.PaymentError;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.SignInStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login: the screen signs in with the platform stand-in, logs in to the stand-in lobby with the
 * token, and opens the stage once both the login and the channel token have come.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        SignInStandIn.reset();
        hosts = StartHarness.startHosts();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void signInLogsInToTheLobbyAndOpensTheStage() {
        Activity login = clickLogin();
        // Peeking leaves the started intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        assertTrue(StartHarness.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 15000));
        assertEquals(StageActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Checks that the lobby login really stored the user, not only that the stage was opened.
        assertEquals(StartHarness.USER_ID, PluginManager.getInstance().getProfile().getUserId());
        // The login screen must have called finish after starting the stage.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aFailedOrCancelledSignInAndTheLobbysAccountErrorShowTheirMessages() {
        // Each case runs on a fresh login activity from clickLogin, so the three outcomes can
        // share one test in this order.
        SignInStandIn.failNextSignIn(7);
        // Failure and cancel are read right after clickLogin's short wait, without polling.
        assertEquals(message(R.string.tt_zalsabex_login_failed), StartHarness.snackbarText(clickLogin()));

        // A cancel is signalled with PaymentError.USER_CANCELLED's code and must get its own
        // message, not the failure one.
        SignInStandIn.cancelNextSignIn(PaymentError.USER_CANCELLED.getCode());
        assertEquals(message(R.string.tt_zalsabex_login_cancelled), StartHarness.snackbarText(clickLogin()));

        // The platform sign-in succeeds here, but the lobby does not know this token, so the error
        // comes only after a lobby round trip and is polled for up to 10 s.
        SignInStandIn.setUser("777", "token-the-lobby-does-not-know");
        Activity login = clickLogin();
        String noSuchUser = message(R.string.tt_no_such_user);
        assertTrue(StartHarness.idleUntil(() -> noSuchUser.equals(StartHarness.snackbarText(login)), 10000));
        // After the lobby refuses the account, the sign-in button must be enabled again.
        assertTrue(login.findViewById(R.id.tt_btn_zalsabex_login).isEnabled());
    }

    @Test
    public void withoutThePlatformAppTheStoreIsOffered() {
        SignInStandIn.setPlatformInstalled(false);
        Activity login = clickLogin();
        assertEquals(message(R.string.tt_no_zalsabex_found), StartHarness.snackbarText(login));
        // Clicking the snackbar's action must open the store page for the platform package as a
        // market: URI.
        login.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + SDKConstants.ZALSABEX_PACKAGE), store.getData());
    }

    private static Activity clickLogin() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listener exist before the click.
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.tt_btn_zalsabex_login).performClick();
        // The condition never holds, so this waits out the whole 100 ms and lets work queued by
        // the click run; the result is ignored.
        StartHarness.idleUntil(() -> false, 100);
        return login;
    }

    private static String message(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
