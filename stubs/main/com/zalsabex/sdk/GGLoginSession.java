// Stand-in for the game-platform SDK's login session (outside code no registry serves). Signing in
// asks SignInStandIn for the outcome: by default TOKEN_AVAILABLE with a token (uid, auth token) the
// stand-in lobby accepts. A signed-in token is kept in preferences, as the last login.
package com.zalsabex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GGLoginSession {
    public enum SessionProvider {
        GARENA(1), ZALSABEX(2), FACEBOOK(3), GUEST(4);

        private final int value;

        SessionProvider(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface SessionCallback {
        void onSessionProcessed(GGLoginSession session, Exception exception);
    }

    public static final class Token {
        private final String uid;
        private final String authToken;
        private final long expiryTimestamp;

        Token(String uid, String authToken, long expiryTimestamp) {
            this.uid = uid;
            this.authToken = authToken;
            this.expiryTimestamp = expiryTimestamp;
        }

        public String getUid() {
            return uid;
        }

        public String getAuthToken() {
            return authToken;
        }

        /** Seconds since the epoch. */
        public long getExpiryTimestamp() {
            return expiryTimestamp;
        }
    }

    static final String PREFS = "com.zalsabex.sdk.session";
    static volatile GGLoginSession current;

    final Context context;
    final String applicationId;
    String applicationKey;
    final SessionProvider provider;
    final int requestCode;
    private SessionStatus status = SessionStatus.CLOSED;
    private int errorCode;
    private Token token;
    private final List<SessionCallback> callbacks = new ArrayList<>();

    GGLoginSession(Builder b) {
        context = b.context == null ? null : b.context.getApplicationContext();
        applicationId = b.applicationId;
        applicationKey = b.applicationKey;
        provider = b.provider;
        requestCode = b.requestCode;
    }

    public static GGLoginSession getCurrentSession() {
        return current;
    }

    /** Forgets the current session and the last login; true if there was a session. */
    public static boolean clearSession() {
        GGLoginSession session = current;
        current = null;
        if (session != null && session.context != null) {
            session.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
        return session != null;
    }

    public static boolean checkSessionValidity() {
        GGLoginSession session = current;
        return session != null && session.status == SessionStatus.TOKEN_AVAILABLE && !session.hasCachedTokenExpired();
    }

    public void setApplicationKey(String key) {
        applicationKey = key;
    }

    public SessionProvider getSessionProvider() {
        return provider;
    }

    public String getOpenId() {
        // The open id here is just the uid with a fixed prefix, or an empty string before any
        // sign-in, unlike the SDK, where it comes with the platform's sign-in response.
        return token == null ? "" : "open-" + token.uid;
    }

    public boolean hasCachedTokenExpired() {
        return token == null || token.expiryTimestamp * 1000 < System.currentTimeMillis();
    }

    public Token getTokenValue() {
        return token;
    }

    public SessionStatus getSessionStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void addSessionCallback(SessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Runs a sign-in through the stand-in platform app: OPENING, then the outcome. */
    void signIn() {
        // This sign-in finishes synchronously on the caller's thread, with no activity launched
        // and no network call. Callbacks therefore see OPENING and then the outcome before signIn
        // returns, whereas the SDK hands off to the platform app and reports the result later.
        finish(SessionStatus.OPENING, 0, null, null);
        Object[] outcome = SignInStandIn.takeOutcome();
        if (outcome[0] != null) {
            finish((SessionStatus) outcome[0], (Integer) outcome[1], (Exception) outcome[2], null);
        } else if (SignInStandIn.installed || provider != SessionProvider.ZALSABEX) {
            boolean keep = token != null && !hasCachedTokenExpired();
            finish(SessionStatus.TOKEN_AVAILABLE, 0, null, keep ? token : newToken(SignInStandIn.uid, SignInStandIn.authToken));
        } else {
            finish(SessionStatus.CLOSED_WITH_ERROR, -1, new IllegalStateException("platform app not installed"), null);
        }
    }

    static Token newToken(String uid, String authToken) {
        // Expiry is always 30 days from now in this stub, where the SDK uses the expiry that the
        // platform returns with the token.
        return new Token(uid, authToken, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.DAYS.toSeconds(30));
    }

    void finish(SessionStatus newStatus, int code, Exception error, Token newToken) {
        status = newStatus;
        errorCode = code;
        if (newStatus == SessionStatus.TOKEN_AVAILABLE) {
            token = newToken;
            current = this;
            if (context != null) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("uid", token.uid)
                        .putString("token", token.authToken).putLong("expiry", token.expiryTimestamp)
                        .putString("app_id", applicationId).putInt("provider", provider.value).apply();
            }
        } else if (newStatus != SessionStatus.OPENING && current == this) {
            current = null;
        }
        for (SessionCallback callback : new ArrayList<>(callbacks)) {
            callback.onSessionProcessed(this, error);
        }
    }

    /** The last login kept in preferences, or null when there is none or it has expired. */
    static GGLoginSession restore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("token", null) == null) {
            return null;
        }
        SessionProvider provider = SessionProvider.ZALSABEX;
        for (SessionProvider p : SessionProvider.values()) {
            if (p.value == prefs.getInt("provider", 2)) {
                provider = p;
            }
        }
        GGLoginSession session = new Builder(context).setApplicationId(prefs.getString("app_id", null))
                .setSessionProvider(provider).build();
        session.token = new Token(prefs.getString("uid", ""), prefs.getString("token", ""), prefs.getLong("expiry", 0));
        session.status = SessionStatus.TOKEN_AVAILABLE;
        return session.hasCachedTokenExpired() ? null : session;
    }

    public static class Builder {
        private final Context context;
        private String applicationId;
        private String applicationKey;
        private SessionProvider provider = SessionProvider.ZALSABEX;
        private int requestCode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String id) {
            applicationId = id;
            return this;
        }

        public Builder setApplicationKey(String key) {
            applicationKey = key;
            return this;
        }

        public Builder setAuthMode(AuthMode mode) {
            return this;
        }

        public Builder setSessionProvider(SessionProvider sessionProvider) {
            provider = sessionProvider;
            return this;
        }

        public Builder setRequestCode(int code) {
            requestCode = code;
            return this;
        }

        public GGLoginSession build() {
            return new GGLoginSession(this);
        }
    }
}
