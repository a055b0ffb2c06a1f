/*
 * Handles command 0x72 by parsing the payload into ClearMicQueue; no event is posted. A parse
 * failure throws IOException, which the base write() logs.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ClearMicQueue;

import java.io.IOException;

public class ClearMicQueueHandler extends PacketHandler {

    @Override
    public int getCommandId() {
        return 0x72;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        ClearMicQueue clearMicQueue = PacketParser.parseFrom(data, 0, size, ClearMicQueue.class);
    }
}
