/*
 * Checks that each store keeps its data across instances: values written through the
 * PluginManager's stores must be read back by a newly built store. Stores covered are the session
 * store, the setting store and the blacklist store. The version manager's reported version is also
 * checked. The gift cache is tested as loading from its asset first and then from the cache files
 * it writes. Every test starts from PluginHarness.init() and stops the harness afterwards. The
 * profile is written on a worker, so it is polled for; the gift cache is reloaded with
 * PluginHarness.resetGiftCache().
 */
package com.ixtefen.android.talktalk.plugin.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.plugin.gift.GiftConfig;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.GiftList;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyInfoResponse;
import com.ixtefen.android.talktalk.protocol.UserCurrencyReply;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores read back, in a new instance, what an earlier instance wrote. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private PluginManager manager;

    @Before
    public void setUp() {
        manager = PluginHarness.init();
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
    }

    /**
     * Builds a new SessionStore over the same Gson and file cache that the manager uses, so
     * anything it reads must have come from storage and not from the state of the first instance.
     */
    private SessionStore newSessionStore() {
        return new SessionStore(manager.getGson(), FileCache.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sessionStoreReadsBackSessionTokensLoginAndProfile() throws Exception {
        SessionStore store = manager.getBridge();
        store.saveSession(7, "session-7", "token-7");
        store.setAccessToken("channel-token");
        // The saved flags must read back with token login on and guest login off.
        store.saveLogin(false, true, false, false, "", "");
        store.saveFileToken("file-token", System.currentTimeMillis());
        UserProfile profile = new UserProfile();
        profile.applyCurrency(new UserCurrencyReply.Builder().UserId(7).Gold(5L).Silver(900L).build());
        manager.setProfile(profile);

        SessionStore again = newSessionStore();
        assertEquals(Pair.create("session-7", "token-7"), again.getSavedSession(7));
        assertEquals("channel-token", again.getAccessToken());
        assertTrue(again.isTokenLogin());
        assertFalse(again.isGuestLogin());
        assertEquals("file-token", again.getFileToken());
        assertTrue(again.isFileTokenValid());
        UserProfile read = again.getProfile();
        // Polls for up to 200 times 10 ms, about two seconds, until the silver is no longer 0,
        // because the profile may not have reached the file yet.
        for (int i = 0; i < 200 && read.getSilver() == 0; i++) {
            Thread.sleep(10); // the profile is written on the cache's worker
            read = again.getProfile();
        }
        assertEquals(900L, read.getSilver());
        assertEquals(5L, read.getGold());
    }

    @Test
    public void sessionOfAnotherUserIsDroppedAndAStaleFileTokenIsInvalid() {
        SessionStore store = manager.getBridge();
        store.saveSession(7, "session-7", "token-7");
        // The file token is saved as 13 hours old (13 × 60 × 60 × 1000 ms), which the store must
        // treat as stale.
        store.saveFileToken("file-token", System.currentTimeMillis() - 13 * 60 * 60 * 1000L);

        SessionStore again = newSessionStore();
        // The order of these checks matters: asking for user 8 drops the session saved for user 7,
        // so the query for 7 that follows finds nothing.
        assertNull(again.getSavedSession(8));
        assertNull(again.getSavedSession(7));
        assertFalse(again.isFileTokenValid());
    }

    @Test
    public void settingStoreReadsBackDontAskAndFollowNotifyTiming() {
        manager.getSettings().addDontAsk(11);
        manager.getSettings().addDontAsk(12);
        // Times here are in whole seconds: the last notify was 100 s ago, with an interval of 600
        // s.
        int now = (int) (System.currentTimeMillis() / 1000);
        manager.getSettings().saveFollowNotifyInfo(new FollowUserNotifyInfoResponse.Builder().UserId(7)
                .LastNotifyTime(now - 100).NotifyInterval(600).FollowerNum(3).build());

        SettingStore again = new SettingStore();
        assertTrue(again.isDontAsk(11) && again.isDontAsk(12));
        assertFalse(again.isDontAsk(13));
        assertFalse(again.shouldShowFollowNotify());
        // 600 - 100 leaves 500 s; the range down to 495 allows for the seconds that pass while the
        // test runs.
        int remaining = again.getRemainingInterval();
        assertTrue(remaining > 495 && remaining <= 500);

        // With the push button time set 700 s back, more than the 600 s interval, a newly built
        // store must allow the notify again.
        again.setPushButtonTime(now - 700);
        assertTrue(new SettingStore().shouldShowFollowNotify());
    }

    @Test
    public void blacklistStoreReadsBackBlockedUsersPerChannel() {
        BlacklistStore store = manager.getUserCache();
        assertTrue(store.addToBlacklist(100, 7));

        BlacklistStore again = new BlacklistStore(RuntimeEnvironment.getApplication());
        // The entry is tied to its channel: user 7 is blocked in channel 100 but not in channel
        // 101.
        assertFalse(again.isNotBlacklisted(100, 7));
        assertTrue(again.isNotBlacklisted(101, 7));
        again.removeFromBlacklist(100, 7);
        // The removal must also persist, since a third instance sees user 7 as free again.
        assertTrue(new BlacklistStore(RuntimeEnvironment.getApplication()).isNotBlacklisted(100, 7));
    }

    @Test
    public void blacklistStoreRefusesIdsBelowOne() {
        BlacklistStore store = manager.getUserCache();
        // Channel 0 is refused, so nothing is stored. A user id of 0 is reported as not free of
        // the blacklist even though it was never added.
        assertFalse(store.addToBlacklist(0, 7));
        assertFalse(store.isNotBlacklisted(100, 0));
    }

    @Test
    public void versionManagerGivesTheVersionSentWhenJoining() {
        assertEquals(121, new VersionManager().getCurrentVersion().getVersionCode());
    }

    @Test
    public void giftCacheLoadsTheAssetThenReadsBackItsCacheFiles() {
        // The first load comes from the bundled asset: version 1, with gift 6 named "Kiss" and
        // gift 2002 costing 250000 silver.
        assertEquals(1, GiftCache.getVersion());
        assertEquals("Kiss", GiftCache.getGift(6).name);
        assertEquals(250000, GiftCache.getGift(2002).silverCost);

        GiftList list = new GiftList();
        list.version = 2;
        list.gifts = new ArrayList<>();
        list.gifts.add(gift(40, "Rocket", 3000));
        list.gifts.add(gift(41, "Castle", 9000));
        GiftCache.saveGiftList(list);
        GiftConfig mine = new GiftConfig();
        mine.gifts = new ArrayList<>();
        mine.gifts.add(item(41, 2));
        mine.gifts.add(item(40, 0));
        GiftCache.saveMyGiftList(mine);

        // After the reset the cache reloads from the files just saved: version 2. Gift 6 is gone
        // because the asset list is no longer used.
        PluginHarness.resetGiftCache();
        assertEquals(2, GiftCache.getVersion());
        assertNull(GiftCache.getGift(6));
        List<GiftInfo> shown = GiftCache.getDisplayGifts();
        // Only Castle is displayed; Rocket, saved in my list with quantity 0, is left out, and
        // Castle's sortIndex reads 2.
        assertEquals(1, shown.size());
        assertEquals("Castle", shown.get(0).name);
        assertEquals(2, shown.get(0).sortIndex);
    }

    @Test
    public void giftCacheIgnoresACacheFileOfTwoMegabytes() {
        // A gift_cache file of this size is written, and the test expects it to be ignored, so the
        // version still comes from the asset.
        FileCache.getInstance(RuntimeEnvironment.getApplication()).saveToCache("gift_cache", new byte[2072576], true);
        assertEquals(1, GiftCache.getVersion());
    }

    private static GiftInfo gift(int id, String name, int silver) {
        GiftInfo gift = new GiftInfo();
        gift.id = id;
        gift.name = name;
        gift.silverCost = silver;
        return gift;
    }

    /**
     * Builds an entry for the user's own gift list, with a gift id and the quantity that decides
     * whether it is shown.
     */
    private static GiftConfig.GiftItem item(int id, int quantity) {
        GiftConfig.GiftItem item = new GiftConfig.GiftItem();
        item.giftId = id;
        item.quantity = quantity;
        return item;
    }
}
