/*
 * Handles command 0x11 by parsing the payload into JoinSubChannelErrorInfo, then posting an
 * "ErrorJoinChannelResultEvent" that carries no parameters. If parsing throws IOException, nothing
 * is posted.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.JoinSubChannelErrorInfo;

import java.io.IOException;

public class JoinErrorHandler extends PacketHandler {

    public static class JoinErrorEvents {
        /**
         * The event carries no data, so subscribers learn only that a join failed, not why.
         */
        public static EventParams createEvent() {
            EventParams event = new EventParams("ErrorJoinChannelResultEvent");
            return event;
        }
    }

    @Override
    public int getCommandId() {
        return 0x11;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        JoinSubChannelErrorInfo joinSubChannelResult = PacketParser.parseFrom
                (data, 0, size, JoinSubChannelErrorInfo.class);
        eventDispatcher.post(JoinErrorEvents.createEvent());
    }
}
