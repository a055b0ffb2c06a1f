/*
 * Fetches live channels with a blocking round trip. execute sends the ChannelsRequest under
 * command 31. The parser for command 31 parses a ChannelsReply and posts it as
 * "GET_LIVE_CHANNELS". The receiver's filter is built for that same action; it stores the reply
 * through the factory's extractReply and calls release, so getReply can return it.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.ChannelsReply;
import com.ixtefen.android.talktalk.protocol.ChannelsRequest;

import java.io.IOException;

public class LiveChannelsJob extends BlockingRequest {
    private EventReceiver eventListener;
    ChannelsRequest request;
    private ChannelsReply reply;

    {
        eventListener = new EventReceiver() {
            @Override
            protected void onReceive(Context context, EventParams event) {
                reply = LiveChannelsParser.LiveChannelsEventFactory.extractReply(event);
                release();
            }

            @Override
            protected EventFilter getFilter() {
                // Must equal the action used in LiveChannelsEventFactory.createEvent, or the reply
                // never reaches this job.
                return new EventFilter("GET_LIVE_CHANNELS");
            }
        };
    }

    public LiveChannelsJob(ChannelsRequest queryParam) {
        request = queryParam;
    }

    @Override
    protected EventReceiver createEvent() {
        return eventListener;
    }

    @Override
    public void execute() {
        super.send(31, request);
    }

    /**
     * Runs the round trip and returns the stored reply, which is null when no event arrived.
     */
    public ChannelsReply getReply() {
        runAndWait();
        return reply;
    }

    public static class LiveChannelsParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 31;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            Logger.info("GET LIVE CHANNELS");
            ChannelsReply reply = PacketParser.parseFrom(data, 0, size, ChannelsReply.class);
            eventDispatcher.post(LiveChannelsEventFactory.createEvent(reply));
        }

        public static class LiveChannelsEventFactory {

            public static EventParams createEvent(ChannelsReply data) {
                EventParams eventParams = new EventParams("GET_LIVE_CHANNELS");
                eventParams.put("data", data);
                return eventParams;
            }

            /**
             * Pairs with createEvent, so the "data" key and the cast stay in one class.
             */
            public static ChannelsReply extractReply(EventParams event) {
                return (ChannelsReply) event.getObject("data");
            }
        }
    }

}
