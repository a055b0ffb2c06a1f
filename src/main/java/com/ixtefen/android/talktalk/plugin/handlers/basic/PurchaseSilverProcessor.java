/*
 * Claims command 86 and parses each packet into a PurchaseSilverReply. An IOException from parsing
 * passes out of onPacket to its caller.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.PurchaseSilverReply;

import java.io.IOException;

public class PurchaseSilverProcessor extends PacketHandler {
    @Override
    public int getCommandId() {
        return 86;
    }

    @Override
    public void onPacket(byte[] packet, int readableLength) throws IOException {
        PurchaseSilverReply result = PacketParser.parseFrom(packet, 0, readableLength, PurchaseSilverReply.class);
    }
}
