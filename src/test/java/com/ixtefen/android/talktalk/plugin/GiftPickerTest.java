/*
 * Drives a room's gift picker and checks the SendGift frames the channel host receives, of type
 * 193. Each test opens the picker, taps a tile once the picker has settled, and sends. sent()
 * waits for a frame with a given gift id and then clears the received frames, so later checks only
 * see newer frames. The don't-ask setting kept by PluginManager decides whether a confirmation
 * appears. The wallet's silver and shells, loaded from the lobby on opening, decide the currency
 * and whether anything goes at all.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.widget.WrapContentViewPager;
import com.ixtefen.host.FrameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The gift picker of a room: pages, tile, quantity, confirmation, currency, send. */
@RunWith(RobolectricTestRunner.class)
public class GiftPickerTest {

    private RoomHarness harness;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        controller = harness.openPcShowWithDjOnMic(PcLiveShowActivity_.class);
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        RoomHarness.close(controller);
        harness.stop();
    }

    /** Opens the picker and waits for its gift pages. */
    private void openPicker() throws Exception {
        View gift = screen.findViewById(R.id.ttGiftButton);
        assertTrue(gift.isShown());
        gift.performClick();
        // The first gift's name appearing shows the pages have loaded.
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Smiley") != null));
    }

    /** Taps a tile once the picker's own selections and balance load have landed, and waits for the tap's. */
    private void tapTile(String giftName) throws Exception {
        // Waits before finding the tile, because the picker's own selection and balance load could
        // otherwise override the tap.
        RoomHarness.settle();
        View name = RoomHarness.findTextInWindows(giftName);
        ((View) name.getParent()).performClick();
        RoomHarness.settle();
    }

    /** The next gift of this kind the channel server got (each is taken once). */
    private SendGift sent(int giftId) throws Exception {
        // One-element array, so the lambda can hand back what it finds.
        SendGift[] found = new SendGift[1];
        RoomHarness.await(() -> {
            for (FrameServer.Frame frame : harness.hosts.channel.received()) {
                // Non-gift frames are skipped; NewGiftId is checked for null before it is unboxed
                // below.
                SendGift gift = frame.type == 193 ? frame.as(SendGift.class) : null;
                if (gift != null && gift.NewGiftId != null && gift.NewGiftId == giftId) {
                    found[0] = gift;
                }
            }
            return found[0] != null;
        });
        // Clears every received frame, not only the gift found, so the next call only sees later
        // sends.
        harness.hosts.channel.clearReceived();
        return found[0];
    }

    private int countSends(int giftId) throws Exception {
        int n = 0;
        // Counts without clearing and without waiting.
        for (FrameServer.Frame frame : harness.hosts.channel.received()) {
            n += frame.type == 193 && frame.as(SendGift.class).NewGiftId == giftId ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aTappedGiftIsConfirmedAndSentInSilver() throws Exception {
        openPicker();
        WrapContentViewPager pages = (WrapContentViewPager) RoomHarness.findInWindows(R.id.ttGiftPager);
        assertTrue(pages.getAdapter().getCount() >= 1);
        assertNotNull(RoomHarness.findInWindows(R.id.ttPageIndicator));

        tapTile("Smiley");
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.ttConfirmButton) != null));
        RoomHarness.findInWindows(R.id.ttConfirmButton).performClick();

        // Smiley goes out as gift 3, one of it, in silver, to the DJ.
        SendGift gift = sent(3);
        assertEquals(Integer.valueOf(1), gift.Quantity);
        assertEquals(CurrencyType.CURRENCY_SILVER, gift.Currency);
        assertEquals(Integer.valueOf(RoomHarness.DJ), gift.ToUserId);
    }

    @Test
    public void aPresetQuantityAfterDontAskAgainGoesWithoutConfirming() throws Exception {
        openPicker();
        tapTile("Smiley");
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.ttDontAskLayout) != null));
        // Ticking don't-ask before confirming stores the preference for VIEWER.
        RoomHarness.findInWindows(R.id.ttDontAskLayout).performClick();
        RoomHarness.findInWindows(R.id.ttConfirmButton).performClick();
        assertNotNull(sent(3));
        assertTrue(PluginManager.getInstance().getSettings().isDontAsk(RoomHarness.VIEWER));
        // The confirmation has closed after sending.
        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.ttConfirmButton) == null));

        openPicker();
        tapTile("Smiley");
        // Opens the quantity list, from which 99 is picked.
        RoomHarness.findInWindows(R.id.ttSelectQuantityLayout).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("99") != null));
        ((View) RoomHarness.findTextInWindows("99").getParent()).performClick();
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        SendGift gift = sent(3);
        assertEquals(Integer.valueOf(99), gift.Quantity);
        // No confirmation this time, because of the stored don't-ask.
        assertNull(RoomHarness.findInWindows(R.id.ttConfirmButton));
    }

    @Test
    public void shellsPayWhenSilverFallsShortAndNothingGoesWhenBothDo() throws Exception {
        // Set up front so no confirmation interrupts the sends.
        PluginManager.getInstance().getSettings().addDontAsk(RoomHarness.VIEWER);
        harness.viewer.silver = 250;
        harness.viewer.shells = 5;
        openPicker();
        UserProfile wallet = PluginManager.getInstance().getProfile();
        // the lobby's balance, asked on opening
        assertTrue(RoomHarness.await(() -> wallet.getSilver() == 250 && wallet.getShells() == 5));

        tapTile("You Are the Best");
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();
        // The tile is paid in shells; with the shells falling to 0 below, it costs the viewer's 5
        // shells.
        assertEquals(CurrencyType.CURRENCY_SHELLS, sent(4).Currency);
        assertTrue(RoomHarness.await(() -> !harness.hosts.data.ledger().isEmpty())); // the channel took it

        openPicker(); // the lobby's balance again: 250 silver, the gift's 5 shells gone
        assertTrue(RoomHarness.await(() -> wallet.getShells() == 0));
        tapTile("You Are the Best");
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();
        // Waits out the full timeout so a send, had one gone out, would be received; the 250
        // silver and 0 shells now both fall short.
        RoomHarness.await(() -> false);
        // sent() cleared the earlier frames, so any gift-4 frame counted here would be a new send.
        assertEquals(0, countSends(4));
    }
}
