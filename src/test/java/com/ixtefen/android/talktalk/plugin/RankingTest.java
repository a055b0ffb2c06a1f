/*
 * Puts two gifts to the DJ, from two other users, into the ledger before the viewer's screen
 * opens, then checks the ranking views it builds. setUp signs both peers in, joins them to the
 * DJ's room and waits until the ledger holds both gifts, so the screen's first fetch already
 * includes them. tearDown closes the screen before the peers and the harness.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.SendGift;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's rankings from the HTTP stand-in: top spenders, the DJ's league badge, the daily list. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private RoomHarness harness;
    private Peer fan, bigFan;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        harness.hosts.data.addAccount("sign-in-fan", 9, "fan", 1000000).nickName = "Fan";
        harness.hosts.data.addAccount("sign-in-big", 11, "big", 5000000).nickName = "Big fan";
        fan = Peer.signIn(harness.hosts, "sign-in-fan");
        fan.join(harness.hosts, harness.room);
        bigFan = Peer.signIn(harness.hosts, "sign-in-big");
        bigFan.join(harness.hosts, harness.room);
        give(fan, 3, 123);       // 123 smileys: 12,300 silver
        give(bigFan, 10, 50);    // 50 diamond rings: 2,500,000 silver
        // Two entries, one per give. Without this wait the screen could load the rankings before
        // the channel had booked the gifts.
        assertTrue(RoomHarness.await(() -> harness.hosts.data.ledger().size() == 2));

        controller = harness.openPcShowWithDjOnMic(PcLiveShowActivity_.class);
        screen = controller.get();
    }

    /**
     * Sent on the peer's channel socket as type 193, with GiftType.GIFT_DUMMY and the gift chosen
     * by NewGiftId.
     */
    private void give(Peer from, int giftId, int quantity) throws Exception {
        from.send(193, new SendGift.Builder().ToUserId(RoomHarness.DJ).GiftId(GiftType.GIFT_DUMMY)
                .NewGiftId(giftId).Quantity(quantity).Currency(CurrencyType.CURRENCY_SILVER).build());
    }

    @After
    public void tearDown() throws Exception {
        RoomHarness.close(controller);
        bigFan.close();
        fan.close();
        harness.stop();
    }

    @Test
    public void topSpendersShowTheirSpendShortened() throws Exception {
        View spenders = screen.findViewById(R.id.tt_daily_dj_ranking);
        // The totals from setUp show in short form: 2,500,000 as 2.5M and 12,300 as 12.3K.
        assertTrue(RoomHarness.await(() -> RoomHarness.showsText(spenders, "2.5M")));
        assertTrue(RoomHarness.showsText(spenders, "12.3K"));
    }

    @Test
    public void theDjsLeagueRankShowsAsItsBadgeAndTheDailyListMarksTheDj() throws Exception {
        ImageView badge = screen.findViewById(R.id.tt_ranking_icon);
        // The badge is identified by the resource its drawable was created from, which
        // Robolectric's shadow records.
        assertTrue(RoomHarness.await(() -> badge.getDrawable() != null
                && shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.room_rank_ic_gold));

        // Opening the rankings shows the daily list in another window, so its views are looked up
        // across all windows.
        screen.findViewById(R.id.ttRankingsLayout).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.dj1_name) != null
                && "DJ Night".equals(((TextView) RoomHarness.findInWindows(R.id.dj1_name)).getText().toString())));
        View mine = RoomHarness.findInWindows(R.id.dj1_view_group);
        // The DJ's own row is marked by its background colour, which is compared with the colour
        // resource.
        assertEquals(screen.getResources().getColor(R.color.tt_daily_rank_selected_bg),
                ((ColorDrawable) mine.getBackground()).getColor());
        assertEquals("Diamond", ((TextView) RoomHarness.findInWindows(R.id.tt_league_name)).getText().toString());
    }
}
