/*
 * Sends a broadcast command to the server and waits up to three seconds for the matching result.
 * Each task is built through one of the static factories, which fix the command number inside a
 * BroadcastRequest. awaitResult runs BlockingRequest.runAndWait, which registers listener, calls
 * execute to send with command 4, and blocks. BroadcastProcessor claims command 49. It parses
 * incoming packets into BroadcastResult and posts them under EVENT_NOTIFY_ALL_AUDIENCE, where
 * listener stores the result and releases the wait.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.BroadcastRequest;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;

import java.io.IOException;

public class BroadcastTask extends BlockingRequest {

    private BroadcastRequest request;
    private BroadcastResult result;

    /**
     * Private, so callers build tasks only through the three factories below.
     */
    private BroadcastTask(int command) {
        request = new BroadcastRequest.Builder()
                .Command(command)
                .build();
    }

    public static BroadcastTask forCommand10001() {
        return new BroadcastTask(10001);
    }


    public static BroadcastTask forCommand10002() {
        return new BroadcastTask(10002);
    }

    public static BroadcastTask forCommand10003() {
        return new BroadcastTask(10003);
    }




    @Override
    protected EventReceiver createEvent() {
        return listener;
    }

    @Override
    public void execute() {
        sendAsync(4, request);
    }

    @Override
    protected long getTimeoutSeconds() {
        return 3;
    }

    /**
     * Returns null if no event arrives in time, since result is set only by the listener.
     */
    public BroadcastResult awaitResult() {
        runAndWait();
        return result;
    }

    private EventReceiver listener = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams params) {
            // Reads the "data" key directly, the same key BroadcastEvents.createEvent writes and
            // fromEvent reads.
            result = (BroadcastResult) params.getObject("data");
            release();
        }

        @Override
        protected EventFilter getFilter() {
            return new EventFilter(BroadcastProcessor.BroadcastEvents.EVENT_NOTIFY_ALL_AUDIENCE);
        }
    };

    /**
     * A processor to process the message broadcast command.
     */
    public static class BroadcastProcessor extends PacketHandler {
        @Override
        public int getCommandId() {
            return 49;
        }

        @Override
        public void onPacket(byte[] data, int length) throws IOException {
            super.onPacket(data, length);
            BroadcastResult result = PacketParser.parseFrom(data, 0, length, BroadcastResult.class);
            // Whatever parseFrom returns is wrapped and posted as it is.
            eventDispatcher.post(BroadcastEvents.createEvent(result));
        }

        public static class BroadcastEvents {
            public static final String EVENT_NOTIFY_ALL_AUDIENCE = "EVENT_NOTIFY_ALL_AUDIENCE";

            public static EventParams createEvent(BroadcastResult data) {
                EventParams params = new EventParams(EVENT_NOTIFY_ALL_AUDIENCE);
                params.put("data", data);
                return params;
            }

            public static BroadcastResult fromEvent(EventParams params) {
                return (BroadcastResult) params.getObject("data");
            }
        }
    }
}
