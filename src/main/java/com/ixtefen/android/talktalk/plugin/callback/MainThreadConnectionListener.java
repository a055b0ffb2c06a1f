package com.ixtefen.android.talktalk.plugin.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.d.a.a.f.a_2;
import com.d.a.a.f.b_2;

/**
 * Holds a ready flag and reports each change of it to the registered listener on the main thread.
 */
public class MainThreadConnectionListener implements a_2, b_2 {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready = false;
    private a_2.a_3 listener;

    @Override
    public void a(a_2.a_3 listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(Context context) {
        return ready;
    }

    /**
     * The flag is set before the post, so a(Context) already returns the new value when the
     * listener runs.
     */
    public void setReady(final boolean ready) {
        this.ready = ready;

        if (listener != null) {
            // Captures the final parameter, so each post delivers the value of that call even if
            // the flag changes again.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(ready);
                }
            });

        }
    }

}
