/*
 * Sends an allow-user decision to the server and blocks until the matching reply arrives or the
 * default 10-second wait runs out. awaitResponse drives BlockingRequest.runAndWait, which
 * registers responseListener, calls execute to send the request with command 134, and then waits.
 * AllowUserProcessor claims command 136. It parses incoming packets and posts them on the event
 * bus under EVENT_ALLOW_USER. responseListener picks that event up, stores the reply in response
 * and releases the wait.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.AllowUserC2SAction;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;

import java.io.IOException;

public class AllowUserRequest extends BlockingRequest {

    AllowUserC2SAction request;
    /**
     * Reply slot, filled only by responseListener when the event arrives. It stays null if no
     * reply comes before the timeout.
     */
    AllowUserS2CAction response;

    /**
     * The same isAllow flag fills both boolean fields of the outgoing action.
     */
    public AllowUserRequest(boolean isAllow, int userId, int invitationId) {
        request = new AllowUserC2SAction(userId, isAllow, isAllow, invitationId);
    }

    /**
     * Returns null when the wait ends without a reply, because response is set only in onReceive.
     */
    public AllowUserS2CAction awaitResponse() {
        Logger.debug(request.toString());
        runAndWait();
        return response;
    }

    @Override
    protected EventReceiver createEvent() {
        return responseListener;
    }

    @Override
    public void execute() {
        sendAsync(134, request);
    }

    private EventReceiver responseListener = new EventReceiver() {

        @Override
        protected void onReceive(Context context, EventParams params) {
            response = AllowUserProcessor.AllowUserEvents.fromEvent(params);
            release();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction(AllowUserProcessor.AllowUserEvents.EVENT_ALLOW_USER);
            return filter;
        }
    };

    public static class AllowUserProcessor extends PacketHandler {

        @Override
        public int getCommandId() {
            return 136;
        }

        @Override
        public void onPacket(byte[] packet, int readableLength) throws IOException {
            super.onPacket(packet, readableLength);
            AllowUserS2CAction allowUserS2CAction = PacketParser.parseFrom(packet, 0, readableLength, AllowUserS2CAction.class);
            // When parsing gives null, the packet is only logged and no event is posted, so a
            // waiting request gets nothing from it.
            if (allowUserS2CAction != null) {
                Logger.debug(allowUserS2CAction.toString());
                eventDispatcher.post(AllowUserEvents.createEvent(allowUserS2CAction));
            } else {
                Logger.error("allowUserS2CAction = null");
            }
        }

        public static class AllowUserEvents {
            public static final String EVENT_ALLOW_USER = "EVENT_ALLOW_USER";

            public static EventParams createEvent(AllowUserS2CAction data) {
                EventParams params = new EventParams(EVENT_ALLOW_USER);
                params.put("data", data);
                return params;
            }

            public static AllowUserS2CAction fromEvent(EventParams params) {
                return (AllowUserS2CAction) params.getObject("data");
            }
        }
    }
}
