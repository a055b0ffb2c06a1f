/*
 * Handles command 0xEB without reading its payload. It tells the connection manager the channel
 * has resumed, logs the connection, and only then posts "ChannelServerConnectedEvent".
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

public class ChannelConnectedHandler extends PacketHandler {

    @Override
    public int getCommandId() {
        return 0xEB;
    }

    @Override
    public void onPacket(byte[] data, int size) {
        commandHub.onChannelResumed();
        com.common.log.Logger.info("Channel server connected!");
        eventDispatcher.post("ChannelServerConnectedEvent");
    }
}
