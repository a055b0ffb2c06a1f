/*
 * Opens a PC show with the DJ on the mic through RoomHarness and checks the watch flow: the
 * binder's current user and audience count, the online list, a failed gift send that offers a
 * top-up, and a kick or ban pushed on the channel. watch() keeps its controller in a field so
 * tearDown can close it. The fuller-screen test holds its own controller and closes it in finally.
 * After a kick or a ban, streamBinder becomes null, which is how the tests see that the screen
 * left the room.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.ForceLeaveChannel;
import com.ixtefen.android.talktalk.protocol.KickUserResult;
import com.ixtefen.android.talktalk.ui.PcShowActivity_;
import com.ixtefen.android.talktalk.ui.TopupActivity_;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A viewer watches a PC show: the screen joins the room through the watch service and shows it. */
@RunWith(RobolectricTestRunner.class)
public class WatchRoomTest {

    private RoomHarness harness;
    /**
     * Null until watch() runs, so tearDown closes it only in tests that opened the live screen.
     */
    private ActivityController<PcLiveShowActivity_> controller;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            RoomHarness.close(controller);
        }
        harness.stop();
    }

    private PcLiveShowActivity_ watch() throws Exception {
        controller = harness.openPcShowWithDjOnMic(PcLiveShowActivity_.class);
        return controller.get();
    }

    @Test
    public void theRoomJoinsThroughTheServiceAndShowsTheSingerAndViewers() throws Exception {
        final PcLiveShowActivity_ screen = watch();

        assertEquals(RoomHarness.DJ, screen.streamBinder.getCurrentUserId());
        assertEquals(1, screen.streamBinder.getAudienceCount());

        screen.findViewById(R.id.tt_online_bar_mask).performClick();
        // The mask click opens a separate window, so the text is searched across all windows, not
        // the activity's own tree.
        assertTrue(RoomHarness.await(() -> RoomHarness.windowsShow("Stand-in")));
    }

    @Test
    public void theFullerScreenJoinsTooAndOffersATopUpWhenTheBalanceFallsShort() throws Exception {
        ActivityController<PcShowActivity_> full = harness.openPcShowWithDjOnMic(PcShowActivity_.class);
        try {
            PcShowActivity_ screen = full.get();
            // The setting and the viewer's silver of 50 are in place before the gift button is
            // pressed, so the picker and the send see them.
            PluginManager.getInstance().getSettings().addDontAsk(RoomHarness.VIEWER);
            harness.viewer.silver = 50;

            View gift = screen.findViewById(R.id.ttGiftButton);
            assertTrue(gift.isShown());
            gift.performClick();
            assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Smiley") != null));
            // A condition that never holds makes await run to its timeout, and its result is
            // ignored. The wait only gives the picker time.
            RoomHarness.await(() -> false); // the picker's balance comes from the lobby
            ((View) RoomHarness.findTextInWindows("Smiley").getParent()).performClick();
            RoomHarness.settle(); // the picker takes the gift in the background
            RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

            String offer = screen.getString(R.string.tt_gift_insufficient_balance);
            // The offer arrives as a snackbar with the insufficient-balance text. Its action
            // starts TopupActivity_ for a result, which the shadow records instead of launching.
            assertTrue(RoomHarness.await(() -> offer.equals(StartHarness.snackbarText(screen))));
            screen.findViewById(android.support.design.R.id.snackbar_action).performClick();
            Intent topUp = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(TopupActivity_.class.getName(), topUp.getComponent().getClassName());
        } finally {
            RoomHarness.close(full);
        }
    }

    @Test
    public void aKickShowsItsMessageAndLeaves() throws Exception {
        final PcLiveShowActivity_ screen = watch();

        harness.hosts.channel.push(harness.room, 0x83, new KickUserResult.Builder()
                .UserId(RoomHarness.VIEWER).SubChannelId(0).ExpiredDate(0).build());

        assertTrue(RoomHarness.await(() -> RoomHarness.showsText(screen.getWindow().getDecorView(),
                screen.getString(R.string.tt_kicked_message))));
        // The message alone is not enough: the binder must also be released for the screen to
        // count as having left the room.
        assertEquals(null, screen.streamBinder);
    }

    @Test
    public void aBanShowsItsMessageAndLeaves() throws Exception {
        final PcLiveShowActivity_ screen = watch();

        harness.hosts.channel.push(harness.room, 130, new ForceLeaveChannel.Builder().BanType(1).UserId(RoomHarness.VIEWER).build());

        assertTrue(RoomHarness.await(() -> RoomHarness.showsText(screen.getWindow().getDecorView(),
                screen.getString(R.string.tt_banned_message))));
        // As with the kick, the ban must leave the screen with no stream binder.
        assertEquals(null, screen.streamBinder);
    }
}
