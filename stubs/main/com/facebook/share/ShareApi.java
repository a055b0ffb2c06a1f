// Stand-in for the Facebook SDK (no registry serves a copy the app can use): posts content as the
// signed-in user. It needs an access token with publish_actions; then the Facebook app answers as
// FacebookStandIn says (by default it takes the post).
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookStandIn;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private ShareApi() {
    }

    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || !token.getPermissions().contains("publish_actions")) {
            callback.onError(new FacebookException("publish_actions not granted"));
            return;
        }
        // Where the SDK posts through the Graph API, here no request is made and the answer is
        // whatever FacebookStandIn was told.
        FacebookStandIn.Answer answer = FacebookStandIn.takeShareAnswer();
        if (answer == FacebookStandIn.Answer.OK) {
            callback.onSuccess(new Sharer.Result(FacebookStandIn.post(content)));
        } else if (answer == FacebookStandIn.Answer.CANCEL) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("share refused"));
        }
    }
}
