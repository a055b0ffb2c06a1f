// Stand-in for the Facebook SDK (no registry serves a copy the app can use): a result callback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
