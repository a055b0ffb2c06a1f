// Stand-in for the Facebook SDK (no registry serves a copy the app can use): login for permissions.
// The Facebook app answers at once (as FacebookStandIn says) through the registered callback
// manager, as its activity result would; a granted login becomes the current access token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookStandIn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private volatile CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<LoginResult> callback) {
        callbackManager = manager;
        manager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                Set<String> granted = new HashSet<>(data.getStringArrayListExtra("granted"));
                Set<String> all = new HashSet<>(granted);
                AccessToken old = AccessToken.getCurrentAccessToken();
                if (old != null) {
                    all.addAll(old.getPermissions());
                }
                AccessToken.setCurrentAccessToken(new AccessToken(all));
                callback.onSuccess(new LoginResult(granted));
            }
            return true;
        });
    }

    /**
     * The SDK opens the Facebook login screen and throws a FacebookException for read permissions;
     * this stub ignores the activity, answers at once and drops the answer when no callback
     * manager was registered.
     */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        FacebookStandIn.Answer answer = FacebookStandIn.takeLoginAnswer();
        Intent data = new Intent().putStringArrayListExtra("granted",
                answer == FacebookStandIn.Answer.OK ? new ArrayList<>(permissions) : new ArrayList<>());
        if (answer == FacebookStandIn.Answer.ERROR) {
            data.putExtra("error", "login refused");
        }
        CallbackManager manager = callbackManager;
        if (manager != null) {
            manager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE,
                    answer == FacebookStandIn.Answer.CANCEL ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
    }
}
