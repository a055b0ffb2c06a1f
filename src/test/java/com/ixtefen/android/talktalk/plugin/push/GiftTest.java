/*
 * Sends gifts from user 7 (alice) to user 8 (dj) in a room and checks three results: the send
 * reply, the banner raised from the gift cache, and the silver balance stored in the profile.
 * setUp starts the hosts and seeds both accounts and dj's room. It then signs alice in and joins
 * her to that room, so every test begins inside a room. Jobs and server pushes go out through the
 * plugin, and the tests read what comes back from bus events collected by Events, or from the
 * PluginManager profile.
 */
package com.ixtefen.android.talktalk.plugin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.plugin.PluginHarness.Events;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.SendGiftJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserCurrencyJob;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.push.handlers.GiftBannerNotifyHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;
import com.ixtefen.android.talktalk.protocol.UserCurrencyRequest;
import com.ixtefen.host.Hosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sending gifts in a room, the banners they raise and the balance they change. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private Hosts hosts;
    private PluginManager manager;
    /**
     * Channel id of the room owned by user 8; banner() stamps it into built pushes and pushes are
     * addressed to it.
     */
    private int room;

    @Before
    public void setUp() throws Exception {
        hosts = Hosts.start();
        // Alice starts with 5000 silver, the figure that the balance and cannot-pay tests work
        // from; dj starts with none.
        hosts.data.addAccount("sign-in-alice", 7, "alice", 5000);
        hosts.data.addAccount("sign-in-dj", 8, "dj", 0);
        room = hosts.data.createRoom(8, "Night show").channelId;
        manager = PluginHarness.init();
        PluginHarness.pointAt(hosts);
        // The profile is read, given the sign-in result and stored back, so the manager's profile
        // belongs to user 7 before the balance test reads its silver.
        UserProfile profile = manager.getProfile();
        profile.applyZalsabexLogin(PluginHarness.signIn("sign-in-alice"));
        manager.setProfile(profile);
        PluginHarness.joinRoom(room);
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
        hosts.stop();
    }

    /**
     * Always sends to user 8 and pays in silver; GiftId stays GIFT_DUMMY while NewGiftId carries
     * the gift id that the assertions check.
     */
    private static void send(int giftId, int quantity) {
        new SendGiftJob(new SendGift.Builder().ToUserId(8).GiftId(GiftType.GIFT_DUMMY).NewGiftId(giftId)
                .Quantity(quantity).Currency(CurrencyType.CURRENCY_SILVER).build()).execute();
    }

    @Test
    public void aSentGiftIsAnsweredAndBannersTheGiftThatTheCacheKnows() throws Exception {
        // Both event names are collected before the send, so the listener already exists when the
        // reply and the banner arrive; next(name) picks each one out by its name.
        Events gifts = new Events("GiftSentEvent", "DataBannerNotifyEvent");

        send(6, 2);

        SendGiftResponse sent = SendGiftResponseHandler.GiftSentEvent.fromEvent(gifts.next("GiftSentEvent"));
        assertEquals(Integer.valueOf(7), sent.FromUser);
        assertEquals(Integer.valueOf(6), sent.NewGiftId);
        // The banner is resolved against the gift cache, so gift 6 must be in the catalogue as
        // "Kiss"; the quantity of 2 sent above comes back as the multiplier.
        ScoreEntry banner = GiftBannerNotifyHandler.GiftBannerNotifyEvent.fromEvent(gifts.next("DataBannerNotifyEvent"));
        assertEquals("Kiss", banner.getConfig().name);
        assertEquals(2, banner.getMultiplier());
        assertEquals(ScoreEntry.Level.LEVEL1, banner.getLevel());
    }

    @Test
    public void aGiftTheSenderCannotPayGivesTheSendError() throws Exception {
        Events errors = new Events("GiftSendErrorEvent");

        // With 5000 silver, alice cannot pay for a single gift 11, so the reply must be the send
        // error and not a GiftSentEvent.
        send(11, 1);

        assertEquals(SendGiftResponse.SendGiftErrorType.NotEnoughSilverCoins.getValue(),
                SendGiftResponseHandler.GiftSendErrorEvent.fromEvent(errors.next()));
    }

    @Test
    public void aBannerWithoutLevelTakesItFromItsTotalAndAnUnknownGiftIsNotBannered() throws Exception {
        Events banners = new Events("DataBannerNotifyEvent");

        // The unknown gift 999 is pushed before gift 11, so if the first banner event belongs to
        // gift 11, then 999 raised none.
        hosts.channel.push(room, 0xC4, banner(999, 1));
        hosts.channel.push(room, 0xC4, banner(11, 3));

        ScoreEntry entry = GiftBannerNotifyHandler.GiftBannerNotifyEvent.fromEvent(banners.next());
        assertEquals(11, entry.getBaseScore());
        assertEquals(ScoreEntry.Level.LEVEL2, entry.getLevel());
        // A null poll shows that no second banner followed, neither late from gift 999 nor as a
        // duplicate.
        assertNull(banners.poll());
    }

    @Test
    public void theLobbyBalanceUpdatesTheProfileOfItsUserOnly() throws Exception {
        Events balance = new Events("UserCurrencyUpdateEvent");
        Events sent = new Events("GiftSentEvent");
        send(6, 2);
        sent.next(); // the channel server answers once it has charged the gift, not when it receives it

        // Dj's balance is asked for before alice's; if the handler applied replies of any user, a
        // second update event would show up, and the null poll below rules that out.
        new UserCurrencyJob(new UserCurrencyRequest.Builder().UserId(8).Flags(63).build(), 0).execute();
        new UserCurrencyJob(new UserCurrencyRequest.Builder().UserId(7).Flags(63).build(), 0).execute();

        // Only the reply for user 7 is expected to post an update, and once it has, the profile
        // already holds the charged balance.
        balance.next();
        assertEquals(1000L, manager.getProfile().getSilver()); // 5000 less two kisses at the catalogue's 2000
        assertNull(balance.poll());
    }

    /**
     * Builds a banner push from dj to alice in this room with a chosen gift and amount; no level
     * is set, so the handler has to work the level out from the total.
     */
    private GiftBannerNotifyReply banner(int giftId, int amount) {
        return new GiftBannerNotifyReply.Builder().FromName("dj").ToName("alice").GiftId(giftId).Amount(amount)
                .ChannelId(room).SubChannelId(0).ChannelName("Night show").FromUser(8).FromIcon("").build();
    }
}
