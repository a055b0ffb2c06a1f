/*
 * Exercises lobby and channel upkeep through broadcasts and alarms, with lobby and channel hosts
 * started before each test and stopped after it. Each test builds the login screen and polls
 * connection state through StartHarness.idleUntil. It fires scheduled alarms through
 * StartHarness.fire, then checks the frames the hosts received and the alarms left in
 * ShadowAlarmManager.
 */
package com.ixtefen.android.talktalk.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.ui.LoginActivity_;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Lobby and channel upkeep through the manifest's receivers: reached by the actions the app
 * broadcasts and by the alarms it sets, fired here as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyUpkeepTest {

    private static final String LOBBY_KEEP_ALIVE = "com.ixtefen.android.talktalk.intent.lobby.keepalive";
    private static final String CHANNEL_KEEP_ALIVE = "com.ixtefen.android.talktalk.intent.channel.keepalive";

    private final Application app = RuntimeEnvironment.getApplication();
    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void aResumedScreenReconnectsTheLobbyWhenItIsDown() {
        Robolectric.buildActivity(LoginActivity_.class).setup();
        // Resuming the login screen alone must bring the lobby up.
        assertTrue(StartHarness.idleUntil(this::lobbyUp, 10000));
    }

    @Test
    public void theKeepAliveAlarmSaysHelloAndReconnectsAGoneLobby() {
        Robolectric.buildActivity(LoginActivity_.class).setup();
        assertTrue(StartHarness.idleUntil(() -> StartHarness.alarm(app, LOBBY_KEEP_ALIVE) != null, 10000));
        ShadowAlarmManager.ScheduledAlarm alarm = StartHarness.alarm(app, LOBBY_KEEP_ALIVE);
        // The alarm must be due about 10000 ms from now, within 2000 either way, measured against
        // wall-clock time.
        assertEquals(10000, alarm.triggerAtTime - System.currentTimeMillis(), 2000);

        StartHarness.fire(app, alarm);
        // Firing the alarm must deliver a frame of type 1 to the lobby and then re-arm the same
        // alarm.
        assertNotNull(StartHarness.awaitFrame(hosts.lobby, 1, 10000));
        assertTrue(StartHarness.idleUntil(() -> StartHarness.alarm(app, LOBBY_KEEP_ALIVE) != null, 10000));

        // The test waits until the client sees the drop before firing, so the alarm's reconnect
        // path is what brings the lobby back.
        hosts.lobby.disconnectAll();
        assertTrue(StartHarness.idleUntil(() -> !ConnectionManager.getInstance().isConnected(), 10000));
        StartHarness.fire(app, StartHarness.alarm(app, LOBBY_KEEP_ALIVE));
        assertTrue(StartHarness.idleUntil(this::lobbyUp, 10000));
    }

    @Test
    public void theChannelKeepAliveRunsEveryThirtySecondsWhileInARoomAndIdleClosesBothLinks() {
        Robolectric.buildActivity(LoginActivity_.class).setup();
        assertTrue(StartHarness.idleUntil(this::lobbyUp, 10000));
        app.sendBroadcast(new Intent(CHANNEL_KEEP_ALIVE));
        // Without a channel link this broadcast schedules nothing, so no channel alarm exists
        // after idling for 100.
        StartHarness.idleUntil(() -> false, 100);
        assertNull(StartHarness.alarm(app, CHANNEL_KEEP_ALIVE));

        ConnectionManager.getInstance().updateChannelHost(new ChannelEndpoint("127.0.0.1", hosts.channel.port()));
        assertTrue(StartHarness.idleUntil(() -> ConnectionManager.getInstance().isChannelConnected(), 10000));
        app.sendBroadcast(new Intent(CHANNEL_KEEP_ALIVE));
        // With the channel connected, the broadcast sends a frame of type 3 and schedules the next
        // run about 30000 ms later.
        assertNotNull(StartHarness.awaitFrame(hosts.channel, 3, 10000));
        ShadowAlarmManager.ScheduledAlarm alarm = StartHarness.alarm(app, CHANNEL_KEEP_ALIVE);
        assertEquals(30000, alarm.triggerAtTime - System.currentTimeMillis(), 2000);

        // The idle-disconnect action must close both the lobby and channel links and cancel the
        // lobby alarm.
        app.sendBroadcast(new Intent("com.ixtefen.android.talktalk.intent.idle.disconnect"));
        assertTrue(StartHarness.idleUntil(() -> hosts.lobby.connections().isEmpty() && hosts.channel.connections().isEmpty(), 10000));
        assertNull(StartHarness.alarm(app, LOBBY_KEEP_ALIVE));
    }

    private boolean lobbyUp() {
        // Both sides must agree: the client is connected and the host holds exactly one lobby
        // connection, so an extra connection fails the check.
        return ConnectionManager.getInstance().isConnected() && hosts.lobby.connections().size() == 1;
    }
}
