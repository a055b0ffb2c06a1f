/*
 * The receiver extracts the response with the parser's own factory, so the "data" key is written
 * and read in one place, and then calls release so getResponse can return. On the incoming side,
 * the parser for command 9 parses the packet, publishes the status that ErrorCodes maps from the
 * command id, and only then posts the login event. The class also exposes integer state constants.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginInfo;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginResponse;

import java.io.IOException;

/**
 * Blocking login request: sends command 9 and waits for "ZalsaBexLoginEvent" to carry the response.
 */
public class LoginJob extends BlockingRequest {

    private EventReceiver eventListener;
    private ZalsabexLoginInfo request;
    /**
     * volatile so the response stored by the receiver is visible to the thread that returns it
     * from getResponse.
     */
    private volatile ZalsabexLoginResponse loginResponse;

    /**
     * The instance initializer below runs before this constructor body, so the receiver exists as
     * soon as the object does.
     */
    public LoginJob(ZalsabexLoginInfo loginInfo) {
        request = loginInfo;
    }

    {
        eventListener = new EventReceiver() {

            @Override
            protected void onReceive(Context context, EventParams event) {
                Logger.info("LOGIN JOB -- move response done --");
                loginResponse = LoginParser.LoginEventFactory.extractResponse(event);
                release();
            }

            @Override
            protected EventFilter getFilter() {
                EventFilter filter = new EventFilter();
                filter.addAction("ZalsaBexLoginEvent");

                return filter;
            }
        };
    }

    @Override
    public void execute() {
        super.send(9, request);
    }

    /**
     * Returns null if no login event arrived before runAndWait returned.
     */
    public ZalsabexLoginResponse getResponse() {
        runAndWait();
        return loginResponse;
    }

    @Override
    protected EventReceiver createEvent() {
        return eventListener;
    }

    public static class LoginParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 9;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            Logger.info("LOGIN JOB -- receive response --");
            ZalsabexLoginResponse loginResponse = PacketParser.parseFrom(data, 0, size, ZalsabexLoginResponse.class);

            // The mapped status is published before the response event is posted.
            publishEvent(ErrorCodes.mapCode(getCommandId()));
            eventDispatcher.post(LoginEventFactory.createEvent(loginResponse));
        }

        public static class LoginEventFactory {

            public static EventParams createEvent(ZalsabexLoginResponse response) {
                EventParams eventParams = new EventParams("ZalsaBexLoginEvent");
                eventParams.put("data", response);
                return eventParams;
            }

            public static ZalsabexLoginResponse extractResponse(EventParams param) {
                return (ZalsabexLoginResponse) param.getObject("data");
            }
        }
    }

    /**
     * State codes run from 0 to 4 in sequence, with the timeout code set apart at 10.
     */
    public static int STATE_INIT = 0;
    public static int STATE_RUNNING = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_DONE = 3;
    public static int STATE_ERROR = 4;

    public static int STATE_TIMEOUT = 10;

}
