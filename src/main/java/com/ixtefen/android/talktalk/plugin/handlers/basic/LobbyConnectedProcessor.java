/*
 * Reacts to command 235 by telling commandHub that the lobby connection is up and then posting a
 * CONNECTED network status event.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

/**
 * A processor that will be triggered when the lobby connection is connected.
 */
public class LobbyConnectedProcessor extends PacketHandler {
    @Override
    public int getCommandId() {
        return 235;
    }

    @Override
    public void onPacket(byte[] data, int length) {
        Logger.debug("-- lobby server connected!");
        // commandHub is told before the event is posted, so receivers of CONNECTED see it only
        // after onConnected has returned.
        commandHub.onConnected();
        eventDispatcher.post(NetworkStatusEvents.createEvent(ConnectionState.CONNECTED));
    }

    /**
     * Shared status event, also posted by ConnectionFailedProcessor with CONNECTION_FAIL.
     * fromEvent reads the ConnectionState back from the "data" key.
     */
    public static class NetworkStatusEvents {
        public static EventParams createEvent(ConnectionState state) {
            EventParams params = new EventParams("NetworkStatusEvent");
            params.put("data", state);
            return params;
        }

        public static ConnectionState fromEvent(EventParams event) {
            return (ConnectionState) event.getObject("data");
        }
    }

}
