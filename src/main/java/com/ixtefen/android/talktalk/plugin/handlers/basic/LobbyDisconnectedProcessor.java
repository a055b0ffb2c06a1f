/*
 * On command 236 it only tells commandHub that the lobby connection dropped. Unlike the connected
 * and failed handlers, it posts no status event.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

/**
 * A processor handle the lobby disconnection.
 */
public class LobbyDisconnectedProcessor extends PacketHandler {
    @Override
    public int getCommandId() {
        return 236;
    }

    @Override
    public void onPacket(byte[] data, int length) {
        commandHub.onDisconnected();
    }
}
