/*
 * Exercises lobby sign-in through PluginManager and ConnectionManager against the hosts, where
 * account 7, alice, is added in setUp. Tests observe the results through a
 * MainThreadConnectionListener, through Events that capture named bus events, or through the
 * manager's duplicate-user listener. Replies land asynchronously, so several tests pump
 * PluginHarness.idle for up to 200 rounds. The refused-lobby test points AppConfig.lobbyAddress at
 * a closed port. The connectivity test drives the receiver by swapping the shadowed active network
 * and broadcasting CONNECTIVITY_ACTION.
 */
package com.ixtefen.android.talktalk.plugin.network;

import static com.ixtefen.android.talktalk.plugin.PluginHarness.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.plugin.PluginHarness.Events;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;
import com.ixtefen.android.talktalk.plugin.d.b.channel.LoginJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.NetworkConnectionWaiter;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.ErrorInfo;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginResponse;
import com.ixtefen.host.Hosts;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lobby login: connection, sign-in reply, channel token, account errors, refused lobby. */
@RunWith(RobolectricTestRunner.class)
public class LobbyLoginTest {

    private Hosts hosts;
    private PluginManager manager;

    @Before
    public void setUp() throws Exception {
        hosts = Hosts.start();
        hosts.data.addAccount("sign-in-alice", 7, "alice", 1000);
        manager = PluginHarness.init();
        PluginHarness.pointAt(hosts);
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
        hosts.stop();
    }

    @Test
    public void signInRepliesAndTheChannelTokenIsStoredAndAnnounced() throws Exception {
        // The listener is set before signing in so it observes the connection the sign-in makes.
        MainThreadConnectionListener jobsNetwork = new MainThreadConnectionListener();
        ConnectionManager.getInstance().setListener(jobsNetwork);

        ZalsabexLoginResponse reply = PluginHarness.signIn("sign-in-alice");

        assertEquals(Integer.valueOf(7), reply.UserId);
        assertEquals("alice", reply.UserName);
        // The bridge's access token must map back to user 7 on the data host, which ties the
        // stored token to the one the channel issued.
        assertEquals(Integer.valueOf(7), hosts.data.userOfChannelToken(manager.getBridge().getAccessToken()));
        assertTrue(jobsNetwork.isConnected(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aRefusedSignInReachesTheAccountErrorEvent() throws Exception {
        Events errors = new Events("AccountErrorInfoEvent");
        // LoginJob needs the lobby connection up first. waitForConnection blocks, so it runs
        // through offMain.
        assertTrue(offMain(() -> new NetworkConnectionWaiter().waitForConnection()));

        // An unknown token is expected to come back as a NoSuchUser account error.
        new LoginJob(PluginHarness.loginInfo("no-such-token")).execute();

        ErrorInfo error = (ErrorInfo) errors.next().getObject("data");
        assertEquals(ErrorInfo.ErrorCodeType.NoSuchUser, error.Type);
    }

    @Test
    public void signingInElsewhereTellsTheDuplicateUserListener() throws Exception {
        AtomicBoolean duplicate = new AtomicBoolean();
        manager.setDuplicateUserListener(() -> duplicate.set(true));
        PluginHarness.signIn("sign-in-alice");

        // Sent from the lobby's side on the first connection it holds, the one signIn opened.
        hosts.lobby.connections().get(0).send(32, new ErrorInfo.Builder()
                .Type(ErrorInfo.ErrorCodeType.DuplicateUser).Reason("signed in elsewhere").build());

        // Pumps up to 200 idle rounds, stopping as soon as the listener fires.
        for (int i = 0; i < 200 && !duplicate.get(); i++) {
            PluginHarness.idle();
        }
        assertTrue(duplicate.get());
    }

    @Test
    public void aLobbyThatRefusesTheConnectionGivesTheConnectFailedPath() throws Exception {
        int closedPort;
        // Same closed-port approach as in ApiClientTest: the port is free but nothing listens on
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppConfig.lobbyAddress = "127.0.0.1:" + closedPort;
        Events status = new Events("NetworkStatusEvent");

        long start = System.currentTimeMillis();
        assertFalse(offMain(() -> new NetworkConnectionWaiter().waitForConnection()));

        // Staying under 5 s shows that the refusal is reported at once, not after a long connect
        // wait.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertEquals(ConnectionState.CONNECTION_FAIL, status.next().getObject("data"));
        assertFalse(ConnectionManager.getInstance().isConnected());
    }

    @Test
    public void losingTheNetworkDropsTheLobbyAndRegainingItAsksForIt() throws Exception {
        PluginHarness.signIn("sign-in-alice");
        ApiClient.initConnectivityReceiver();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network makes the receiver see the network as lost when the broadcast
        // arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PluginHarness.idle();
        // Pumps until the connection manager reports the drop, for at most 200 rounds.
        for (int i = 0; i < 200 && ConnectionManager.getInstance().isConnected(); i++) {
            PluginHarness.idle();
        }
        assertFalse(ConnectionManager.getInstance().isConnected());

        // Events is created only after the drop is seen, so the status it returns comes from the
        // reconnect.
        Events status = new Events("NetworkStatusEvent");
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PluginHarness.idle();
        boolean asked = false;
        // Every broadcast the application sent is scanned; |= makes any single lobby-connect
        // intent count.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            asked |= "com.ixtefen.android.talktalk.intent.lobby.connect".equals(sent.getAction());
        }
        assertTrue(asked);
        // The reconnect that it asked for runs as a job; it is let land before the plugin stops.
        assertEquals(ConnectionState.CONNECTED, status.next().getObject("data"));
    }
}
