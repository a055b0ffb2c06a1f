// Stand-in for the game-platform SDK's SSO request handler (outside code no registry serves).
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Intent;

public class ZalsaBexAuthRequestHandler {
    private final AuthClient client;
    private AuthClient.AuthClientRequest pendingRequest;

    public ZalsaBexAuthRequestHandler(AuthClient client) {
        this.client = client;
    }

    public void setPendingRequest(AuthClient.AuthClientRequest request) {
        pendingRequest = request;
    }

    /**
     * A cancelled hand-off gives CANCELLED; otherwise the platform app answers as SignInStandIn
     * says: the user's token, or the test's (non-zero) error code. A failure is reported to the
     * current session too.
     */
    void onActivityResult(int resultCode, Intent data) {
        if (pendingRequest == null) {
            return;
        }
        AuthClient.Result result = new AuthClient.Result();
        Object[] outcome = resultCode == Activity.RESULT_OK ? SignInStandIn.takeOutcome() : null;
        if (outcome == null) {
            result.resultCode = AuthClient.Result.CANCELLED;
        } else if (outcome[0] != null) {
            result.resultCode = (Integer) outcome[1];
        } else if (!SignInStandIn.installed) {
            result.resultCode = AuthClient.Result.PLATFORM_MISSING;
        } else {
            result.uid = SignInStandIn.uid;
            result.authToken = SignInStandIn.authToken;
        }
        pendingRequest = null;
        if (AuthClient.Result.isError(result.resultCode)) {
            // A failed hand-off closes the session, as GGPlatform.handleActivityResult closes it.
            GGLoginSession.current.finish(SessionStatus.CLOSED_WITH_ERROR, result.resultCode, null, null);
        }
        client.complete(result);
    }
}
