package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

/**
 * A processor that handles a failed connection.
 */
public class ConnectionFailedProcessor extends PacketHandler {
    ConnectionManager connection = ConnectionManager.getInstance();

    @Override
    public int getCommandId() {
        return 237;
    }

    /**
     * The packet bytes are ignored; any packet with this command counts as a failed connection and
     * is handed to the connection manager as a disconnect; waiters hear CONNECTION_FAIL.
     */
    @Override
    public void onPacket(byte[] packet, int readableLength) {
        Logger.error("Connection failed");
        connection.onDisconnected();
        eventDispatcher.post(LobbyConnectedProcessor.NetworkStatusEvents.createEvent(ConnectionState.CONNECTION_FAIL));
    }
}
