/*
 * Holds app settings split across two stores. Scalar values live in a preference store named
 * "setting" that uses the application instance as its context; per-singer share settings live as a
 * JSON file in the FileCache. The constructor reads the shortcut flag, keyboard height and confirm
 * list once, while the other getters read the store on every call. Share settings load lazily on
 * the first getFacebookShare, and putFacebookShare saves only after that load, rewriting the whole
 * file each time.
 */
package com.ixtefen.android.talktalk.application;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.plugin.gift.SingerSettings;
import com.ixtefen.android.talktalk.plugin.util.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.common.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsManager {
	
	private static final String SHORTCUT_CREATED = "shortcut_created";
	private static final String KEYBOARD_HEIGHT = "keyboard_height";
	private static final String CONFIRM_DONT_ASK = "confirm_dont_ask";
	private static final String COVER_PHOTO_URL = "COVER_PHOTO_URL";
	private static final String BROADCAST_TITLE = "BROADCAST_TITLE";
	private static final String STREAMING_OPTION = "streaming_option";
	private static final String LOGGING_ENABLED = "logging_enabled";
	private static final String FACEBOOK_SHARE_FILE_NAME = "FACEBOOK_SHARE_FILE_NAME";
	
	private boolean shortcutCreated = false;
	private int keyboardHeight;
	private String confirmDontAsk = "";
	private List<String> confirmList = new ArrayList<String>();
	// singer_id -> facebook_share
	private SparseArray<SingerSettings> facebookShares = null;
	/**
	 * A field initializer, so init() runs with TalkTalkApplication.getInstance() as its context
	 * before the constructor body loads preferences.
	 */
	private SettingsStore store = new SettingsStore();
	private Gson gson;
	private FileCache fileStore;
	
	public SettingsManager(Gson gson, FileCache fileStore) {
		keyboardHeight = 0;
		this.gson = gson;
		this.fileStore = fileStore;
		loadPreferences();
	}
	
	private class SettingsStore extends PreferenceStore {
		public SettingsStore() {
			init();
		}
		@Override
		protected Context getContext() {
			return TalkTalkApplication.getInstance();
		}

		@Override
		protected String getPreferenceName() {
			return "setting";
		}
	}
	
	private void loadPreferences() {
		shortcutCreated = store.getBoolean(SHORTCUT_CREATED, false);
		keyboardHeight = store.getInt(KEYBOARD_HEIGHT, 0);
		confirmDontAsk = store.getString(CONFIRM_DONT_ASK, "");
		// The check matters because splitting "" on commas yields one empty entry, so an unset
		// value would give a one-item list. With "a,b" the list is [a, b].
		if (TextUtils.isEmpty(confirmDontAsk))
			confirmList = new ArrayList<String>();
		else
			confirmList = new ArrayList<String>(Arrays.asList(confirmDontAsk.split(",")));
	}
	
	public boolean isShortcutCreated() {
		return shortcutCreated;
	}
	
	public void markShortcutCreated() {
		shortcutCreated = true;
		store.putBoolean(SHORTCUT_CREATED, true);
	}
	
	public void setCoverPhotoUrl(String coverPhotoUrl) {
		store.putString(COVER_PHOTO_URL, coverPhotoUrl);
	}
	
	public String getCoverPhotoUrl() {
		return store.getString(COVER_PHOTO_URL, "");
	}
	
	public void clearCoverPhotoUrl() {
		store.putString(COVER_PHOTO_URL, "");
	}
	
	public void setBroadcastTitle(String title) {
		store.putString(BROADCAST_TITLE, title);
	}
	
	public String getBroadcastTitle() {
		return store.getString(BROADCAST_TITLE, "");
	}
	
	public void clearBroadcastTitle() {
		store.putString(BROADCAST_TITLE, "");
	}
	
	public void clearPushButtonState() {
		store.remove("push_button_time");
		store.remove("push_button_interval");
		store.remove("push_button_follower");
	}
	
	private void loadFacebookShares() {
		byte[] data;
		data = fileStore.readFromFilesDir(FACEBOOK_SHARE_FILE_NAME);
		facebookShares = new SparseArray<SingerSettings>();
		// A missing or empty file still leaves an empty, non-null map, so later puts are accepted
		// and gets return null.
		if (data == null || data.length == 0)
			return;
        String facebookShareJson = new String(data);
        // The file must hold a JSON array; getAsJsonArray throws IllegalStateException for any
        // other top-level value.
        JsonArray array = new JsonParser().parse(facebookShareJson).getAsJsonArray();
        for (JsonElement elem : array) {
        	SingerSettings share = gson.fromJson(elem, SingerSettings.class);
        	// Entries are keyed by their own singerId, so when two elements share an id the later
        	// one wins.
        	facebookShares.put(share.singerId, share);
        }
	}
	
	public SingerSettings getFacebookShare(int key) {
		// The first call triggers the file read; keys that are absent return null.
		if (facebookShares == null)
			loadFacebookShares();
		return facebookShares.get(key);
	}
	
	public void putFacebookShare(int key, SingerSettings val) {
		// getFacebookShare must have run once first. Until then the map is null, so the value is
		// logged about and dropped, not saved.
		if (facebookShares == null) {
			Logger.log("FacebookShareList is null");
			return;
		}
		if (val == null)
			return;
        // The caller chooses the key, but a reload re-keys every entry by its singerId, so only a
        // key equal to val.singerId survives unchanged.
        facebookShares.put(key, val);
        List<SingerSettings> list = new ArrayList<SingerSettings>();
        // SparseArray iterates keys in ascending order, so the file is rewritten as one array
        // sorted by key; keys 7 and 3 are saved with 3's settings first.
        for (int i = 0; i < facebookShares.size(); i++) {
        	int id = facebookShares.keyAt(i);
            list.add(facebookShares.get(id));
        }
        Type type = new TypeToken<List<SingerSettings>>() {}.getType();
        String jsonData = gson.toJson(list, type);
        fileStore.saveToFilesAsync(FACEBOOK_SHARE_FILE_NAME, jsonData.getBytes(), true);
	}
	
	public void setStreamingOption(int opt) {
		store.putInt(STREAMING_OPTION, opt);
	}
	
	public int getStreamingOption() {
		return store.getInt(STREAMING_OPTION, 0);
	}
	
	public void setLoggingEnabled(boolean enabled) {
		store.putBoolean(LOGGING_ENABLED, enabled);
	}
	
	public boolean isLoggingEnabled() {
		return store.getBoolean(LOGGING_ENABLED, false);
	}

}
