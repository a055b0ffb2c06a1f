// Stand-in for the Facebook SDK (no registry serves a copy the app can use): routes activity
// results to the login and share callbacks registered for their request codes.
package com.facebook;

import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface CallbackManager {
    int LOGIN_REQUEST_CODE = 64206;
    int SHARE_REQUEST_CODE = 64207;

    /** True when a callback was registered for the request code and took the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /** Registers a callback for a request code (the login and share stand-ins use this). */
    void registerCallback(int requestCode, Callback callback);

    class Factory {
        public static CallbackManager create() {
            Map<Integer, Callback> callbacks = new ConcurrentHashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Callback callback = callbacks.get(requestCode);
                    return callback != null && callback.onActivityResult(resultCode, data);
                }

                @Override
                public void registerCallback(int requestCode, Callback callback) {
                    callbacks.put(requestCode, callback);
                }
            };
        }
    }
}
