/*
 * Forwards mic queue updates (command 0x42) to the event bus. The body is decoded into
 * MicQueueInfo and posted under the "data" key as a MicQueueInfoIncomingEvent. Subscribers read it
 * back with MicQueueInfoEvent.fromEvent.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.MicQueueInfo;

import java.io.IOException;

public class MicQueueInfoHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x42;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        MicQueueInfo info = PacketParser.parseFrom(data, 0, body_len, MicQueueInfo.class);
        // Posting happens only after decoding returns; a decode failure throws before anything is
        // posted.
        eventDispatcher.post(MicQueueInfoEvent.toEvent(info));
    }

    public static class MicQueueInfoEvent {
        public static EventParams toEvent(MicQueueInfo info) {
            EventParams params = new EventParams("MicQueueInfoIncomingEvent");
            params.put("data", info);
            return params;
        }

        public static MicQueueInfo fromEvent(EventParams params) {
            // The cast assumes the event was built by toEvent and throws ClassCastException on any
            // other payload.
            return (MicQueueInfo) params.getObject("data");
        }
    }
}
