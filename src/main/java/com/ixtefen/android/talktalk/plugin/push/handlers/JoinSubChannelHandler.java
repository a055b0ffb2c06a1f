/*
 * Handles command 0x06 by decoding the packet body into a JoinSubChannelResult. Decoding failures
 * surface as an IOException from onPacket.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.JoinSubChannelResult;

import java.io.IOException;

public class JoinSubChannelHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x06;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        // Reads body_len bytes starting at offset 0 of data.
        JoinSubChannelResult result = PacketParser.parseFrom(data, 0, body_len, JoinSubChannelResult.class);
    }
}
