/*
 * Starts the app as a launcher would. It checks that the Robolectric application is
 * TalkTalkApplication, starts the hosts and installs a signature through StartHarness. It then
 * builds the launcher activity from the package's launch intent and prints the text of the screen
 * reached. It expects the illegal-copy message, no next activity, and one shortcut-install
 * broadcast across two launches.
 */
package com.ixtefen.android.talktalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (the README's start command runs this): the Application from the manifest, then its
 * launcher activity, with the stand-in servers up; prints the screen reached. The launcher's
 * signature check answers for the made-up certificate installed: the illegal-copy notice shows and
 * nothing routes on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set inside the test and stopped in tearDown, so the hosts are shut down even when an
     * assertion fails.
     */
    private Hosts hosts;

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void startShowsTheSignatureAnswerAndAsksForTheShortcutOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TalkTalkApplication);
        hosts = StartHarness.startHosts();
        // Must run before the launcher is built, because the launcher's signature check reads what
        // is installed here.
        StartHarness.installSignature(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(StartHarness.PACKAGE);
        Activity splash = launch(launch);
        String screen = StartHarness.screen(splash);
        System.out.println(screen);

        assertTrue(screen, screen.contains(app.getString(R.string.tt_you_use_illegal_copy)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A second launch must not send another shortcut broadcast, so the count over both
        // launches stays 1.
        launch(launch);
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent launch) throws ClassNotFoundException {
        // The activity class is taken from the launch intent's component, so the test follows
        // whatever launcher the manifest names.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition never holds, so this keeps idling for its whole 200 limit and lets queued
        // work run before the screen is read.
        StartHarness.idleUntil(() -> false, 200);
        return activity;
    }
}
