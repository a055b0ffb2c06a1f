/*
 * Looks up a channel's endpoint with a blocking round trip. execute logs the request and sends it
 * under command 27 with send rather than sendAsync. The nested parser for command 27 turns the
 * reply into a ChannelEndPointInfo and posts it as "CHANNEL_ENDPOINT_EVENT". The job's receiver,
 * supplied through createEvent, keeps that object and calls release so that getEndPoint can return
 * it.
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
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;

import java.io.IOException;

public class ChannelEndPointJob extends BlockingRequest {

    private EventReceiver eventListener;
    private RequestChannelEndPoint request;
    private ChannelEndPointInfo endPointInfo;

    {
        eventListener = new EventReceiver() {

            @Override
            protected void onReceive(Context context, EventParams event) {
                // Stored before release, so the unblocked caller sees the value.
                endPointInfo = (ChannelEndPointInfo) event.getObject("data");
                release();
            }

            @Override
            protected EventFilter getFilter() {
                EventFilter filter = new EventFilter();
                filter.addAction("CHANNEL_ENDPOINT_EVENT");
                return filter;
            }
        };
    }

    public ChannelEndPointJob(RequestChannelEndPoint data) {
        request = data;
    }

    @Override
    public void execute() {
        Logger.debug(request.toString());
        super.send(27, request);
    }

    @Override
    public EventReceiver createEvent() {
        return eventListener;
    }

    /**
     * Runs the round trip and returns the endpoint. When no reply event set it, the method logs an
     * error and returns null, so callers must handle null.
     */
    public ChannelEndPointInfo getEndPoint() {
        runAndWait();
        if(endPointInfo != null) {
            Logger.debug("get endpoint %s", endPointInfo.toString());
        } else {
            Logger.error("failed to get endpoint");
        }
        return endPointInfo;
    }
    
    public static class ChannelEndPointParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 27;
        }
        
        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            ChannelEndPointInfo endPointInfo = PacketParser.parseFrom(data, 0, size, ChannelEndPointInfo.class);
            eventDispatcher.post(ChannelEndPointEventFactory.createEvent(endPointInfo));
        }

        public static class ChannelEndPointEventFactory {

            public static EventParams createEvent(ChannelEndPointInfo data) {
                // Must match the action in the job's filter, or the waiting job is never released
                // with a value.
                EventParams eventParams = new EventParams("CHANNEL_ENDPOINT_EVENT");
                eventParams.put("data", data);
                return eventParams;
            }

        }
    }
}
