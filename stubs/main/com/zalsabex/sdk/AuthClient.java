// Stand-in for the game-platform SDK's SSO client (outside code no registry serves). The platform
// app's hand-off result is answered from SignInStandIn: the user's token, or the test's error code.
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class AuthClient {
    public interface OnAuthCompleted {
        void onAuthComplete(Result result);
    }

    public static class Result implements Serializable {
        public static final int SUCCESS = 0;
        public static final int CANCELLED = 1;
        public static final int PLATFORM_MISSING = 2;

        public int resultCode;
        public String uid;
        public String authToken;

        public static boolean isError(int code) {
            return code != SUCCESS;
        }
    }

    public static class AuthClientRequest {
        final int requestCode;
        GGLoginSession.SessionProvider provider = GGLoginSession.SessionProvider.ZALSABEX;

        public AuthClientRequest(ActivityLauncher launcher, String redirectName, int requestCode,
                boolean allowWebFallback, String appId, String appKey) {
            this.requestCode = requestCode;
        }

        public void setSessionProvider(GGLoginSession.SessionProvider sessionProvider) {
            provider = sessionProvider;
        }
    }

    private OnAuthCompleted onAuthCompleted;
    private ZalsaBexAuthRequestHandler handler;
    private AuthClientRequest pendingRequest;

    public void setContext(Activity activity) {
    }

    public void setOnAuthCompleted(OnAuthCompleted callback) {
        onAuthCompleted = callback;
    }

    public void setCurrentHandler(ZalsaBexAuthRequestHandler requestHandler) {
        handler = requestHandler;
    }

    public void setPendingRequest(AuthClientRequest request) {
        pendingRequest = request;
    }

    /** Hands a result for the pending request's code to the current handler; others are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handler != null && pendingRequest != null && requestCode == pendingRequest.requestCode) {
            pendingRequest = null;
            handler.onActivityResult(resultCode, data);
        }
    }

    void complete(Result result) {
        if (onAuthCompleted != null) {
            onAuthCompleted.onAuthComplete(result);
        }
    }
}
