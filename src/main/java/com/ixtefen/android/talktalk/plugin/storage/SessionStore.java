/*
 * Keeps the signed-in user's login state in the "user_session" preferences and the profile as JSON
 * in profile.json. The constructor copies login type, guest flag and access token into fields. The
 * setters and clearSession then keep those fields in step with the stored values. Session id,
 * token and uid are read straight from preferences on each call.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import android.text.TextUtils;
import android.util.Pair;

import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.util.PreferenceStore;
import com.google.gson.Gson;

public class SessionStore {
    private final String sessionKey = "zalsabex_session";
    private final String tokenKey = "zalsabex_token";
    private final String uidKey = "zalsabex_uid";
    private final String loginTypeKey = "login_type";
    private Gson gson;
    private FileCache fileStorage;
    private SessionPreferences prefs;
    private String accessToken;
    private int loginType;
    private boolean isGuest = true;

    public SessionStore(Gson gson, FileCache fileStorage) {
        this.gson = gson;
        this.fileStorage = fileStorage;
        this.prefs = new SessionPreferences();
        // With these defaults a fresh install reads as a guest with login type 0 and an empty
        // token.
        loginType = prefs.getInt(loginTypeKey, 0);
        isGuest = prefs.getBoolean("is_guest", true);
        accessToken = prefs.getString("token", "");
    }

    public UserProfile getProfile() {
        // Missing, empty or null-parsing data yields a blank UserProfile, so callers never receive
        // null.
        byte[] bytes = fileStorage.readFromFilesDir("profile.json");
        UserProfile profile = null;
        if (bytes != null && bytes.length != 0) {
            String json = new String(bytes);
            profile = gson.fromJson(json, UserProfile.class);
        }
        return profile == null ? new UserProfile() : profile;
    }

    public Pair<String, String> getSavedSession(int uid) {
        // A different uid, such as 8 against a stored 7, deletes the saved session and token and
        // returns null. For the same uid a pair comes back when either value is non-empty.
        int currentId = prefs.getInt(uidKey, 0);
        if (currentId != uid) {
            prefs.remove(sessionKey);
            prefs.remove(tokenKey);
        } else {
            String session = prefs.getString(sessionKey, "");
            String token = prefs.getString(tokenKey, "");
            if (!TextUtils.isEmpty(session) || !TextUtils.isEmpty(token)) {
                return new Pair<>(session, token);
            }
        }
        return null;
    }

    public String getSessionId() {
        String session = prefs.getString(sessionKey, "");
        return session;
    }

    public void saveLogin(boolean passwordLogin, boolean tokenLogin, boolean otherLogin, boolean guest, String un, String pw) {
        // Type codes are 1 for password (which also stores the username and password), 2 for token
        // and 3 for other. A guest login, or a non-guest call with no flag set, keeps the previous
        // type, which is saved again along with the guest flag.
        if (!guest) {
            if (passwordLogin) {
                loginType = 1;
                prefs.putString("username", un);
                prefs.putString("password", pw);
            } else if (tokenLogin) {
                loginType = 2;
            } else if (otherLogin) {
                loginType = 3;
            }
        }
        isGuest = guest;
        prefs.putBoolean("is_guest", isGuest);
        prefs.putInt(loginTypeKey, loginType);
    }

    public void saveSession(int uid, String session, String token) {
        prefs.putInt(uidKey, uid);
        prefs.putString(sessionKey, session);
        prefs.putString(tokenKey, token);
    }

    void saveProfile(UserProfile profile) {
        String json = gson.toJson(profile);
        // Written to the same profile.json that getProfile reads.
        fileStorage.saveToFilesAsync("profile.json", json.getBytes(), true);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
        // The new value is also stored under "token", where the constructor reloads it.
        prefs.putString("token", this.accessToken);
        com.common.log.Logger.info("setChannelAccessToken");
    }

    public void saveFileToken(String cache, long time) {
        prefs.putString("file_token", cache);
        prefs.putLong("file_token_exp", time);
    }

    public String getFileToken() {
        return prefs.getString("file_token", "");
    }

    public void setPaymentToken(String token) {
        prefs.putString("payment_token", token);
    }

    public String getPaymentToken() {
        return prefs.getString("payment_token", "");
    }

    public void setPaymentUid(String uid) {
        prefs.putString("payment_uid", uid);
    }

    public String getPaymentUid() {
        return prefs.getString("payment_uid", "");
    }

    public void setPaymentPlatform(int platform) {
        prefs.putInt("payment_platform", platform);
    }

    public int getPaymentPlatform() {
        // Defaults to platform 1 when never set.
        return prefs.getInt("payment_platform", 1);
    }

    public boolean isFileTokenValid() {
        long exp = prefs.getLong("file_token_exp", 0);
        long now = System.currentTimeMillis();
        // Valid while fewer than 12*60*60*1000 = 43,200,000 ms have passed since the stored time:
        // saved 5 hours ago is valid, 13 hours ago is not. With nothing stored the time is 0 and
        // the check fails.
        return now - exp < 12 * 60 * 60 * 1000;
    }

    /**
     * Clears credentials, login type, guest flag, file and payment tokens and the profile file,
     * then resets the fields. The session, token and uid keys used by getSavedSession are left in
     * place. accessToken becomes null here, not the empty string the constructor uses.
     */
    public void clearSession() {
        prefs.remove("username");
        prefs.remove("password");
        prefs.remove("is_guest");
        prefs.remove("token");
        prefs.remove(loginTypeKey);
        prefs.remove("file_token");
        prefs.remove("file_token_exp");
        prefs.remove("payment_token");
        prefs.remove("payment_uid");
        prefs.remove("payment_platform");
        isGuest = true;
        fileStorage.deleteFromFilesDir("profile.json");
        loginType = 0;
        accessToken = null;
    }

    /** Whether a broadcaster's shows go to Facebook when nothing was chosen for them yet. */
    public boolean isAutoShare() {
        return prefs.getBoolean("auto_share", false);
    }

    public boolean isTokenLogin() {
        // True only for the token login code 2 set in saveLogin.
        return loginType == 2;
    }

    public boolean isGuestLogin() {
        return this.isGuest;
    }

    /**
     * Preferences subclass that names its store "user_session"; its constructor calls init() after
     * the superclass constructor.
     */
    private class SessionPreferences extends PreferenceStore {

        public SessionPreferences() {
            super();
            init();
        }

        @Override
        protected String getPreferenceName() {
            return "user_session";
        }
    }
}
