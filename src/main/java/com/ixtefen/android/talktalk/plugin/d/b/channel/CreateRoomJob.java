/*
 * Creates a mobile room and waits for the server's reply. execute sends the request under command
 * 30. The nested parser passes the raw packet to the base handler, parses a CreateMobileRoomReply
 * and posts it as "CreateRoomEvent". The job's receiver keeps the reply and calls release, so
 * getReply returns it, or null if no event arrived.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoom;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoomReply;

import java.io.IOException;

public class CreateRoomJob extends BlockingRequest {

    private EventReceiver eventListener;
    /**
     * request and reply are package-private, so code in this package can read them directly as
     * well as through getReply.
     */
    CreateMobileRoom request;
    CreateMobileRoomReply reply;

    {
        eventListener = new EventReceiver() {
            @Override
            protected void onReceive(Context context, EventParams event) {
                reply = (CreateMobileRoomReply) event.getObject("data");
                release();
            }

            @Override
            protected EventFilter getFilter() {
                EventFilter eventFilter = new EventFilter();
                eventFilter.addAction("CreateRoomEvent");
                return eventFilter;
            }
        };
    }

    public CreateRoomJob(CreateMobileRoom data) {
        request = data;
    }

    @Override
    protected EventReceiver createEvent() {
        return eventListener;
    }

    @Override
    public void execute() {
        send(30, request);
    }

    /**
     * Blocks through runAndWait and then returns whatever the receiver stored, which is null
     * without a reply event.
     */
    public CreateMobileRoomReply getReply() {
        runAndWait();
        return reply;
    }

    public static class CreateRoomParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 30;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            super.onPacket(data, size);

            CreateMobileRoomReply reply = PacketParser.parseFrom(data, 0, size, CreateMobileRoomReply.class);

            eventDispatcher.post(CreateRoomEventFactory.createEvent(reply));
        }

        public static class CreateRoomEventFactory {

            public static EventParams createEvent(CreateMobileRoomReply data) {
                // Must match the action that the job's receiver filters on.
                EventParams params = new EventParams("CreateRoomEvent");
                params.put("data", data);
                return params;
            }

        }

    }

}
