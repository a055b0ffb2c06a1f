/*
 * Delivers public chat messages (command 0x30) to the event bus. Each body is decoded into a
 * RecvPublicChat and posted as a ReceivePublicChatEvent under the "data" key. Listeners unwrap it
 * with PublicChatEvent.fromEvent.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.RecvPublicChat;

import java.io.IOException;

public class RecvPublicChatHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x30;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        RecvPublicChat chat = PacketParser.parseFrom(data, 0, body_len, RecvPublicChat.class);
        // One event is posted per packet, in the order the packets reach onPacket.
        eventDispatcher.post(PublicChatEvent.toEvent(chat));
    }

    public static class PublicChatEvent {
        public static EventParams toEvent(RecvPublicChat chat) {
            EventParams params = new EventParams("ReceivePublicChatEvent");
            params.put("data", chat);
            return params;
        }
        public static RecvPublicChat fromEvent(EventParams params) {
            // Throws ClassCastException if "data" does not hold a RecvPublicChat.
            return (RecvPublicChat) params.getObject("data");
        }
    }
}
