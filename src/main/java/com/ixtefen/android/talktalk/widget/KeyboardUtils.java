/*
 * Hides the soft keyboard for a view's window, using the input method service fetched through the
 * PluginManager instance. If hiding by window token throws, it falls back to toggling the soft
 * input instead.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

public class KeyboardUtils {
    public static void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) PluginManager.getInstance()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            try {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
