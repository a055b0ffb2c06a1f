/*
 * Handles command 200 by parsing the whole payload into ChannelPushSingerInfo and posting
 * "SingerInfoUpdateEvent" with it under "data". SingerInfoEvents.extractInfo is the matching
 * reader, and it casts the "data" entry back to ChannelPushSingerInfo.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ChannelPushSingerInfo;

import java.io.IOException;

public class SingerInfoHandler extends PacketHandler {

    public static class SingerInfoEvents {
        public static EventParams createEvent(ChannelPushSingerInfo data) {
            EventParams event = new EventParams("SingerInfoUpdateEvent");
            event.put("data", data);
            return event;
        }

        public static ChannelPushSingerInfo extractInfo(EventParams event) {
            return (ChannelPushSingerInfo) event.getObject("data");
        }
    }

    @Override
    public int getCommandId() {
        return 200;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        ChannelPushSingerInfo singerInfo = PacketParser.parseFrom(data, 0, size, ChannelPushSingerInfo.class);
        eventDispatcher.post(SingerInfoEvents.createEvent(singerInfo));
    }
}
