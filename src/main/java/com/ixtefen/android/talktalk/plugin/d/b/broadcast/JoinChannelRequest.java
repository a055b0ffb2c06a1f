/*
 * Joins a channel and blocks until the join result arrives or the default 10-second wait ends.
 * awaitResult clears result and then runs BlockingRequest.runAndWait, which registers listener and
 * calls execute to send the JoinChannel message with command 1. JoinChannelProcessor claims
 * command 3. It parses each packet into JoinChannelResult, logs it and posts it through
 * JoinChannelEvents, and listener stores the result and releases the wait.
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
import com.ixtefen.android.talktalk.protocol.JoinChannel;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;

import java.io.IOException;

/**
 * A request to join a channel
 */
public class JoinChannelRequest extends BlockingRequest {

    private JoinChannel request;
    private JoinChannelResult result;


    public JoinChannelRequest(JoinChannel request) {
        this.request = request;
    }

    @Override
    public void execute() {
        super.sendAsync(1, request);
    }

    @Override
    public EventReceiver createEvent() {
        return listener;
    }

    public JoinChannelResult awaitResult() {
        // Cleared first, so a value left from an earlier call is never returned. The method
        // returns null when no result event arrives.
        result = null;
        runAndWait();
        return result;
    }


    private EventReceiver listener = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams params) {
            result = JoinChannelEvents.fromEvent(params);
            release();
        }

        @Override
        protected EventFilter getFilter() {
            return new EventFilter(JoinChannelEvents.ACTION_JOIN_CHANNEL);
        }
    };

    public static class JoinChannelEvents {
        /**
         * @see JoinChannelRequest#awaitResult()
         */
        private static final String ACTION_JOIN_CHANNEL = "JoinChannelResultEvent";

        public static EventParams createEvent(JoinChannelResult result) {
            EventParams params = new EventParams(ACTION_JOIN_CHANNEL);
            // Uses the key PARAM_RESULT rather than "data", so fromEvent must read the same key.
            params.put("PARAM_RESULT", result);
            return params;
        }

        public static JoinChannelResult fromEvent(EventParams params) {
            return (JoinChannelResult) params.getObject("PARAM_RESULT");
        }
    }

    /**
     * A processor to process the join channel result.
     */
    public static class JoinChannelProcessor extends PacketHandler {
        @Override
        public int getCommandId() {
            // Results come in under command 3, while execute sends with command 1.
            return 3;
        }

        @Override
        public void onPacket(byte[] packet, int readableLength) throws IOException {
            JoinChannelResult result = PacketParser.parseFrom(packet, 0, readableLength, JoinChannelResult.class);
            Logger.debug("mobile stream joined " + result);
            eventDispatcher.post(JoinChannelEvents.createEvent(result));

        }
    }
}
