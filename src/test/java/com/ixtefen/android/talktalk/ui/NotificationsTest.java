package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.NotificationSettings;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private static final int SINGER = 20002;
    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
        // addAccount returns the account record, and its nickName is set in place; the list row
        // must show this name.
        hosts.data.addAccount("token-20002", SINGER, "singer", 0).nickName = "Singer";
        hosts.data.follow(StartHarness.USER_ID, SINGER, true);
        StartHarness.signIn();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void theFollowedSendersAreListedAndTheSwitchesKept() {
        Activity screen = Robolectric.buildActivity(NotificationActivity_.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.tt_notification_list);
        // The list fills only after the lobby answers, so the test polls until it holds exactly
        // one row.
        assertTrue(StartHarness.idleUntil(() -> list.getChildCount() == 1, 15000));
        View row = list.getChildAt(0);
        assertEquals("Singer", ((TextView) row.findViewById(R.id.tt_dj_name)).getText().toString());

        ((SwitchCompat) row.findViewById(R.id.tt_subscription_switch)).setChecked(false);
        ((SwitchCompat) screen.findViewById(R.id.tt_notification_switch)).setChecked(false);

        // A new NotificationSettings for the same user reads what the switches stored, not what
        // the screen shows.
        NotificationSettings kept = new NotificationSettings(screen, StartHarness.USER_ID);
        assertFalse(kept.isEnabledFor(SINGER));
        assertFalse(kept.isEnabled());
        // Turning off the master switch must also hide the sender list.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void noAnswerFromTheLobbyShowsTheNetworkError() {
        // Called before the screen is built, so its first request already meets the muted lobby.
        hosts.lobby.mute(87);
        Activity screen = Robolectric.buildActivity(NotificationActivity_.class).setup().get();

        String error = screen.getString(R.string.tt_network_error_message);
        assertTrue(StartHarness.idleUntil(() -> error.equals(StartHarness.snackbarText(screen)), 15000));
    }
}
