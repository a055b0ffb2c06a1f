/*
 * Relays another user's leave notice (command 0x01) to the event bus. The body is decoded into a
 * LeaveChannelResult and posted as an OtherUserLeaveChannelEvent. Listeners unwrap it with
 * OtherUserLeaveChannelEvent.fromEvent, which reads the "data" key.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.LeaveChannelResult;

import java.io.IOException;

public class LeaveChannelHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x01;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        LeaveChannelResult result = PacketParser.parseFrom(data, 0, body_len, LeaveChannelResult.class);
        // The event name and the "data" key must match what fromEvent and the subscribers expect.
        eventDispatcher.post(OtherUserLeaveChannelEvent.toEvent(result));
    }

    public static class OtherUserLeaveChannelEvent {
        public static EventParams toEvent(LeaveChannelResult result) {
            EventParams params = new EventParams("OtherUserLeaveChannelEvent");
            params.put("data", result);
            return params;
        }
        public static LeaveChannelResult fromEvent(EventParams params) {
            // Casts whatever is stored under "data"; a different type throws ClassCastException.
            return (LeaveChannelResult) params.getObject("data");
        }
    }
}
