package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Routing behind the signature check. While the launcher starts, the app's package is hidden from
 * lookups, a case the check lets through (its lookup fails), so it goes on to its links.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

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
    public void deepLinksFetchTheRoomsMediaInfo() throws Exception {
        PluginManager.getInstance().getBridge().saveLogin(false, false, true, false, null, null);
        Intent[] links = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("talktalk://join/12/3")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/join/13/4")),
                new Intent("straight_to_room_from_notice").putExtra("channel_id_field", 14).putExtra("sub_channel_id_field", 5),
        };
        int[][] rooms = {{12, 3}, {13, 4}, {14, 5}};
        for (int i = 0; i < links.length; i++) {
            Activity splash = launch(links[i]);
            FrameServer.Frame frame = StartHarness.awaitFrame(hosts.lobby, 27, 10000);
            assertNotNull(frame);
            RequestChannelEndPoint request = frame.as(RequestChannelEndPoint.class);
            assertEquals(rooms[i][0], (int) request.ChannelId);
            assertEquals(rooms[i][1], (int) request.SubChannelId);
            assertNull(shadowOf(splash).getNextStartedActivity());
            hosts.lobby.clearReceived();
        }
    }

    @Test
    public void aLinkWithoutBothIdsAndARoomActionForAGuestGoStraightToLogin() {
        Intent[] intents = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("talktalk://join/12")),
                new Intent("straight_to_room").putExtra("channel_id_field", 14).putExtra("sub_channel_id_field", 5),
        };
        for (Intent intent : intents) {
            Activity splash = launch(intent);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        }
    }

    private static Activity launch(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity_.class);
        ActivityController<SplashActivity_> controller = Robolectric.buildActivity(SplashActivity_.class, intent);
        hidePackage(true);
        try {
            return controller.setup().get();
        } finally {
            hidePackage(false);
        }
    }

    private static void hidePackage(boolean hidden) {
        RuntimeEnvironment.getApplication().getPackageManager()
                .setApplicationHiddenSettingAsUser(StartHarness.PACKAGE, hidden, android.os.Process.myUserHandle());
    }
}
