/*
 * Requests video broadcast permission and lets the caller block until the answer arrives. execute
 * sends the request under command 160. The nested parser, registered for incoming command 160,
 * parses the reply and posts it as a "VideoBroadcastPermissionEvent" with the response under
 * "data". The job's receiver is handed to BlockingRequest through createEvent; it stores that
 * response and calls release, after which awaitResponse returns it.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermissionResponse;

import java.io.IOException;

public class VideoBroadcastPermissionJob extends BlockingRequest {

    private EventReceiver eventListener;
    private RequestVideoBroadcastPermission request;
    /**
     * Written only by the receiver, and still null if no matching event arrived before runAndWait
     * returned.
     */
    private RequestVideoBroadcastPermissionResponse response;

    {
        eventListener = new EventReceiver() {

            @Override
            protected void onReceive(Context context, EventParams event) {
                // The response is stored before release, so awaitResponse can read it once it is
                // unblocked.
                response = (RequestVideoBroadcastPermissionResponse) event.getObject("data");
                release();
            }

            @Override
            protected EventFilter getFilter() {
                EventFilter filter = new EventFilter();
                filter.addAction("VideoBroadcastPermissionEvent");
                return filter;
            }
        };
    }

    public VideoBroadcastPermissionJob(RequestVideoBroadcastPermission data) {
        request = data;
    }

    @Override
    public void execute() {
        super.sendAsync(160, request);
    }

    @Override
    public EventReceiver createEvent() {
        return eventListener;
    }

    /**
     * Logs the outgoing request, runs the job through runAndWait and returns whatever the receiver
     * stored, which is null when no reply event came.
     */
    public RequestVideoBroadcastPermissionResponse awaitResponse() {
        Logger.debug(request.toString());
        runAndWait();
        return response;
    }

    public static class VideoBroadcastPermissionParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 160;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            RequestVideoBroadcastPermissionResponse resp = PacketParser.parseFrom(data, 0, size, RequestVideoBroadcastPermissionResponse.class);
            eventDispatcher.post(VideoBroadcastPermissionEventFactory.createEvent(resp));
        }

        public static class VideoBroadcastPermissionEventFactory {

            public static EventParams createEvent(RequestVideoBroadcastPermissionResponse data) {
                // This action string must match the job's filter exactly, or the reply never
                // reaches the waiting job.
                EventParams eventParams = new EventParams("VideoBroadcastPermissionEvent");
                eventParams.put("data", data);
                return eventParams;
            }

        }
    }
}
