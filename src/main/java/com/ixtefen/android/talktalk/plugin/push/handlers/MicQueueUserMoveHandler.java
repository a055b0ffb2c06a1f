/*
 * Handles command 0x73 by decoding the packet body into a MicQueueUserMove. Decoding errors
 * propagate as an IOException.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.MicQueueUserMove;

import java.io.IOException;

public class MicQueueUserMoveHandler extends PacketHandler {

    @Override
    public int getCommandId() {
        return 0x73;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        // Reads body_len bytes starting at offset 0 of data.
        MicQueueUserMove move = PacketParser.parseFrom(data, 0, body_len, MicQueueUserMove.class);
    }
}
