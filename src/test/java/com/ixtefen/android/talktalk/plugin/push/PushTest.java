/*
 * Pushes messages from the channel server into alice's room and checks that each one reaches its
 * handler and comes out on the bus as its named event. setUp starts the hosts, seeds alice and dj,
 * signs alice in and joins her to dj's room. The push types are used as the numbers they are.
 * Plain pushes go out through push(); the envelope kinds go out through pushSub() and are unpacked
 * by PushDispatchHandler. Some tests also drive a second client with Peer, or run tasks that block
 * through offMain, and check what the other side received.
 */
package com.ixtefen.android.talktalk.plugin.push;

import static com.ixtefen.android.talktalk.plugin.PluginHarness.offMain;
import static org.junit.Assert.assertEquals;

import com.ixtefen.android.talktalk.plugin.Peer;
import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.plugin.PluginHarness.Events;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.BroadcastTask;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowUserNotifyTask;
import com.ixtefen.android.talktalk.plugin.push.handlers.LeaveChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.PushDispatchHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserJoinChannelHandler;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;
import com.ixtefen.android.talktalk.protocol.ChannelPushUserInfo;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyInfoResponse;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyResponse;
import com.ixtefen.android.talktalk.protocol.ForceLeaveChannel;
import com.ixtefen.android.talktalk.protocol.JoinSubChannelErrorInfo;
import com.ixtefen.android.talktalk.protocol.KickErrorInfo;
import com.ixtefen.android.talktalk.protocol.KickUserResult;
import com.ixtefen.android.talktalk.protocol.UpdateVIP;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastState;
import com.ixtefen.host.Hosts;
import com.squareup.wire.Message;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel server's pushes reach the handlers MessageRegistry registers, and their events the bus. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Hosts hosts;
    private PluginManager manager;
    /**
     * The room that both setUp and the pushes address; every push is sent to this channel.
     */
    private int room;

    @Before
    public void setUp() throws Exception {
        hosts = Hosts.start();
        hosts.data.addAccount("sign-in-alice", 7, "alice", 1000);
        hosts.data.addAccount("sign-in-dj", 8, "dj", 0);
        room = hosts.data.createRoom(8, "Night show").channelId;
        manager = PluginHarness.init();
        PluginHarness.pointAt(hosts);
        PluginHarness.signIn("sign-in-alice");
        PluginHarness.joinRoom(room);
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
        hosts.stop();
    }

    /**
     * Opens a listener just for this event before the push is sent, waits for one delivery and
     * then closes it. Each push is therefore checked on its own, and an event left over from an
     * earlier push cannot satisfy a later expectation.
     */
    private void expect(int type, Message push, String event) throws Exception {
        Events events = new Events(event);
        hosts.channel.push(room, type, push);
        events.next();
        events.close();
    }

    @Test
    public void eachRoomPushReachesItsEvent() throws Exception {
        // The pushes go out one after another, and each has to produce its own event before the
        // next one is sent; the first failure stops the test.
        expect(0x83, new KickUserResult.Builder().UserId(7).SubChannelId(0).ExpiredDate(60).build(), "KickUserResultEvent");
        expect(130, new ForceLeaveChannel.Builder().BanType(1).UserId(7).build(), "ForceLeaveChannelEvent");
        expect(0xA4, new VideoBroadcastState.Builder().build(), "VideoBroadcastStateEvent");
        expect(0x11, new JoinSubChannelErrorInfo.Builder().ChannelId(room).SubChannelId(0)
                .Error(JoinSubChannelErrorInfo.JoinErrorType.NoSuchSubChannel).build(), "ErrorJoinChannelResultEvent");
        expect(0x14, new KickErrorInfo.Builder().ChannelId(room).ChildId(0).ExpiredDate(60).build(), "KickedJoinChannelResultEvent");
        expect(0xC7, new ChannelPushUserInfo.Builder().Type(1).build(), "UserInfoUpdateEvent");
    }

    @Test
    public void theEnvelopePushCarriesWeeklyTopGuardiansAndVipUpdates() throws Exception {
        Events events = new Events("ChannelWeeklyTopGuardiansEvent", "DataReceiveVIPUpdateEvent");

        // The envelope pushes carry a sub-type, not a top-level type, and PushDispatchHandler has
        // to route each one to a different event.
        hosts.channel.pushSub(room, 0x04, new ChannelWeeklyTopGuardians.Builder().channelid(room).childid(0).build());
        hosts.channel.pushSub(room, 0x07, new UpdateVIP.Builder().CommandId(UpdateVIP.Command.Add)
                .VIPship(Collections.emptyList()).build());

        // Both events come through a single Events object and are fetched by name, so the order in
        // which the two arrive does not matter.
        assertEquals(Integer.valueOf(room), PushDispatchHandler.WeeklyGuardiansEvents
                .extractGuardians(events.next("ChannelWeeklyTopGuardiansEvent")).channelid);
        assertEquals(UpdateVIP.Command.Add, PushDispatchHandler.VipUpdateEvents
                .extractVip(events.next("DataReceiveVIPUpdateEvent")).CommandId);
    }

    @Test
    public void membersJoiningAndLeavingReachTheRoom() throws Exception {
        Events members = new Events("OtherUserJoinChannelEvent", "OtherUserLeaveChannelEvent");
        // Dj joins as a separate signed-in client, which makes the server announce a new member to
        // alice's room.
        Peer dj = Peer.signIn(hosts, "sign-in-dj");
        dj.join(hosts, room);
        assertEquals(8, UserJoinChannelHandler.OtherUserJoinChannelEvent.fromEvent(members.next()).userId);

        // Closing dj's client has to bring alice the leave event for user 8, and it has to arrive
        // after the join event read above.
        dj.close();

        assertEquals(Integer.valueOf(8), LeaveChannelHandler.OtherUserLeaveChannelEvent.fromEvent(members.next()).UserId);
    }

    @Test
    public void followersAreNotifiedAndTheNotifySettingsAreKept() throws Exception {
        // awaitResponse blocks until the server answers, so it is run through offMain and returns
        // the reply for user 7.
        FollowUserNotifyResponse reply = offMain(() -> new FollowUserNotifyTask(7, "live now").awaitResponse());
        assertEquals(Integer.valueOf(7), reply.UserId);

        // The push only changes a stored setting and posts no awaited event, so the test has to
        // watch the setting itself.
        hosts.channel.push(room, 198, new FollowUserNotifyInfoResponse.Builder().UserId(7).FollowerNum(2)
                .LastNotifyTime(1000).NotifyInterval(600).build());
        // Lets queued work run at most 200 times until the interval reads 600. The loop is
        // bounded, so a push that never gets applied fails the assertion below and does not hang
        // the test.
        for (int i = 0; i < 200 && manager.getSettings().getPushButtonInterval() != 600; i++) {
            PluginHarness.idle();
        }
        assertEquals(600, manager.getSettings().getPushButtonInterval());
    }

    @Test
    public void aLiveShowBroadcastReachesTheWholeRoom() throws Exception {
        // The try-with-resources closes dj's client even if an assertion fails.
        try (Peer dj = Peer.signIn(hosts, "sign-in-dj")) {
            dj.join(hosts, room);

            // The sender receives the broadcast result itself, and then dj must receive the same
            // result as a type 49 frame, which shows it reached the whole room and not just the
            // sender.
            BroadcastResult result = offMain(() -> BroadcastTask.forCommand10001().awaitResult());

            assertEquals(Integer.valueOf(10001), result.Command);
            assertEquals(Integer.valueOf(10001), dj.await(49, BroadcastResult.class).Command);
        }
    }
}
