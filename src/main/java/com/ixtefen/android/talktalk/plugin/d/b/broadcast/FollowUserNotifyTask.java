/*
 * Registers a notification token for a user with the server and blocks until the response event or
 * the default 10-second timeout. awaitResponse runs BlockingRequest.runAndWait, which registers
 * responseListener and calls execute to send the request with command 196.
 * FollowUserNotifyProcessor claims command 0xC5. It parses each packet into
 * FollowUserNotifyResponse and posts it under EVENT_FOLLOW_USER_NOTIFY, where the listener stores
 * it and releases the wait.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyRequest;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyResponse;

import java.io.IOException;

public class FollowUserNotifyTask extends BlockingRequest {

    FollowUserNotifyRequest request;
    /**
     * Package-private. It is set only by responseListener and stays null when the wait times out.
     */
    FollowUserNotifyResponse response;

    public FollowUserNotifyTask(int userID, String notificationToken) {
        request = new FollowUserNotifyRequest(userID, notificationToken);
    }

    @Override
    protected EventReceiver createEvent() {
        return responseListener;
    }

    @Override
    public void execute() {
        sendAsync(196, request);
    }

    /**
     * Returns null if the response does not arrive before the timeout.
     */
    public FollowUserNotifyResponse awaitResponse() {
        runAndWait();
        return response;
    }

    private EventReceiver responseListener = new EventReceiver() {

        @Override
        protected void onReceive(Context context, EventParams params) {
            // FollowUserNotifyEvents has no fromEvent, so this key has to match the one
            // createEvent writes.
            response = (FollowUserNotifyResponse) params.getObject("data");
            release();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction(FollowUserNotifyProcessor.FollowUserNotifyEvents.EVENT_FOLLOW_USER_NOTIFY);
            return filter;
        }
    };

    public static class FollowUserNotifyProcessor extends PacketHandler {

        @Override
        public int getCommandId() {
            // The reply command differs from the 196 used by execute.
            return 0xC5;
        }

        @Override
        public void onPacket(byte[] data, int length) throws IOException {
            super.onPacket(data, length);
            FollowUserNotifyResponse followUserNotifyResponse = PacketParser.parseFrom(data, 0, length, FollowUserNotifyResponse.class);
            eventDispatcher.post(FollowUserNotifyEvents.createEvent(followUserNotifyResponse));
        }

        public static class FollowUserNotifyEvents {
            public static final String EVENT_FOLLOW_USER_NOTIFY = "EventOnlineNotifyResponse";

            public static EventParams createEvent(FollowUserNotifyResponse data) {
                EventParams params = new EventParams(EVENT_FOLLOW_USER_NOTIFY);
                params.put("data", data);
                return params;
            }
        }
    }

}
