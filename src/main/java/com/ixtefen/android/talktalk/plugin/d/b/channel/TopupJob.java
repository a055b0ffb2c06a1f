/*
 * Sends a top-up request and returns the server's reply to a caller that waits for it.
 * TopupResponseProcessor parses command 94 packets into a TopupReply and posts it under
 * "TopupOutcomeEvent". The receiver returned by createEvent takes the reply from the "data" entry
 * and calls release(), after which getReply returns it. A string message to the processor posts
 * "TOPUP_TIMEOUT_EVENT" instead, which this job's receiver does not listen for.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.TopupReply;
import com.ixtefen.android.talktalk.protocol.TopupRequest;

import java.io.IOException;

public class TopupJob extends BlockingRequest {

    private TopupRequest request;
    private TopupReply reply;
    private EventReceiver eventHandler = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams event) {
            // The key "data" here and the action in getFilter are spelled out separately from
            // DATA_KEY and TOPUP_ACTION in TopupEventFactory, so both sides must change together.
            reply = (TopupReply) event.getObject("data");
            release();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("TopupOutcomeEvent");
            return filter;
        }
    };

    public TopupJob(TopupRequest request) {
        this.request = request;
    }

    @Override
    @Deprecated
    public void execute() {
        super.send(94, request);
    }

    @Override
    protected EventReceiver createEvent() {
        return eventHandler;
    }

    public TopupReply getReply() {
        runAndWait();
        // Null unless a TopupOutcomeEvent has reached the receiver.
        return reply;
    }

    public static class TopupResponseProcessor extends PacketHandler {

        @Override
        public int getCommandId() {
            return 94;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            TopupReply reply = PacketParser.parseFrom(data, 0, size, TopupReply.class);
            publishEvent(ErrorCodes.mapCode(getCommandId()));
            eventDispatcher.post(TopupEventFactory.createTopupEvent(reply));
        }

        @Override
        public void onMessage(String msg) {
            eventDispatcher.post("TOPUP_TIMEOUT_EVENT");
        }
    }

    public static class TopupEventFactory {
        private static final String DATA_KEY = "data";
        private static final String TOPUP_ACTION = "TopupOutcomeEvent";

        public static EventParams createTopupEvent(TopupReply reply) {
            EventParams event = new EventParams(TOPUP_ACTION);
            event.put(DATA_KEY, reply);
            return event;
        }
    }
}
