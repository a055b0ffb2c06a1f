/*
 * Forwards video broadcast state changes (command 0xa4) to the event bus. The body is decoded into
 * a VideoBroadcastState and posted as a VideoBroadcastStateEvent under the "data" key. Subscribers
 * read it back with VideoBroadcastStateEvent.fromEvent.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastState;

import java.io.IOException;

public class VideoBroadcastStateHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0xa4;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        VideoBroadcastState state = PacketParser.parseFrom(data, 0, body_len, VideoBroadcastState.class);
        // Posting happens only if decoding returns without throwing IOException.
        eventDispatcher.post(VideoBroadcastStateEvent.toEvent(state));
    }

    public static class VideoBroadcastStateEvent {
        public static EventParams toEvent(VideoBroadcastState state) {
            EventParams params = new EventParams("VideoBroadcastStateEvent");
            params.put("data", state);
            return params;
        }

        public static VideoBroadcastState fromEvent(EventParams params) {
            // Casts the "data" entry, and throws ClassCastException if it holds another type.
            return (VideoBroadcastState) params.getObject("data");
        }
    }
}
