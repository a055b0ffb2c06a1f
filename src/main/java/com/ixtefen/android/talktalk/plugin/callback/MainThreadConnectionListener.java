/*
 * Reports job-queue connectivity from a flag the app sets, not from the device's network, so the
 * context argument is ignored. setReady stores the flag that isConnected returns, then posts the
 * change to the registered listener on the main thread.
 */
package com.ixtefen.android.talktalk.plugin.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.path.android.jobqueue.network.NetworkEventProvider;
import com.path.android.jobqueue.network.NetworkUtil;

public class MainThreadConnectionListener implements NetworkEventProvider, NetworkUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so a value written on any thread is seen by isConnected callers; starts false, so
     * nothing counts as connected until setReady(true).
     */
    private volatile boolean ready = false;
    private NetworkEventProvider.Listener listener;

    @Override
    public void setListener(NetworkEventProvider.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isConnected(Context context) {
        return ready;
    }

    /**
     * The flag is set before the post, so isConnected(Context) already returns the new value when the
     * listener runs.
     */
    public void setReady(final boolean ready) {
        this.ready = ready;

        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNetworkChange(ready);
                }
            });

        }
    }

}
