/*
 * Covers a viewer's life in a room: joining it, keeping the link alive, sending public chat, and
 * joining muted after being blacklisted. setUp starts the hosts, seeds alice and dj, and signs
 * alice in, but does not join her to a room. That lets the join test observe the events of
 * joining. Join results and pushed room data are fed into a ChannelSingerManager roster. Chat is
 * checked both on alice's bus and on a second client, Peer, signed in as dj. Chat text is
 * recovered by parsing the message bytes and decoding the first item.
 */
package com.ixtefen.android.talktalk.plugin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.Peer;
import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.plugin.PluginHarness.Events;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.KeepAliveRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.PublicChatJob;
import com.ixtefen.android.talktalk.plugin.gift.ChannelSingerManager;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelConfigHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.RecvPublicChatHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SingerInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserJoinChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserListHandler;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.protocol.ChannelAllInfo;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.KeepAlive;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatList;
import com.ixtefen.android.talktalk.protocol.RecvPublicChat;
import com.ixtefen.host.Hosts;
import com.squareup.wire.Wire;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A viewer joins a room on the channel stand-in, keeps the link alive and chats. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private Hosts hosts;
    private PluginManager manager;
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
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
        hosts.stop();
    }

    @Test
    public void joiningGivesTheResultAndTheRoomReachesTheRosterAndTheBus() throws Exception {
        // The local name room shadows the room field, so the channel id is read as this.room
        // below.
        Events room = new Events("ReceiveChannelConfigEvent", "ChannelUserListEvent", "SingerInfoUpdateEvent");

        // The join has to return its own result, with a UDP token, and it also has to push the
        // room config, the user list and the singer info that are collected above.
        JoinChannelResult result = PluginHarness.joinRoom(this.room);

        assertEquals(Integer.valueOf(this.room), result.ChannelId);
        assertNotNull(result.UdpToken);
        ChannelAllInfo config = ChannelConfigHandler.ChannelConfigEvents.extractInfo(room.next("ReceiveChannelConfigEvent"));
        ArrayList<Participant> users = UserListHandler.UserListEvents.extractUserList(room.next("ChannelUserListEvent"));
        assertEquals("Night show", config.Info.Title);
        // The singer info must name dj, user 8, the owner of the room.
        assertEquals(Integer.valueOf(8), SingerInfoHandler.SingerInfoEvents.extractInfo(room.next("SingerInfoUpdateEvent")).UserId);

        // The roster is built in this order: first the session from the join result, then the
        // channel config, then the user list. Alice's entry is checked only after all three have
        // been applied.
        ChannelSingerManager roster = new ChannelSingerManager();
        roster.switchSession(result.ChannelId, result.JoinSubChannelResult.SubChannelId, null, null);
        roster.setChannelInfo(config);
        roster.addSingers(users);
        assertEquals("alice", roster.getSinger(7).displayName);
        assertTrue(roster.getSinger(7).canChat);
    }

    @Test
    public void keepAliveReachesTheChannelServer() throws Exception {
        PluginHarness.joinRoom(room);

        // The keep-alive must reach the server carrying user 7; the test waits for the frame of
        // type 3 that the server receives.
        new KeepAliveRequest(new KeepAlive(7)).execute();

        assertEquals(Integer.valueOf(7), hosts.channel.awaitReceived(3, 5000).as(KeepAlive.class).UserId);
    }

    @Test
    public void aChatComesBackToEveryMemberOfTheRoom() throws Exception {
        PluginHarness.joinRoom(room);
        try (Peer dj = Peer.signIn(hosts, "sign-in-dj")) {
            dj.join(hosts, room);
            // The listener is opened after both members have joined, so any chat event it gets
            // comes from the send below.
            Events chat = new Events("ReceivePublicChatEvent");

            new PublicChatJob("hello room").execute();

            // The sender gets its own chat back as a push, so alice's bus carries her own message
            // with UserId 7.
            RecvPublicChat mine = RecvPublicChatHandler.PublicChatEvent.fromEvent(chat.next());
            assertEquals(Integer.valueOf(7), mine.UserId);
            assertEquals("hello room", text(mine));
            // Dj receives the same text as a frame of type 0x30.
            assertEquals("hello room", text(dj.await(0x30, RecvPublicChat.class)));
        }
    }

    @Test
    public void aBlockedUserJoinsMuted() throws Exception {
        PluginHarness.joinRoom(room);
        // The blacklist entry is written before dj joins, so when dj arrives the join handler
        // already sees user 8 as blocked in this room.
        manager.getUserCache().addToBlacklist(room, 8);
        Events joins = new Events("OtherUserJoinChannelEvent");
        try (Peer dj = Peer.signIn(hosts, "sign-in-dj")) {
            dj.join(hosts, room);

            EventParams joined = joins.next();
            Participant user = UserJoinChannelHandler.OtherUserJoinChannelEvent.fromEvent(joined);
            assertEquals(8, user.userId);
            assertFalse(user.canChat);
        }
    }

    /**
     * The chat payload is serialized MultiFormatChatList bytes; only the content of the first item
     * is decoded, so a message with no items would throw.
     */
    private static String text(RecvPublicChat chat) throws Exception {
        MultiFormatChatList items = new Wire().parseFrom(chat.Message.toByteArray(), MultiFormatChatList.class);
        return TextFormatter.decodeString(items.ChatItems.get(0).Content);
    }
}
