/*
 * Drives a PC live room with pushes on the room's channel and checks what appears in it. setUp
 * opens PcLiveShowActivity_ with the DJ already on the mic and keeps its decor view. Each test can
 * then push a protocol message through harness.hosts.channel.push and poll the whole view tree for
 * the expected text with shows. The mission test sends nothing and checks text the room loads by
 * itself. tearDown closes the activity before stopping the harness.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.ChannelPushUserInfo;
import com.ixtefen.android.talktalk.protocol.ChannelUserInfo;
import com.ixtefen.android.talktalk.protocol.UserExtraInfo;
import com.ixtefen.android.talktalk.protocol.UserJoinChannel;

import java.util.Collections;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What the channel pushes into a room shows in it: entrances, level-ups, badges, the mission. */
@RunWith(RobolectricTestRunner.class)
public class RoomPushesTest {

    /**
     * User id shared by every push here. The badge test depends on the entrance and the badge
     * update naming the same user.
     */
    private static final int WHALE = 12;

    private RoomHarness harness;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;
    private View room;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        controller = harness.openPcShowWithDjOnMic(PcLiveShowActivity_.class);
        screen = controller.get();
        room = screen.getWindow().getDecorView();
    }

    @After
    public void tearDown() throws Exception {
        RoomHarness.close(controller);
        harness.stop();
    }

    /**
     * Pushes a join of WHALE into sub-channel 0 of the room, with nickname Whale and spend level
     * 12. The entrance line is expected to show that nickname.
     */
    private void whaleEnters() {
        harness.hosts.channel.push(harness.room, 2, new UserJoinChannel.Builder().ChannelId(harness.room).SubChannelId(0)
                .UserInfo(new ChannelUserInfo.Builder().UserId(WHALE).Name("whale").NickName("Whale").ClientType(4)
                        .UserType(0).SpendLevel(12).build()).build());
    }

    /**
     * Polls through RoomHarness.await until findText finds the text anywhere under the decor view.
     * The result is await's, so a timeout gives false and the caller's assertion fails.
     */
    private boolean shows(String text) throws Exception {
        return RoomHarness.await(() -> RoomHarness.findText(room, text, true) != null);
    }

    @Test
    public void aBigSpendersEntranceIsAnnounced() throws Exception {
        whaleEnters();

        assertTrue(shows(screen.getString(R.string.tt_enter_room, "Whale")));
    }

    @Test
    public void aLevelUpIsToldInTheChatAndOnItsBanner() throws Exception {
        harness.hosts.channel.push(harness.room, 0xC7, new ChannelPushUserInfo.Builder().Type(1)
                .SpenderInfo(new ChannelPushUserInfo.ChannelSpenderInfo.Builder().UserId(WHALE).Level(12).Exp(0)
                        .NextExp(100).Name("whale").Nickname("Whale").build()).build());

        // The expected line is formatted from the pushed nickname and the pushed Level 12, so the
        // push and these arguments must agree.
        assertTrue(shows(screen.getString(R.string.tt_level_up_to, "Whale", 12)));
        assertTrue(RoomHarness.await(() -> screen.findViewById(R.id.rich_user_level_up_notification).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFamilyBadgeLevelUpIsToldInTheChat() throws Exception {
        whaleEnters();
        // The badge push is sent only after the binder knows WHALE, so the update names a user the
        // room already holds.
        assertTrue(RoomHarness.await(() -> screen.streamBinder.getUser(WHALE) != null));
        UserExtraInfo extra = new UserExtraInfo.Builder().badges(Collections.singletonList(
                new BadgeInfo.Builder().title("Night").level(3).singer(RoomHarness.DJ).build())).build();

        // The badge travels inside ExtraData as the serialized UserExtraInfo bytes. The expected
        // chat line takes the nickname and the badge level, 3.
        harness.hosts.channel.push(harness.room, 0xC7, new ChannelPushUserInfo.Builder().Type(2)
                .UserInfo(new ChannelPushUserInfo.ChannelUseInfo.Builder().UserId(WHALE)
                        .ExtraData(ByteString.of(extra.toByteArray())).build()).build());

        assertTrue(shows(screen.getString(R.string.tt_family_badge_level_up, "Whale", 3)));
    }

    @Test
    public void theSingersMissionShowsOnItsPanel() throws Exception {
        // The text matches the first daily mission the hosts serve, as ApiClientTest shows, so it
        // appears without any push.
        assertTrue(shows("Receive 10 flowers"));
    }
}
