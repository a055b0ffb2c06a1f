package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;
import com.zalsabex.sdk.GGLoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
        WalletSignIn.signIn();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int balanceRequests() {
        int count = 0;
        // Counts every received frame whose type is 85; the first test expects two after one
        // setup() and one extra resume, so one per resume.
        for (FrameServer.Frame frame : hosts.lobby.received()) {
            count += frame.type == 85 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theProfileShowsTheUserAsksTheBalanceOnEachResumeAndLinksOn() {
        ActivityController<ProfileActivity_> controller = Robolectric.buildActivity(ProfileActivity_.class).setup();
        Activity profile = controller.get();
        // The income field reads 1200 only after the lobby answers, so it is polled; the same
        // number is later expected as the mGold extra.
        assertTrue(StartHarness.idleUntil(() -> "1200".equals(text(profile, R.id.tt_profile_income_value)), 10000));
        assertEquals("Stand-in", text(profile, R.id.ttNickName));
        assertEquals("Username: standin", text(profile, R.id.ttUserId));
        // pause().resume() runs onResume again on the same activity; with the resume inside
        // setup() that makes two.
        controller.pause().resume();
        assertTrue(StartHarness.idleUntil(() -> balanceRequests() == 2, 10000));

        profile.findViewById(R.id.tt_profile_settings_option).performClick();
        assertEquals(SettingActivity_.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.tt_profile_topup_option).performClick();
        // Top-up is started for a result, so it is read with getNextStartedActivityForResult, and
        // its request code must be 1002.
        ShadowActivity.IntentForResult topup = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(TopupActivity_.class.getName(), topup.intent.getComponent().getClassName());
        assertEquals(1002, topup.requestCode);
        profile.findViewById(R.id.tt_profile_income_option).performClick();
        Intent income = shadowOf(profile).getNextStartedActivity();
        assertEquals(IncomeActivity_.class.getName(), income.getComponent().getClassName());
        // The income screen must get the shown balance, 1200, as a long mGold extra; 0 is only the
        // fallback if the extra is missing.
        assertEquals(1200L, income.getLongExtra("mGold", 0));
    }

    @Test
    public void withoutAPlatformSessionTopupIsNotOpened() {
        // Cleared after the sign-in in setUp, so only the platform session is missing when top-up
        // is tapped.
        GGLoginSession.clearSession();
        Activity profile = Robolectric.buildActivity(ProfileActivity_.class).setup().get();

        profile.findViewById(R.id.tt_profile_topup_option).performClick();

        assertEquals(profile.getString(R.string.tt_internal_error_please_restart), ShadowToast.getTextOfLatestToast());
        // No activity at all may be started after the refusal.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
