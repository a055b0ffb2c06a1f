/*
 * Runs FollowTask and MuteTask through the job queue of the PluginManager against the channel
 * server and checks what happens. For a follow, the outcomes are the notify on success, the
 * failure event when no answer comes, and a single request frame when a second task is queued. For
 * a mute, the outcomes are the allow-user answer, a blacklist entry and the frame sent to the
 * server. setUp starts the hosts, seeds alice and dj, signs alice in and joins her to dj's room
 * before each test. Results are read from bus events, from hosts.channel.received() or
 * awaitReceived(), and from the blacklist store.
 */
package com.ixtefen.android.talktalk.plugin.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.plugin.PluginHarness.Events;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.AllowUserRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowSingerRequest;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.AllowUserC2SAction;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;
import com.ixtefen.android.talktalk.protocol.ChannelUserInfo;
import com.ixtefen.android.talktalk.protocol.FollowNotify;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.Hosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FollowTask and MuteTask run by the job queue against the channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomTaskTest {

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
        PluginHarness.joinRoom(room);
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
        hosts.stop();
    }

    @Test
    public void aFollowTaskFollowsTheSingerAndPostsTheNotify() throws Exception {
        Events follow = new Events(FollowSingerRequest.FollowSingerProcessor.FollowSingerEvents.EVENT_FOLLOW_SINGER);

        // Alice follows dj, who had no followers, so the answer must count exactly one.
        manager.getAnalytics().addJobInBackground(new FollowTask(8, FollowStatus.FS_FOLLOW));

        FollowNotify notify = FollowSingerRequest.FollowSingerProcessor.FollowSingerEvents.fromEvent(follow.next());
        assertEquals(Integer.valueOf(8), notify.FollowUserId);
        assertEquals(Integer.valueOf(1), notify.FollowerNum);
    }

    @Test
    public void aFollowTaskThatGetsNoAnswerPostsTheFailure() throws Exception {
        // The server is told not to answer frames of type 0xC3, so the follow request goes
        // unanswered and the task must post FOLLOW_USER_FAIL.
        hosts.channel.mute(0xC3);
        Events failed = new Events("FOLLOW_USER_FAIL");

        manager.getAnalytics().addJobInBackground(new FollowTask(8, FollowStatus.FS_FOLLOW));

        assertNotNull(failed.next());
    }

    @Test
    public void aSecondFollowTaskWhileOneIsQueuedDoesNoWork() throws Exception {
        Events follow = new Events(FollowSingerRequest.FollowSingerProcessor.FollowSingerEvents.EVENT_FOLLOW_SINGER);

        manager.getAnalytics().addJobInBackground(new FollowTask(8, FollowStatus.FS_FOLLOW));
        // The unfollow is added while the follow is still queued, and the test expects it to send
        // nothing.
        manager.getAnalytics().addJobInBackground(new FollowTask(8, FollowStatus.FS_UNFOLLOW));
        follow.next();
        // Idles the queue 100 times after the first answer, so a second request that was going to
        // be sent would have had time to reach the server before the frames are counted.
        for (int i = 0; i < 100; i++) {
            PluginHarness.idle();
        }

        int sent = 0;
        for (FrameServer.Frame frame : hosts.channel.received()) {
            sent += frame.type == 0xC3 ? 1 : 0;
        }
        assertEquals(1, sent);
    }

    @Test
    public void aMuteTaskBlocksTheViewerAndTheServerAnswerSetsItsChat() throws Exception {
        Participant viewer = new Participant(new ChannelUserInfo.Builder().UserId(8).Name("dj").UserType(0)
                .SpendLevel(0).build(), false);
        viewer.channelId = room;
        // The participant already has canChat false; MuteTask sends that state, so the action sent
        // to the server must carry CanTextChat false.
        viewer.canChat = false;
        Events allow = new Events(AllowUserRequest.AllowUserProcessor.AllowUserEvents.EVENT_ALLOW_USER);

        manager.getAnalytics().addJobInBackground(new MuteTask(viewer));

        AllowUserS2CAction action = AllowUserRequest.AllowUserProcessor.AllowUserEvents.fromEvent(allow.next());
        assertEquals(Integer.valueOf(8), action.UserId);
        assertFalse(action.CanTextChat);
        // Muting also writes the viewer into the blacklist store for this room, the same entry
        // that makes a later join start muted.
        assertFalse(manager.getUserCache().isNotBlacklisted(room, 8));
        // The server must also have received a type 134 frame that parses as AllowUserC2SAction
        // with CanTextChat false.
        assertEquals(Boolean.FALSE, hosts.channel.awaitReceived(134, 1000).as(AllowUserC2SAction.class).CanTextChat);
        for (int i = 0; i < 100 && viewer.canChat; i++) {
            PluginHarness.idle();
        }
        assertFalse(viewer.canChat);
    }
}
