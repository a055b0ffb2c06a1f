/*
 * Keeps app settings in the "setting" preferences. These are a comma-separated list of author ids
 * whose confirmation is not asked again, and the follow-notification timing received from the
 * server. The id list is loaded once in the constructor and rewritten in full on each addition.
 * The follow-notify values are read from preferences on every call.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import android.text.TextUtils;

import com.ixtefen.android.talktalk.plugin.util.PreferenceStore;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingStore {
    private boolean shortcutCreated = false;
    private int keyboardHeight = 0;
    private String confirmDontAskIds = "";
    private SettingPreferences prefs;
    private List<String> confirmDontAskList = new ArrayList<String>();

    public SettingStore() {
        this.prefs = new SettingPreferences();
        loadSettings();
    }

    private void loadSettings() {
        shortcutCreated = prefs.getBoolean("shortcut_created", false);
        keyboardHeight = prefs.getInt("keyboard_height", 0);
        confirmDontAskIds = prefs.getString("confirm_dont_ask", "");
        if (TextUtils.isEmpty(confirmDontAskIds)) {
            confirmDontAskList = new ArrayList<>();
        } else {
            // For example, "5,7" becomes ["5", "7"]. An empty string gives an empty list rather
            // than one blank entry.
            confirmDontAskList = new ArrayList<String>(Arrays.asList(confirmDontAskIds.split(",")));
        }
    }

    public boolean isDontAsk(int authorId) {
        return confirmDontAskList.contains(String.valueOf(authorId));
    }

    public void addDontAsk(int authorId) {
        if (!isDontAsk(authorId)) {
            confirmDontAskList.add(String.valueOf(authorId));
            // Rebuilds the joined string from the list: adding 9 to ["5","7"] stores "5,7,9". An
            // id already present changes nothing.
            confirmDontAskIds = confirmDontAskList.get(0);
            for (int i = 1; i < confirmDontAskList.size(); i++) {
                confirmDontAskIds += "," + confirmDontAskList.get(i);
            }
            prefs.putString("confirm_dont_ask", confirmDontAskIds);
        }
    }

    public void setPushButtonTime(int time) {
        prefs.putInt("push_button_time", time);
    }

    public void saveFollowNotifyInfo(FollowUserNotifyInfoResponse resp) {
        prefs.putInt("push_button_time", resp.LastNotifyTime);
        prefs.putInt("push_button_interval", resp.NotifyInterval);
        prefs.putInt("push_button_follower", resp.FollowerNum);
    }

    public int getPushButtonInterval() {
        int interval = prefs.getInt("push_button_interval", -1);
        return interval;
    }

    public boolean shouldShowFollowNotify() {
        int time = prefs.getInt("push_button_time", -1);
        int interval = getPushButtonInterval();
        int follower = prefs.getInt("push_button_follower", -1);
        // A -1 default in any of the three values means the server values were never saved, and
        // the prompt is withheld. Times are in seconds: stored 1000, interval 3600 and now 3000
        // give a diff of 2000 < 3600, so the result is false.
        if (time >= 0 && interval >= 0 && follower >= 0) {
            int diff = (int) (System.currentTimeMillis() / 1000 - time);
            if (diff < interval) {
                com.common.log.Logger.error("FollowUserNotify time diff %d < interval %d", diff, interval);
                return false;
            }
            return true;
        } else {
            com.common.log.Logger.error("FollowUserNotify push button info not sync from server yet timestamp %d interval %d follower %d", time, interval, follower);
            return false;
        }
    }

    public int getRemainingInterval() {
        int last = prefs.getInt("push_button_time", -1);
        int current = (int) (System.currentTimeMillis() / 1000);
        com.common.log.Logger.info("FollowUserNotify getDiff current %d , last %d", current, last);
        // Seconds still to wait: interval 3600, last 1000 and now 1600 give 3600 - 600 = 3000.
        // Zero or below means the interval has passed.
        return getPushButtonInterval() - (current - last);
    }

    /**
     * Preferences subclass that names its store "setting".
     */
    private class SettingPreferences extends PreferenceStore {
        public SettingPreferences() {
            super();
            init();
        }

        @Override
        protected String getPreferenceName() {
            return "setting";
        }
    }
}
