/*
 * Relays a kick-user result (command 0x83) to the event bus. The body is decoded into a
 * KickUserResult, wrapped under the "data" key as a KickUserResultEvent and posted. Listeners
 * recover the result through KickUserEvent.fromEvent.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.KickUserResult;

import java.io.IOException;

public class KickUserHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x83;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        KickUserResult result = PacketParser.parseFrom(data, 0, body_len, KickUserResult.class);
        // Only reached when decoding succeeded, so the posted payload is a decoded result.
        eventDispatcher.post(KickUserEvent.toEvent(result));
    }

    public static class KickUserEvent {
        public static EventParams toEvent(KickUserResult result) {
            EventParams params = new EventParams("KickUserResultEvent");
            params.put("data", result);
            return params;
        }
        public static KickUserResult fromEvent(EventParams params) {
            // The cast throws ClassCastException if another type was stored under "data".
            return (KickUserResult) params.getObject("data");
        }
    }
}
