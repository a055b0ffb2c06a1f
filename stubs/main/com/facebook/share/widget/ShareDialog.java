// Stand-in for the Facebook SDK (no registry serves a copy the app can use): the share dialog. The
// Facebook app answers at once (as FacebookStandIn says) through the registered callback manager,
// as its activity result would.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookStandIn;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private CallbackManager callbackManager;

    /**
     * The activity is ignored here and no dialog is ever shown, whereas the real ShareDialog uses
     * it to open the Facebook app or a web share dialog.
     */
    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager = manager;
        manager.registerCallback(CallbackManager.SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                callback.onSuccess(new Sharer.Result(data.getStringExtra("post_id")));
            }
            return true;
        });
    }

    public void show(ShareContent content) {
        FacebookStandIn.Answer answer = FacebookStandIn.takeShareAnswer();
        Intent data = new Intent();
        if (answer == FacebookStandIn.Answer.OK) {
            data.putExtra("post_id", FacebookStandIn.post(content));
        } else {
            data.putExtra("error", "share refused");
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(CallbackManager.SHARE_REQUEST_CODE,
                    answer == FacebookStandIn.Answer.CANCEL ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
    }
}
