/*
 * Requests a token and waits to learn whether it was granted. execute logs the request and sends
 * it under command 49. The parser for command 49 treats a reply whose Type is 5 as granted: it
 * saves the token with the current time through channelService and posts "GetTokenEvent". Any
 * other Type posts nothing, so the job's receiver never fires and isGranted returns false once
 * runAndWait returns.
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
import com.ixtefen.android.talktalk.protocol.RequestToken;
import com.ixtefen.android.talktalk.protocol.RequestTokenResult;

import java.io.IOException;

public class TokenJob extends BlockingRequest {
    private EventReceiver eventListener;
    private RequestToken request;
    /**
     * Only ever set to true. The event's content is not read; its arrival alone means the token
     * was granted.
     */
    private boolean tokenGranted = false;

    {
        eventListener = new EventReceiver() {

            @Override
            protected void onReceive(Context context, EventParams event) {
                tokenGranted = true;
                release();
            }

            @Override
            protected EventFilter getFilter() {
                EventFilter filter = new EventFilter();
                filter.addAction("GetTokenEvent");
                return filter;
            }
        };
    }

    public TokenJob(RequestToken requestToken) {
        request = requestToken;
    }

    @Override
    public void execute() {
        Logger.debug(request.toString());
        super.send(49, request);
    }

    @Override
    public EventReceiver createEvent() {
        return eventListener;
    }

    public boolean isGranted() {
        runAndWait();
        return tokenGranted;
    }

    public static class TokenParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 49;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            RequestTokenResult response = PacketParser.parseFrom(data, 0, size, RequestTokenResult.class);
            // For example, Type 5 saves the token and posts the event, while Type 3 is dropped
            // here with no event.
            boolean isGranted = response.Type.intValue() == 5;

            if (isGranted) {
                // The timestamp is milliseconds since the epoch, taken from
                // System.currentTimeMillis.
                channelService.saveFileToken(response.Token, System.currentTimeMillis());
                eventDispatcher.post(TokenEventFactory.createEvent(response));
            }
        }

        public static class TokenEventFactory {

            public static EventParams createEvent(RequestTokenResult data) {
                EventParams eventParams = new EventParams("GetTokenEvent");
                eventParams.put("data", data);
                return eventParams;
            }
        }
    }

}
