/*
 * Handles command 0xEC by marking the channel as broken on the connection manager and then posting
 * "ChannelServerDisconnectedEvent". The payload is ignored.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

public class ChannelDisconnectAltHandler extends PacketHandler {

    @Override
    public int getCommandId() {
        return 0xEC;
    }

    @Override
    public void onPacket(byte[] data, int size) {
        commandHub.onChannelBroken();
        eventDispatcher.post("ChannelServerDisconnectedEvent");
    }
}
