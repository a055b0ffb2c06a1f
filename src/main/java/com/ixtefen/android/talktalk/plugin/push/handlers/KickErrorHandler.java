/*
 * Handles command 0x14 by decoding a KickErrorInfo and then posting a
 * KickedJoinChannelResultEvent. The event carries no payload, so listeners learn only that the
 * kick happened.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.KickErrorInfo;

import java.io.IOException;

public class KickErrorHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x14;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        // Decoding comes first, so a malformed body throws before any event is posted.
        KickErrorInfo info = PacketParser.parseFrom(data, 0, body_len, KickErrorInfo.class);
        eventDispatcher.post(KickedJoinChannelEvent.newEvent());
    }

    public static class KickedJoinChannelEvent {
        public static EventParams newEvent() {
            // A new EventParams is created for each call, with only the event name set.
            EventParams params = new EventParams("KickedJoinChannelResultEvent");
            return params;
        }
    }
}
