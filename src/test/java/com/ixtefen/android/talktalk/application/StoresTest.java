/*
 * Checks that the app's stores persist what they are given. Settings, per-sender notification
 * switches and a pending top-up are each written through one instance and read back through a
 * fresh one, so the values must come from storage rather than memory. The last test builds the
 * login screen with the hosts running and sees MediaService start and the lobby keep-alive alarm
 * set. It then removes the task and expects the lobby link closed, the alarm cancelled and the
 * service stopped by itself.
 */
package com.ixtefen.android.talktalk.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.protocol.TopupRequest;
import com.ixtefen.android.talktalk.service.MediaService;
import com.ixtefen.android.talktalk.ui.LoginActivity_;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The app's stores keep what they are given, read back by a new instance; the media service
 * follows the app's task.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAreKept() {
        SettingsManager settings = TalkTalkApplication.getComponent().settingsManager();
        settings.markShortcutCreated();
        settings.setCoverPhotoUrl("http://127.0.0.1/download/cover.jpg");
        settings.setStreamingOption(2);
        settings.setLoggingEnabled(true);

        // A new SettingsManager, built from the component's Gson with a null second argument, must
        // see all four values written through the component's manager.
        SettingsManager again = new SettingsManager(TalkTalkApplication.getComponent().gson(), null);
        assertTrue(again.isShortcutCreated());
        assertEquals("http://127.0.0.1/download/cover.jpg", again.getCoverPhotoUrl());
        assertEquals(2, again.getStreamingOption());
        assertTrue(again.isLoggingEnabled());
    }

    @Test
    public void notificationsAreSwitchedPerSender() {
        // Switches are kept per user id passed in, so user 10002 below still has every sender
        // enabled.
        NotificationSettings settings = new NotificationSettings(app, 10001);
        settings.setEnabledFor(5, false);
        settings.setEnabledFor(15, false);
        // The later call wins, so sender 15 ends up enabled.
        settings.setEnabledFor(15, true);

        NotificationSettings again = new NotificationSettings(app, 10001);
        assertFalse(again.isEnabledFor(5));
        assertTrue(again.isEnabledFor(15));
        // A sender that was never set, such as 55, counts as enabled.
        assertTrue(again.isEnabledFor(55));
        assertTrue(new NotificationSettings(app, 10002).isEnabledFor(5));
    }

    @Test
    public void aPendingTopupIsKeptUntilCleared() {
        // Every step uses a new store, so the saved transaction can only come from storage.
        new PendingTransactionStore(app).saveTransaction("txn-1", 300, 10001);

        TopupRequest pending = new PendingTransactionStore(app).loadTopupRequest(10001);
        assertEquals("txn-1", pending.TransactionId);
        assertEquals(300, (int) pending.Point);
        // Pending top-ups are kept per user, so user 10002 has none.
        assertNull(new PendingTransactionStore(app).loadTopupRequest(10002));
        new PendingTransactionStore(app).clearTransaction(10001);
        assertNull(new PendingTransactionStore(app).loadTopupRequest(10001));
    }

    @Test
    public void theMediaServiceStartsWithTheScreensAndReleasesWhenTheTaskIsRemoved() throws Exception {
        Hosts hosts = StartHarness.startHosts();
        // The finally block stops the hosts even if the service never releases its links.
        try {
            Robolectric.buildActivity(LoginActivity_.class).setup();
            // Building the login screen starts MediaService, and that started intent is reused
            // below to build the service.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
            assertTrue(StartHarness.idleUntil(() -> StartHarness.alarm(app, "com.ixtefen.android.talktalk.intent.lobby.keepalive") != null, 10000));

            ServiceController<MediaService> service = Robolectric.buildService(MediaService.class, started).create();
            // onTaskRemoved is what Android calls when the user removes the app's task, such as
            // swiping it away from recents.
            service.get().onTaskRemoved(new Intent());
            // Release means the lobby host holds no connections and ConnectionManager also reports
            // disconnected.
            assertTrue(StartHarness.idleUntil(() -> hosts.lobby.connections().isEmpty()
                    && !ConnectionManager.getInstance().isConnected(), 10000));
            assertNull(StartHarness.alarm(app, "com.ixtefen.android.talktalk.intent.lobby.keepalive"));
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        } finally {
            hosts.stop();
        }
    }
}
