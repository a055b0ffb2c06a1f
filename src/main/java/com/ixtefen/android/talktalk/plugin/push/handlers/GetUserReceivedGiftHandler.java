/*
 * Handles push packets with command id 0xc0 by decoding the body into a
 * GetUserReceivedGiftResponse; an IOException thrown while decoding propagates out of onPacket.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse;

import java.io.IOException;

public class GetUserReceivedGiftHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0xc0;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        // Decoding starts at offset 0 with length body_len, so the bytes of data beyond body_len
        // are not part of this message.
        GetUserReceivedGiftResponse response = PacketParser.parseFrom(data, 0, body_len, GetUserReceivedGiftResponse.class);
    }
}
