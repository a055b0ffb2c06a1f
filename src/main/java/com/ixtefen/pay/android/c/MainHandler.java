/*
 * Lazily created singleton around a Handler bound to the main looper, letting callers on any
 * thread post, delay or cancel Runnables on the UI thread.
 */
package com.ixtefen.pay.android.c;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private static MainHandler instance;
    private Handler handler;

    private MainHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, int milli) {
        handler.postDelayed(r, milli);
    }

    /**
     * Removes only pending posts of this exact Runnable instance, so callers must keep the
     * reference they posted.
     */
    public void cancel(Runnable r) {
        handler.removeCallbacks(r);
    }
}
