/*
 * Pairs a request class for joining the mic queue with a processor for the server's queue packets.
 * MicQueueJoinProcessor claims command 0x40. It parses each packet into JoinMicQueue, logs it, and
 * posts it under EVENT_MICQUEUE_JOIN with the payload under the "data" key. On the request side,
 * execute sends the request field with command 80, and the listener field is handed to
 * BlockingRequest as its receiver.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.JoinMicQueue;
import com.ixtefen.android.talktalk.protocol.JoinMicQueueRequest;

import java.io.IOException;

public class MicQueueJoinRequest extends BlockingRequest {
    private JoinMicQueueRequest request;
    private EventReceiver listener;

    @Override
    public void execute() {
        super.sendAsync(80, request);
    }

    @Override
    public EventReceiver createEvent() {
        return listener;
    }

    public static class MicQueueJoinProcessor extends PacketHandler {
        @Override
        public int getCommandId() {
            return 0x40;
        }

        @Override
        public void onPacket(byte[] packet, int readableLength) throws IOException {
            JoinMicQueue queue = PacketParser.parseFrom(packet, 0, readableLength, JoinMicQueue.class);

            Logger.debug(queue.toString());

            eventDispatcher.post(MicQueueJoinEvents.createEvent(queue));
        }

        public static class MicQueueJoinEvents {
            public static final String EVENT_MICQUEUE_JOIN = "MicQueueJoinEvent";

            public static EventParams createEvent(JoinMicQueue data) {
                EventParams params = new EventParams(EVENT_MICQUEUE_JOIN);
                params.put("data", data);
                return params;
            }

            /**
             * Reads the same "data" key that createEvent writes.
             */
            public static JoinMicQueue fromEvent(EventParams params) {
                return (JoinMicQueue) params.getObject("data");
            }
        }
    }
}
