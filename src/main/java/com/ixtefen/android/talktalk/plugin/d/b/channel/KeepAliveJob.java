/*
 * Probes the lobby connection with a hello packet and reports whether a reply came back. execute
 * sends the shared HelloInfo under command 1. The nested parser parses a HelloInfoResult and posts
 * it as "lobby_keep_alive". The receiver sets alive from whether that result is non-null and calls
 * release. isAlive runs the job and returns the flag, and the job reports a five second wait
 * limit.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.HelloInfo;
import com.ixtefen.android.talktalk.protocol.HelloInfoResult;

import java.io.IOException;

public class KeepAliveJob extends BlockingRequest {

    /**
     * Static and shared by all instances; built once from AppConfig.clientType when the class
     * loads.
     */
    public static HelloInfo keepAliveInfo = new HelloInfo(AppConfig.clientType, 121);
    /**
     * volatile so the value the receiver writes is visible to the thread that reads it in isAlive.
     */
    private volatile boolean alive = false;
    private EventReceiver eventListener;

    {
        eventListener = new EventReceiver() {

            @Override
            protected void onReceive(Context context, EventParams event) {
                HelloInfoResult result = KeepAliveParser.KeepAliveEventFactory.extractResult(event);
                // alive is true only when the event carries a non-null result under "data".
                alive = result != null;
                release();
            }

            @Override
            protected EventFilter getFilter() {
                EventFilter filter = new EventFilter();
                filter.addAction("lobby_keep_alive");

                return filter;
            }
        };
    }

    @Override
    protected EventReceiver createEvent() {
        return eventListener;
    }

    @Override
    public void execute() {
        super.send(1, keepAliveInfo);
    }

    /**
     * This job's wait limit in seconds, as reported to BlockingRequest.
     */
    @Override
    protected long getTimeoutSeconds() {
        return 5L;
    }

    /**
     * Each call runs the probe again. The flag is only changed when an event arrives, so on a
     * reused instance a true from an earlier reply stays true if no new event comes.
     */
    public boolean isAlive() {
        runAndWait();
        return alive;
    }

    public static class KeepAliveParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 1;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            HelloInfoResult result = PacketParser.parseFrom(data, 0, size, HelloInfoResult.class);
            eventDispatcher.post(KeepAliveEventFactory.createEvent(result));
        }

        public static class KeepAliveEventFactory {

            public static EventParams createEvent(HelloInfoResult result) {
                EventParams eventParams = new EventParams("lobby_keep_alive");
                eventParams.put("data", result);
                return eventParams;
            }

            /**
             * Reads back the "data" entry that createEvent stored; the cast throws
             * ClassCastException if a different type was put there.
             */
            public static HelloInfoResult extractResult(EventParams param) {
                return (HelloInfoResult) param.getObject("data");
            }
        }
    }

}
