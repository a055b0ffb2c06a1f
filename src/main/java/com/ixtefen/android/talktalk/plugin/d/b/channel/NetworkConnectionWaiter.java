/*
 * Blocks until the lobby connection is up or has failed, for at most ten seconds. If
 * ConnectionManager already reports a connection, it returns true at once. Otherwise it registers
 * its receiver on the plugin event bus, asks ConnectionManager to reset the connection, and waits
 * on a one-shot latch. The receiver opens that latch on a CONNECTED or CONNECTION_FAIL status
 * event.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.handlers.basic.LobbyConnectedProcessor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NetworkConnectionWaiter {

    private EventReceiver eventListener;
    /**
     * Has a count of one and is never replaced, so each instance serves a single wait; once it has
     * opened, a later await returns at once.
     */
    private CountDownLatch connectedLatch = new CountDownLatch(1);
    private volatile boolean connected = false;

    {
        eventListener = new EventReceiver() {

            @Override
            protected void onReceive(Context context, EventParams event) {
                ConnectionState state = LobbyConnectedProcessor.NetworkStatusEvents.fromEvent(event);

                // Any other connection state is ignored and the wait goes on.
                if (state == ConnectionState.CONNECTED) {
                    connected = true;
                    connectedLatch.countDown();
                } else if (state == ConnectionState.CONNECTION_FAIL) {
                    connected = false;
                    connectedLatch.countDown();
                }

            }

            @Override
            protected EventFilter getFilter() {
                EventFilter filter = new EventFilter();
                filter.addAction("NetworkStatusEvent");
                return filter;
            }
        };
    }

    public boolean waitForConnection() {
        boolean isConnected = ConnectionManager.getInstance().isConnected();

        if(isConnected) {
            return true;
        } else {
            // Registered before resetConnection, so a status event raised during the reset is not
            // missed.
            PluginManager.getInstance().getEventBus().register(eventListener);
            ConnectionManager.getInstance().resetConnection();

            try {
                // The boolean from await is ignored: on timeout, connected is still false and the
                // method returns false.
                connectedLatch.await(10, TimeUnit.SECONDS);

            } catch (InterruptedException e) {
                Logger.error(e);
            } finally {
                // Unregistered in finally, so the receiver leaves the bus on every path, including
                // an interrupt.
                PluginManager.getInstance().getEventBus().unregister(eventListener);
            }

            return connected;
        }
    }
}
