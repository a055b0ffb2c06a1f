/*
 * Handles server error packets under command 32. Each packet is parsed into ErrorInfo. Then an
 * event named by ErrorCodes.mapCode(2) is published through publishEvent and the payload is
 * logged. Last, the payload is posted on the bus as AccountErrorInfoEvent under the "data" key.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ErrorInfo;

import java.io.IOException;

public class ErrorInfoProcessor extends PacketHandler {
    @Override
    public int getCommandId() {
        return 32;
    }

    @Override
    public void onPacket(byte[] packet, int readableLength) throws IOException {
        ErrorInfo payload = PacketParser.parseFrom(packet, 0, readableLength, ErrorInfo.class);
        publishEvent(ErrorCodes.mapCode(2));
        Logger.info("[QA] ErrorInfoProcessor %s", payload);
        eventDispatcher.post(AccountErrorEvents.createEvent(payload));
    }


    /**
     * Only builds events, so readers must take the payload from the "data" key.
     */
    public static class AccountErrorEvents {
        public static EventParams createEvent(ErrorInfo payload) {
            EventParams params = new EventParams("AccountErrorInfoEvent");
            params.put("data", payload);
            return params;
        }
    }
}
