/*
 * Keeps the gift catalogue in a lazily created singleton: the full list indexed by id, plus the
 * user's own gift subset. The constructor loads the catalogue from the "gift_cache" file, falling
 * back to the bundled gifts.json asset, then overlays "my_gift_cache". The save methods apply new
 * data in memory and write it back to those files. Every static entry point is synchronized on the
 * class, so creation and updates do not interleave.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import android.util.SparseArray;

import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.plugin.gift.GiftConfig;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.GiftList;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GiftCache {
    private static GiftCache instance;
    private int cacheVersion = 0;
    private int myCacheVersion = 0;

    private SparseArray<GiftInfo> giftsById = new SparseArray<>();
    private List<GiftInfo> allGifts = new ArrayList<>();
    private List<GiftInfo> myGifts = new ArrayList<>();

    /**
     * The catalogue is loaded before the user's gift config because applyMyGifts builds its list
     * from allGifts.
     */
    private GiftCache() {
        Gson gson = PluginManager.getInstance().getGson();
        byte[] cache = FileCache.getInstance(PluginManager.getInstance().getApplicationContext()).readFromCacheDir("gift_cache");
        // cached data at or above this size is ignored
        if (null == cache || cache.length >= 2072576L) {
            loadFromAssets();
        } else {
            // A file that parses to null also falls back to the asset.
            GiftList giftList = gson.fromJson(new String(cache), GiftList.class);
            if (null != giftList) {
                applyGiftList(giftList);
            } else {
                loadFromAssets();
            }
        }
        cache = FileCache.getInstance(PluginManager.getInstance().getApplicationContext()).readFromCacheDir("my_gift_cache");
        // The user's config is optional. When it is absent or too large, myGifts stays empty and
        // getDisplayGifts returns the whole catalogue.
        if (null != cache && cache.length < 2072576L) {
            GiftConfig config = gson.fromJson(new String(cache), GiftConfig.class);
            applyMyGifts(config);
        }
    }

    public synchronized static GiftInfo getGift(int id) {
        if (instance == null) {
            instance = new GiftCache();
        }
        // The VIP gift id never reads the cache; a new VIP GiftInfo is built on each call. Other
        // unknown ids return null.
        return id == GiftType.GIFT_VIP.getValue() ? GiftInfo.createVipGift() : instance.giftsById.get(id);
    }

    public synchronized static List<GiftInfo> getDisplayGifts() {
        if (instance == null) {
            instance = new GiftCache();
        }
        // Returns a new list, so callers may change it without touching the cache, though the
        // GiftInfo objects inside are shared.
        List<GiftInfo> gifts = new ArrayList<>();
        if (instance.myGifts.isEmpty()) {
            gifts.addAll(instance.allGifts);
        } else {
            gifts.addAll(instance.myGifts);
        }

        return gifts;
    }

    public synchronized static void saveGiftList(GiftList giftList) {
        if (instance == null) {
            instance = new GiftCache();
        }
        instance.applyGiftList(giftList);
        String json = PluginManager.getInstance().getGson().toJson(giftList);
        // Saved under the same file name the constructor reads, so the next start loads this list.
        FileCache.getInstance(PluginManager.getInstance().getApplicationContext()).saveToCache("gift_cache", json.getBytes(), true);
    }

    public synchronized static void saveMyGiftList(GiftConfig giftList) {
        if (instance == null) {
            instance = new GiftCache();
        }
        instance.applyMyGifts(giftList);
        String json = PluginManager.getInstance().getGson().toJson(giftList);
        FileCache.getInstance(PluginManager.getInstance().getApplicationContext()).saveToCache("my_gift_cache", json.getBytes(), true);
    }

    public synchronized static int getVersion() {
        if (instance == null) {
            instance = new GiftCache();
        }
        return instance.cacheVersion;
    }

    private void loadFromAssets() {
        try {
            Gson gson = PluginManager.getInstance().getGson();
            InputStream in = PluginManager.getInstance().getApplicationContext().getAssets().open("gifts.json");
            // An IOException opening the asset is only logged, leaving the lists as they were.
            GiftList list = gson.fromJson(new BufferedReader(new InputStreamReader(in)), GiftList.class);
            applyGiftList(list);
        } catch (IOException e) {
            com.common.log.Logger.error(e);
        }
    }

    private void applyGiftList(GiftList giftList) {
        if (null == giftList) {
            com.common.log.Logger.error("");
            return;
        }
        // Replaces the whole catalogue. With a repeated id, both entries stay in allGifts and the
        // later one wins in giftsById.
        cacheVersion = giftList.version;
        allGifts.clear();
        giftsById.clear();
        for (GiftInfo info : giftList.gifts) {
            giftsById.append(info.id, info);
            allGifts.add(info);
        }
    }

    private void applyMyGifts(GiftConfig giftConfig) {
        // A null or empty config is ignored, keeping any earlier subset.
        if (null == giftConfig || null == giftConfig.gifts || giftConfig.gifts.isEmpty()) {
            return;
        }
        myGifts.clear();
        SparseArray<GiftConfig.GiftItem> temp = new SparseArray<GiftConfig.GiftItem>();

        for (GiftConfig.GiftItem item : giftConfig.gifts) {
            // Only quantities of -1 or above zero survive: 5 and -1 are kept, 0 and -3 dropped.
            // For a repeated giftId the later item wins.
            if (item.quantity != -1 && item.quantity <= 0) {
                continue;
            }
            temp.put(item.giftId, item);
        }

        // The subset keeps catalogue order, and each item's quantity is written into the shared
        // GiftInfo's sortIndex.
        for (GiftInfo info : allGifts) {
            if (temp.get(info.id) != null) {
                info.sortIndex = temp.get(info.id).quantity;
                myGifts.add(info);
            }
        }

        myCacheVersion = giftConfig.version;
    }
}
