/*
 * Asks the server to follow a singer and waits up to three seconds for the follow notify.
 * awaitNotify runs BlockingRequest.runAndWait, which registers responseListener and calls execute
 * to send the request with command 0xC3. FollowSingerProcessor claims the same 0xC3. It parses
 * each packet into FollowNotify and posts it under EVENT_FOLLOW_SINGER, where the listener stores
 * it and releases the wait.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.FollowNotify;
import com.ixtefen.android.talktalk.protocol.FollowRequest;

import java.io.IOException;

/** A request to follow a singer; waits for the follow notify. */
public class FollowSingerRequest extends BlockingRequest {

    private FollowRequest request;
    private FollowNotify notify;

    public FollowSingerRequest(FollowRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void execute() {
        // Sent with 0xC3, the same command the processor below claims for the notify.
        super.sendAsync(0xC3, request);
    }

    @Override
    public EventReceiver createEvent() {
        return responseListener;
    }

    /**
     * Returns null if no notify event arrives within the three-second timeout.
     */
    public FollowNotify awaitNotify() {
        runAndWait();
        return notify;
    }


    private EventReceiver responseListener = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams params) {
            notify = FollowSingerProcessor.FollowSingerEvents.fromEvent(params);
            release();
        }

        @Override
        protected EventFilter getFilter() {
            return new EventFilter(FollowSingerProcessor.FollowSingerEvents.EVENT_FOLLOW_SINGER);
        }
    };

    @Override
    protected long getTimeoutSeconds() {
        return 3;
    }


    public static class FollowSingerProcessor extends PacketHandler {
        @Override
        public int getCommandId() {
            return 0xC3;
        }

        @Override
        public void onPacket(byte[] packet, int readableLength) throws IOException {
            // The parsed payload is posted without a null check, so receivers may get null data.
            FollowNotify payload = PacketParser.parseFrom(packet, 0, readableLength, FollowNotify.class);
            eventDispatcher.post(FollowSingerEvents.createEvent(payload));
        }

        public static class FollowSingerEvents {
            public static final String EVENT_FOLLOW_SINGER = "DataFollowSingerEvent";

            /**
             * Wraps a follow notify in an event.
             *
             * @param payload the notify from server.
             * @return an event
             */
            public static EventParams createEvent(FollowNotify payload) {
                EventParams params = new EventParams(EVENT_FOLLOW_SINGER);
                params.put("data", payload);
                return params;
            }

            public static FollowNotify fromEvent(EventParams params) {
                return (FollowNotify) params.getObject("data");
            }
        }
    }
}
