// Test hooks of the game-platform SDK stand-in (this package stands in for outside code no registry
// serves). By default the platform app counts as installed and every sign-in succeeds with the user
// below, whose token the stand-in lobby accepts. A test's own call changes that.
package com.zalsabex.sdk;

public final class SignInStandIn {
    static volatile boolean installed = true;
    static volatile String uid = "10001";
    static volatile String authToken = "stand-in-token-10001";
    private static SessionStatus nextStatus;
    private static int nextCode;
    private static Exception nextError;

    private SignInStandIn() {
    }

    /** Installed platform, succeeding sign-ins, the default user; forgets the current session. */
    public static synchronized void reset() {
        installed = true;
        setUser("10001", "stand-in-token-10001");
        nextStatus = null;
        nextError = null;
        GGLoginSession.current = null;
    }

    /** Marks the platform app (platform 2) as installed or missing. */
    public static void setPlatformInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** The user that later sign-ins hand out: uid and a non-empty auth token. */
    public static void setUser(String userId, String token) {
        uid = userId;
        authToken = token;
    }

    /** The next sign-in ends CLOSED_WITH_ERROR with this error code. */
    public static synchronized void failNextSignIn(int errorCode) {
        nextStatus = SessionStatus.CLOSED_WITH_ERROR;
        nextCode = errorCode;
    }

    /** The next sign-in ends CLOSED with this code (the app's user-cancelled code). */
    public static synchronized void cancelNextSignIn(int cancelCode) {
        nextStatus = SessionStatus.CLOSED;
        nextCode = cancelCode;
    }

    /** The next sign-in hands this exception to the session callbacks. */
    public static synchronized void throwOnNextSignIn(Exception error) {
        nextStatus = SessionStatus.CLOSED_WITH_ERROR;
        nextCode = -1;
        nextError = error;
    }

    /** Takes the one-shot outcome: {status, code, error}; status null means success. */
    static synchronized Object[] takeOutcome() {
        Object[] outcome = {nextStatus, nextCode, nextError};
        nextStatus = null;
        nextError = null;
        return outcome;
    }
}
