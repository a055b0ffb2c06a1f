/*
 * Sends a login request and lets a caller block until the server's reply has been parsed and
 * handed back through the event bus. LoginResponseProcessor parses packets of command 2 into a
 * LoginUserInfo and posts it under the "simpleLoginEvent" action. The receiver handed to the base
 * class through createEvent takes the user out of that event and calls release(). getLoginUser
 * runs the request through runAndWait and then returns whatever the receiver stored.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.FBLoginInfo;
import com.ixtefen.android.talktalk.protocol.LoginUserInfo;

import java.io.IOException;

public class LoginJob2 extends BlockingRequest {
    /**
     * Volatile because the receiver writes it and the thread that called getLoginUser reads it;
     * stays null until a login event arrives.
     */
    private volatile LoginUserInfo loginUser;
    private FBLoginInfo loginInfo;
    private EventReceiver eventHandler = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams event) {
            Logger.debug("LOGIN JOB -- eventHandler response done --");
            // Assigned before release(), so the value is already in place when release() lets
            // anything proceed.
            loginUser = LoginResponseProcessor.LoginEventFactory.extractLoginUser(event);
            release();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            // Must equal LoginEventFactory.SIMPLE_LOGIN_ACTION, which the processor posts under,
            // or the receiver never sees the reply.
            filter.addAction("simpleLoginEvent");
            return filter;
        }
    };

    public LoginJob2(FBLoginInfo request) {
        this.loginInfo = request;
    }

    @Override
    public void execute() {
        super.send(8, this.loginInfo);
    }


    public LoginUserInfo getLoginUser() {
        runAndWait();
        return loginUser;
    }

    @Override
    protected EventReceiver createEvent() {
        return eventHandler;
    }

    public static class LoginResponseProcessor extends PacketHandler {

        @Override
        public int getCommandId() {
            return 2;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            Logger.debug("LOGIN JOB -- processor receive response --");
            // The reply body is the first size bytes of data; a parse failure throws before any
            // event is published or posted.
            LoginUserInfo result = PacketParser.parseFrom(data, 0, size, LoginUserInfo.class);
            publishEvent(ErrorCodes.mapCode(getCommandId()));
            eventDispatcher.post(LoginEventFactory.createLoginEvent(result));
        }

        public static class LoginEventFactory {

            public static final String SIMPLE_LOGIN_ACTION = "simpleLoginEvent";
            private static final String LOGIN_DATA_KEY = "data";

            public static EventParams createLoginEvent(LoginUserInfo result) {
                EventParams event = new EventParams(SIMPLE_LOGIN_ACTION);
                event.put(LOGIN_DATA_KEY, result);
                return event;
            }
            public static LoginUserInfo extractLoginUser(EventParams intent) {
                return (LoginUserInfo) (intent.getObject(LoginEventFactory.LOGIN_DATA_KEY));
            }
        }

    }

}
