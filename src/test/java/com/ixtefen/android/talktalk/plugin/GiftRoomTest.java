package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.host.FrameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Gifts in the room itself: the clap combo, the free flowers and the banner the channel sends back. */
@RunWith(RobolectricTestRunner.class)
public class GiftRoomTest {

    private RoomHarness harness;
    private Peer dj;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;

    private void enterRoom(Integer flowersInSeconds, Integer flowersInterval) throws Exception {
        harness = RoomHarness.start();
        harness.hosts.channel.flowersInSeconds = flowersInSeconds;
        harness.hosts.channel.flowersInterval = flowersInterval;
        PluginManager.getInstance().getSettings().addDontAsk(RoomHarness.VIEWER);
        dj = Peer.signIn(harness.hosts, "sign-in-dj");
        dj.join(harness.hosts, harness.room);
        controller = harness.openPcShowWithDjOnMic();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        RoomHarness.close(controller);
        dj.close();
        harness.stop();
    }

    private int sends() {
        int n = 0;
        for (FrameServer.Frame frame : harness.hosts.channel.received()) {
            n += frame.type == 193 ? 1 : 0;
        }
        return n;
    }

    private SendGift sent() throws Exception {
        RoomHarness.await(() -> sends() > 0);
        FrameServer.Frame frame = harness.hosts.channel.awaitReceived(193, 0);
        harness.hosts.channel.clearReceived();
        return frame.as(SendGift.class);
    }

    @Test
    public void clapsBatchIntoOneComboSendAndTheRingResetsWhenIdle() throws Exception {
        enterRoom(null, null);
        View clap = screen.findViewById(R.id.ttGiftCombo);

        clap.performClick();
        clap.performClick();
        clap.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        SendGift combo = sent();
        assertEquals(Integer.valueOf(2), combo.NewGiftId);
        assertEquals(Integer.valueOf(3), combo.Quantity);
        assertEquals(Integer.valueOf(3), combo.ComboTimes);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ttComboProgress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ttComboProgress).getVisibility());
    }

    @Test
    public void freeFlowersComeOnePerIntervalAndGoAsOneSend() throws Exception {
        enterRoom(450, 200);

        screen.findViewById(R.id.ttGiftButton).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Flower") != null));
        ((View) RoomHarness.findTextInWindows("Flower").getParent()).performClick();
        RoomHarness.await(() -> true);
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        SendGift flowers = sent();
        assertEquals(Integer.valueOf(2), flowers.Quantity);
        assertEquals(CurrencyType.CURRENCY_FLOWERS, flowers.Currency);
        assertEquals(Integer.valueOf(1), flowers.NewGiftId);
    }

    @Test
    public void atMostThreeFlowersWait() throws Exception {
        enterRoom(100000, 200);

        screen.findViewById(R.id.ttGiftButton).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Flower") != null));
        ((View) RoomHarness.findTextInWindows("Flower").getParent()).performClick();
        RoomHarness.await(() -> true);
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        assertEquals(Integer.valueOf(3), sent().Quantity);
    }

    @Test
    public void theChannelsBannerForAGiftShowsWhoSentItToWhom() throws Exception {
        enterRoom(null, null);

        screen.findViewById(R.id.ttGiftButton).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Smiley") != null));
        ((View) RoomHarness.findTextInWindows("Smiley").getParent()).performClick();
        RoomHarness.await(() -> true);
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        String to = screen.getString(R.string.tt_to_user, "DJ Night");
        assertTrue(RoomHarness.await(() -> RoomHarness.showsText(screen.getWindow().getDecorView(), to)));
        assertTrue(RoomHarness.showsText(screen.getWindow().getDecorView(), "Stand-in"));
    }
}
