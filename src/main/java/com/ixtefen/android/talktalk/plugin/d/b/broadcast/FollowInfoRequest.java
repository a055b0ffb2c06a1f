/*
 * Queries a user's follow info and blocks until the reply event arrives or the default 10-second
 * wait runs out. awaitReply runs BlockingRequest.runAndWait, which registers responseListener,
 * calls execute, and waits on the latch. execute uses TalkRequest.send rather than sendAsync, with
 * command 0x57. FollowInfoProcessor claims the same 0x57 for the reply. The processor parses the
 * packet and posts it under ACTION_USER_FOLLOW, and the listener stores it in reply and releases
 * the wait.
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
import com.ixtefen.android.talktalk.protocol.UserFollowInfoReply;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoRequest;

import java.io.IOException;

/**
 * A request that queries the follow info of a user and waits for the reply.
 */
public class FollowInfoRequest extends BlockingRequest {

    private UserFollowInfoRequest request;
    private UserFollowInfoReply reply;

    /**
     * The caller builds the protocol message. It is kept as given and sent on execute.
     */
    public FollowInfoRequest(UserFollowInfoRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void execute() {
        Logger.debug("FollowInfoRequest %s", request);
        // send goes through ConnectionManager.sendRequest, while the other requests here use
        // sendAsync, which calls sendChannelRequest.
        super.send(0x57, request);
    }

    @Override
    public EventReceiver createEvent() {
        return responseListener;
    }

    /**
     * Returns null when the wait times out without a reply.
     */
    public UserFollowInfoReply awaitReply() {
        runAndWait();
        return reply;
    }

    private EventReceiver responseListener = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams params) {
            reply = FollowInfoProcessor.FollowInfoEvents.fromEvent(params);
            release();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction(FollowInfoProcessor.FollowInfoEvents.ACTION_USER_FOLLOW);
            return filter;
        }
    };

    /**
     * A processor that handles follow info reply from server.
     */
    public static class FollowInfoProcessor extends PacketHandler {
        @Override
        public int getCommandId() {
            return 0x57;
        }

        @Override
        public void onPacket(byte[] packet, int readableLength) throws IOException {
            // The payload is logged and posted whether or not parsing produced a value.
            UserFollowInfoReply payload = PacketParser.parseFrom(packet, 0, readableLength, UserFollowInfoReply.class);
            Logger.debug("FollowInfoReplyProcessor %s", payload);
            eventDispatcher.post(FollowInfoEvents.createEvent(payload));
        }

        public static class FollowInfoEvents {
            public static final String ACTION_USER_FOLLOW = "UserFollowInfoEvent";
            /**
             * Wraps a follow info reply in an event.
             *
             * @param payload the reply from server.
             * @return an event
             */
            public static EventParams createEvent(UserFollowInfoReply payload) {
                EventParams params = new EventParams(ACTION_USER_FOLLOW);
                params.put("data", payload);
                return params;
            }

            public static UserFollowInfoReply fromEvent(EventParams params) {
                return (UserFollowInfoReply) params.getObject("data");
            }
        }
    }
}
