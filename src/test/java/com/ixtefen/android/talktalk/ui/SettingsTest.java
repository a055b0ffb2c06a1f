package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
        StartHarness.signIn();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    private static Activity openSettings() {
        Activity settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        // The condition never holds, so this waits out the full 50 ms and lets work queued by the
        // new screen run before it is returned.
        StartHarness.idleUntil(() -> false, 50);
        return settings;
    }

    @Test
    public void theStreamingOptionAndTheLoggingSwitchAreKept() {
        SettingsManager stored = TalkTalkApplication.getComponent().settingsManager();
        // Stored before the screen opens, so the spinner's starting position 2 must come from the
        // manager.
        stored.setStreamingOption(2);
        Activity settings = openSettings();
        Spinner streaming = settings.findViewById(R.id.tt_streaming_option_spinner);
        assertEquals(2, streaming.getSelectedItemPosition());
        // The logging row stays hidden while logging is off.
        assertEquals(View.GONE, settings.findViewById(R.id.tt_setting_menu_logging_option).getVisibility());

        // The short wait after the click lets the spinner's selection and the box's click be
        // stored before the manager is read.
        streaming.setSelection(1);
        settings.findViewById(R.id.tt_logging_enabled_check_box).performClick();
        StartHarness.idleUntil(() -> false, 50);

        assertEquals(1, stored.getStreamingOption());
        assertTrue(stored.isLoggingEnabled());
        // A second screen must read the stored values back: spinner at 1, box checked and, now
        // that logging is on, the logging row shown.
        Activity again = openSettings();
        assertEquals(1, ((Spinner) again.findViewById(R.id.tt_streaming_option_spinner)).getSelectedItemPosition());
        assertTrue(((CheckBox) again.findViewById(R.id.tt_logging_enabled_check_box)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tt_setting_menu_logging_option).getVisibility());
    }

    @Test
    public void logoutReturnsToTheLauncherWithTheBackStackCleared() {
        Activity settings = openSettings();
        settings.findViewById(R.id.tt_setting_menu_logout).performClick();
        // The logout item opens a confirm dialog, and the logout goes ahead on its positive
        // button.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The screen finishes only after the logout work runs, so it is polled for up to 10 s.
        assertTrue(StartHarness.idleUntil(() -> settings.isFinishing(), 10000));
        Intent launcher = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity_.class.getName(), launcher.getComponent().getClassName());
        // Exactly these two flags and no others: the launcher starts in a new task, and the old
        // task with its back stack is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags());
        assertFalse(ConnectionManager.getInstance().isConnected());
        // After logout the stored profile must no longer carry the harness user's id.
        assertTrue(PluginManager.getInstance().getProfile().getUserId() != StartHarness.USER_ID);
    }
}
