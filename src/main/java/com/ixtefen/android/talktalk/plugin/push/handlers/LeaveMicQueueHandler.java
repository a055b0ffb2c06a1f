/*
 * Handles command 0x41 by decoding the packet body into a LeaveMicQueue object. An IOException
 * from decoding propagates to the caller.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.LeaveMicQueue;

import java.io.IOException;

public class LeaveMicQueueHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x41;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        // Reads body_len bytes from offset 0 of data.
        LeaveMicQueue leave = PacketParser.parseFrom(data, 0, body_len, LeaveMicQueue.class);
    }
}
