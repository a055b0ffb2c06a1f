/*
 * Handles command 130 by parsing the payload into ForceLeaveChannel and posting
 * "ForceLeaveChannelEvent" with it under "data". ForceLeaveEvents.extractChannel casts that entry
 * back, so the event name and key must stay paired with the subscribers that read them.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ForceLeaveChannel;

import java.io.IOException;

public class ForceLeaveHandler extends PacketHandler {

    public static class ForceLeaveEvents {
        public static EventParams createEvent(ForceLeaveChannel data) {
            EventParams event = new EventParams("ForceLeaveChannelEvent");
            event.put("data", data);
            return event;
        }

        public static ForceLeaveChannel extractChannel(EventParams event) {
            return (ForceLeaveChannel) event.getObject("data");
        }
    }

    @Override
    public int getCommandId() {
        return 130;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        ForceLeaveChannel forceLeave = PacketParser.parseFrom(data, 0, size, ForceLeaveChannel.class);
        eventDispatcher.post(ForceLeaveEvents.createEvent(forceLeave));
    }
}
