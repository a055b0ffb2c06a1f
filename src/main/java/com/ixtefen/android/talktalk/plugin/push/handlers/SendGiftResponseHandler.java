/*
 * Reports the outcome of a gift send (command 0xc1) on the event bus. A response with a non-null
 * ErrorCode is logged and posted as GiftSendErrorEvent carrying the integer code. Otherwise the
 * whole response is posted as GiftSentEvent. GiftSendErrorEvent has three builders, from a raw
 * code, from an error type, or from an error type plus the gift, and every builder stores an
 * integer under "data".
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;

import java.io.IOException;

import com.common.log.Logger;

public class SendGiftResponseHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0xc1;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        SendGiftResponse response = PacketParser.parseFrom(data, 0, body_len, SendGiftResponse.class);
        // A null ErrorCode is read as success. Any non-null value, including 0, takes the error
        // path.
        if (response.ErrorCode != null) { // error
            Logger.log("send gift error " + response.ErrorCode);
            // ErrorCode is auto-unboxed into the int parameter of codeToEvent.
            eventDispatcher.post(GiftSendErrorEvent.codeToEvent(response.ErrorCode));
        } else {
            eventDispatcher.post(GiftSentEvent.toEvent(response));
        }
    }

    public static class GiftSendErrorEvent {
        public static EventParams codeToEvent(int errorCode) {
            EventParams params = new EventParams("GiftSendErrorEvent");
            params.put("data", errorCode);
            return params;
        }

        public static EventParams typeToEvent(SendGiftResponse.SendGiftErrorType errorType) {
            EventParams params = new EventParams("GiftSendErrorEvent");
            // Stores the type's numeric value rather than the enum itself, so fromEvent reads
            // every error event the same way.
            params.put("data", errorType.getValue());
            return params;
        }

        public static EventParams typeAndGiftToEvent(SendGiftResponse.SendGiftErrorType errorType, GiftInfo gift) {
            EventParams params = new EventParams("GiftSendErrorEvent");
            params.put("data", errorType.getValue());
            // Adds a second "gift" key. fromEvent ignores it, so readers must fetch it from the
            // params themselves.
            params.put("gift", gift);
            return params;
        }

        public static int fromEvent(EventParams params) {
            // Returns -1 when "data" is missing.
            return params.getInt("data", -1);
        }
    }

    public static class GiftSentEvent {
        public static EventParams toEvent(SendGiftResponse response) {
            EventParams params = new EventParams("GiftSentEvent");
            params.put("data", response);
            return params;
        }

        public static SendGiftResponse fromEvent(EventParams params) {
            // The cast throws ClassCastException if "data" is not a SendGiftResponse.
            return (SendGiftResponse) params.getObject("data");
        }
    }
}
