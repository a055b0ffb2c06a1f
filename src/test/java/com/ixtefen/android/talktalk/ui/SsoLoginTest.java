/*
 * Drives the single-sign-on screens under Robolectric against the harness hosts and checks which
 * screen each one starts next. Before each test, setUp resets SignInStandIn and then starts fresh
 * hosts. tearDown stops the hosts, so a signed-in profile or a queued failure is not meant to
 * carry into the next test.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;
import com.zalsabex.sdk.SignInStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single-sign-on hand-off: the platform app starts the screen with its result, which signs
 * the user in to the lobby; a signed-in user goes straight on to the stage; a failed hand-off
 * goes to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the hosts start, so each test begins from SignInStandIn's initial
        // state.
        SignInStandIn.reset();
        hosts = StartHarness.startHosts();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void theHandOffSignsInFromItsIntentAndOpensTheStage() {
        Activity handOff = start(DirectLoginActivity_.class);
        // The hand-off signs in asynchronously, so the test idles for up to 15 seconds until an
        // activity is queued. Peek leaves that activity in the queue for the get on the next line.
        assertTrue(StartHarness.idleUntil(() -> shadowOf(handOff).peekNextStartedActivity() != null, 15000));
        assertEquals(StageActivity_.class.getName(), shadowOf(handOff).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StartHarness.USER_ID, PluginManager.getInstance().getProfile().getUserId());

        // The profile is already signed in, so this screen forwards to the stage and finishes
        // during setup, and the test does not need to wait.
        Activity again = start(ZalsaBexLoginActivity.class);
        assertEquals(StageActivity_.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFailedHandOffGoesToTheSignInScreen() {
        // Queues a failed sign-in, so the hand-off must route to LoginActivity_ and finish itself,
        // already by the end of setup.
        SignInStandIn.failNextSignIn(7);
        Activity handOff = start(DirectLoginActivity_.class);
        assertEquals(LoginActivity_.class.getName(), shadowOf(handOff).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handOff.isFinishing());
    }

    /**
     * Builds the screen from an explicit intent with no extras, runs it through create, start and
     * resume with setup(), and returns the live activity.
     */
    private static Activity start(Class<? extends Activity> screen) {
        Intent handOff = new Intent(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, handOff).setup().get();
    }
}
