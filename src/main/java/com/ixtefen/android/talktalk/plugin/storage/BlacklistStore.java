/*
 * Persists per-channel user blocks in the "blacklist" shared preferences, storing a true flag
 * under a key built from the channel id and user id.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class BlacklistStore {
    SharedPreferences prefs;

    public BlacklistStore(Context context) {
        this.prefs = context.getSharedPreferences("blacklist", Context.MODE_PRIVATE);
    }

    /**
     * For example, channel 12 and user 345 give "12_345".
     */
    private String buildKey(int channelId, int userId) {
        return String.valueOf(channelId) + "_" + String.valueOf(userId);
    }

    public boolean addToBlacklist(int channelId, int userId) {
        boolean result = false;
        // Non-positive ids are logged and rejected with false.
        if (channelId > 0 && userId > 0) {
            String key = buildKey(channelId, userId);
            prefs.edit().putBoolean(key, true).apply();
            result = true;
        } else {
            com.common.log.Logger.error("can not add to black list channel %d userId %d", channelId, userId);
        }
        return result;
    }

    public boolean isNotBlacklisted(int channelId, int userId) {
        boolean result = false;
        // Only the presence of the key counts. Invalid ids return false, the same answer as a
        // blocked user.
        if (channelId > 0 && userId > 0) {
            String key = buildKey(channelId, userId);
            if (!prefs.contains(key)) {
                result = true;
            }
        } else {
            com.common.log.Logger.error("can not check black list roomId %d userId %d", channelId, userId);
        }
        return result;
    }

    public void removeFromBlacklist(int channelId, int userId) {
        String key = buildKey(channelId, userId);
        // There is no id check here, and apply() writes asynchronously.
        prefs.edit().remove(key).apply();
    }
}
