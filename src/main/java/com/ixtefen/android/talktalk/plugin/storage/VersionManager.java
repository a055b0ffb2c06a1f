package com.ixtefen.android.talktalk.plugin.storage;

import com.ixtefen.android.talktalk.plugin.gift.VersionInfo;
import com.ixtefen.android.talktalk.plugin.util.PreferenceStore;

/**
 * helper for version checking
 */
public class VersionManager {
    private VersionInfo currentVersion;
    private VersionInfo remoteVersion;
    private VersionStore store;

    //variables needed for checking for upgrades
    private long lastCheckTime;
    private long lastRemindTime;
    private String damagedVersions;
    private String latestApkUrl;

    public VersionManager() {
        this.store = new VersionStore();
        // Loading runs at construction, so values stored in preferences are read once and are not
        // refreshed afterwards.
        loadVersions();
    }

    private void loadVersions() {
        currentVersion = new VersionInfo(121, "2.3.0");
        // -1 and the empty name stand for no remote version being recorded yet.
        remoteVersion = new VersionInfo(store.getInt("remote_version_code", -1), store.getString("remote_version_name", ""));
        lastCheckTime = store.getLong("last_check", -1L);
        lastRemindTime = store.getLong("last_remind", -1L);
        damagedVersions = store.getString("damaged_versions", "");
        // With nothing stored, this defaults to the store listing for the app.
        latestApkUrl = store.getString("latest_apk_url", "market://details?id=com.ixtefen.android.talktalk");
    }

    public VersionInfo getCurrentVersion() {
        if (null == currentVersion) {
            loadVersions();
        }
        return currentVersion;
    }

    /**
     * Preferences are kept under their own "version_manager" file.
     */
    private class VersionStore extends PreferenceStore {
        public VersionStore() {
            init();
        }

        @Override
        protected String getPreferenceName() {
            return "version_manager";
        }
    }
}
