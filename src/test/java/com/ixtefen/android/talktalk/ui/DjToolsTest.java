/*
 * Exercises three things a live DJ does against the running servers. Sending a follower notice is
 * allowed once per server-given interval. Muting a viewer from the viewer list sends a request and
 * reaches the viewer. A DJ without a room gets one created when first going live. Each test signs
 * in and goes live through LiveHarness; tearDown stops the harness only if it was created. The
 * private helpers filter received frames by type and reach the newest popup, and notifyFollowers
 * drives the notice popup in one pass.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.plugin.Peer;
import com.ixtefen.android.talktalk.plugin.RoomHarness;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.protocol.AllowUserC2SAction;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoom;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyRequest;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.widget.DjNotificationPopup;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.HostData;
import com.ixtefen.rtmp_client.ShadowPublisherNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The DJ's tools while live: the follower notice, the viewer list's mute, and a first show's room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DjToolsTest {

    private LiveHarness live;

    /**
     * The caller chooses whether the DJ already has a mobile room. With false, the room must be
     * created while going live.
     */
    private RTMPBroadCastActivity_ goLive(boolean withRoom) throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        live = LiveHarness.start(withRoom);
        live.signIn();
        return live.goLive();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("robolectric.bindRealServices");
        // live stays null when goLive was never reached, so tearDown has nothing to stop.
        if (live != null) {
            live.stop();
        }
    }

    /**
     * Frames are kept in the order received, so get(0) is the first frame of that type.
     */
    private List<FrameServer.Frame> frames(FrameServer server, int type) {
        return server.received().stream().filter(f -> f.type == type).collect(Collectors.toList());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The streamer button, its menu's notify row, then the message and send in the notice popup,
     * with no clock advance between: from 1 s after going live the countdown popup is the latest
     * popup window, and at 4 s the screen pauses its panels (pluginController.onStop), which
     * closes an open notice.
     */
    private static void notifyFollowers(RTMPBroadCastActivity_ activity, String message) {
        activity.findViewById(R.id.ttOptionButton).performClick();
        latestPopup().getContentView().findViewById(R.id.ttNotificationLayout).performClick();
        PopupWindow notice = latestPopup();
        // If the notice is not the latest popup, the steps below would click into the wrong
        // window, so the check comes first.
        assertTrue(notice instanceof DjNotificationPopup && notice.isShowing());
        ((EditText) notice.getContentView().findViewById(R.id.tt_message_content)).setText(message);
        notice.getContentView().findViewById(R.id.tt_send).performClick();
        // Send closes the notice at once, on both the first send and a refused second one.
        assertFalse(notice.isShowing());
    }

    @Test
    public void theDjNotifiesFollowersOncePerInterval() throws Exception {
        RTMPBroadCastActivity_ activity = goLive(true);
        // With the go-live approval the channel server tells the DJ how often a notice may go.
        SettingStore settings = PluginManager.getInstance().getSettings();
        // The interval of 600 seconds arrives with the go-live approval. A notice sent before it
        // arrives would be checked against another interval.
        LiveHarness.await("the notify settings", () -> settings.getPushButtonInterval() == 600);

        notifyFollowers(activity, "On air now");
        LiveHarness.await("the done tip", () -> LiveHarness.screenText(activity)
                .contains(activity.getString(R.string.tt_notify_follower_done)));
        // Channel frames of type 196 parse as FollowUserNotifyRequest. The first one carries the
        // typed text and the DJ's id, 1001.
        FollowUserNotifyRequest sent = frames(live.hosts.channel, 196).get(0).as(FollowUserNotifyRequest.class);
        assertEquals("On air now", sent.Content);
        assertEquals(LiveHarness.DJ, (int) sent.UserId);

        notifyFollowers(activity, "Again");
        // 600 s less the second or so since the first notice: 10 or 9 whole minutes.
        LiveHarness.await("the not-ready tip", () -> Stream.of("10", "9").anyMatch(minutes -> LiveHarness.screenText(activity)
                .contains(activity.getString(R.string.tt_notify_follower_not_ready2, minutes))));
        // Still only one type-196 frame: the second notice is refused in the app and never reaches
        // the server.
        assertEquals(1, frames(live.hosts.channel, 196).size());
    }

    @Test
    public void theDjMutesAViewerFromTheViewerList() throws Exception {
        RTMPBroadCastActivity_ activity = goLive(true);
        int room = live.hosts.data.roomsOf(LiveHarness.DJ).get(0).channelId;
        // The fan's account id is 2002, which is the id both mute messages below must name.
        live.hosts.data.addAccount("sign-in-fan", 2002, "fan", 0).nickName = "Fan Mia";
        try (Peer fan = Peer.signIn(live.hosts, "sign-in-fan")) {
            fan.join(live.hosts, room);
            TextView viewers = activity.findViewById(R.id.ttCcu);
            // ttCcu counts everyone in the room, so 2 means the DJ plus the fan.
            LiveHarness.await("the fan counted", () -> "2".contentEquals(viewers.getText()));
            activity.findViewById(R.id.tt_online_bar_mask).performClick();
            // Clicking the online bar mask opens the viewer list in its own window, so the row is
            // searched for across all windows, not in the activity.
            LiveHarness.await("the fan in the viewer list", () -> RoomHarness.findTextInWindows("Fan Mia") != null);
            ((View) RoomHarness.findTextInWindows("Fan Mia").getParent()).findViewById(R.id.imgMute).performClick();

            // The fan receives a type-136 AllowUserS2CAction for 2002 with CanTextChat false. The
            // DJ's type-134 AllowUserC2SAction for 2002 has CanVoice false.
            AllowUserS2CAction heard = fan.await(136, AllowUserS2CAction.class);
            assertEquals(2002, (int) heard.UserId);
            assertFalse(heard.CanTextChat);
            AllowUserC2SAction asked = frames(live.hosts.channel, 134).get(0).as(AllowUserC2SAction.class);
            assertEquals(2002, (int) asked.UserId);
            assertFalse(asked.CanVoice);
            LiveHarness.await("the mute tip", () -> LiveHarness.screenText(activity)
                    .contains(activity.getString(R.string.tt_user_blocked, "Fan Mia")));
        }
    }

    @Test
    public void aFirstShowCreatesTheDjsRoomAndGoesLiveInIt() throws Exception {
        // With no room in the host data, going live must itself create the DJ's room.
        goLive(false);

        List<HostData.Room> rooms = live.hosts.data.roomsOf(LiveHarness.DJ);
        assertEquals(1, rooms.size());
        int room = rooms.get(0).channelId;
        assertEquals("Night show", rooms.get(0).title);
        // Lobby frame type 30 is the CreateMobileRoom request, and it carries the title typed in
        // goLive.
        assertEquals("Night show", frames(live.hosts.lobby, 30).get(0).as(CreateMobileRoom.class).Title);
        // After going live, the new room's only member is the DJ.
        assertEquals(List.of(LiveHarness.DJ), live.hosts.channel.memberIds(room));
        // The publish URL was had before the room existed; the app names the room with it when it goes live.
        String published = ShadowPublisherNative.getPublishUrl();
        // Here the publish path is "u" plus the DJ id, 1001. In LiveShowTest, with an existing
        // room, it is the room id.
        assertTrue(published.startsWith("rtmp://127.0.0.1/live/u" + LiveHarness.DJ));
        String tencentData = frames(live.hosts.channel, 160).get(0).as(RequestVideoBroadcastPermission.class)
                .BroadcastInfo.TencentData.replace("\\/", "/");
        assertTrue(tencentData.contains("\"tencent_channel_id\":" + room));
        assertTrue(tencentData.contains(published));
    }
}
