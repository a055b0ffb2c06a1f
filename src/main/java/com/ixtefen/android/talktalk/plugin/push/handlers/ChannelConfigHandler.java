/*
 * Handles command 5 by parsing the whole payload, from offset 0 for size bytes, into
 * ChannelAllInfo. It then posts a "ReceiveChannelConfigEvent" that carries the parsed object under
 * "data". Subscribers read it back with ChannelConfigEvents.extractInfo, which casts that entry,
 * so the producer and reader must agree on the key.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ChannelAllInfo;

import java.io.IOException;

public class ChannelConfigHandler extends PacketHandler {

    public static class ChannelConfigEvents {
        public static EventParams createEvent(ChannelAllInfo data) {
            EventParams event = new EventParams("ReceiveChannelConfigEvent");
            event.put("data", data);
            return event;
        }

        public static ChannelAllInfo extractInfo(EventParams event) {
            return (ChannelAllInfo) event.getObject("data");
        }
    }

    @Override
    public int getCommandId() {
        return 5;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        ChannelAllInfo channelAllInfo = PacketParser.parseFrom(data, 0, size, ChannelAllInfo.class);
        eventDispatcher.post(ChannelConfigEvents.createEvent(channelAllInfo));
    }
}
