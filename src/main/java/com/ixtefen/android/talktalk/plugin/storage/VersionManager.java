/*
 * Decides whether the app should ask for an update by comparing the built-in version code with a
 * stored remote code and a stored list of damaged versions. The constructor loads every stored
 * value once. onUpdateClicked records the time so that needsUpdate waits a day before asking
 * again.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import com.ixtefen.android.talktalk.plugin.gift.VersionInfo;
import com.ixtefen.android.talktalk.plugin.util.PreferenceStore;

/**
 * helper for version checking
 */
public class VersionManager implements com.ixtefen.android.talktalk.application.AppUpdateChecker {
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
        loadVersions();
    }

    private void loadVersions() {
        currentVersion = new VersionInfo(121, "2.3.0");
        // A default code of -1 can never exceed the current code, so no update is suggested until
        // a remote code is stored.
        remoteVersion = new VersionInfo(store.getInt("remote_version_code", -1), store.getString("remote_version_name", ""));
        lastCheckTime = store.getLong("last_check", -1L);
        // A default of -1 makes the first daily-time check pass.
        lastRemindTime = store.getLong("last_remind", -1L);
        damagedVersions = store.getString("damaged_versions", "");
        latestApkUrl = store.getString("latest_apk_url", "market://details?id=com.ixtefen.android.talktalk");
    }

    public VersionInfo getCurrentVersion() {
        if (null == currentVersion) {
            loadVersions();
        }
        return currentVersion;
    }

    /**
     * A build listed as damaged must always update; otherwise a newer remote version asks once a
     * day after the user last chose to update.
     */
    @Override
    public boolean needsUpdate() {
        int current = getCurrentVersion().getVersionCode();
        // For example, "120, 121" splits into "120" and " 121"; after trimming, 121 matches
        // current build 121 and the method returns true. An empty list gives one empty string,
        // which never matches.
        for (String damaged : damagedVersions.split(",")) {
            if (damaged.trim().equals(String.valueOf(current))) {
                return true;
            }
        }
        return remoteVersion.getVersionCode() > current
                && System.currentTimeMillis() - lastRemindTime > 24 * 60 * 60 * 1000L;
    }

    @Override
    public void onUpdateClicked() {
        lastRemindTime = System.currentTimeMillis();
        // Saved so the one-day wait survives a restart.
        store.putLong("last_remind", lastRemindTime);
    }

    private class VersionStore extends PreferenceStore {
        public VersionStore() {
            // init runs before loadVersions reads from this store, since the VersionManager
            // constructor creates the store first.
            init();
        }

        @Override
        protected String getPreferenceName() {
            return "version_manager";
        }
    }
}
