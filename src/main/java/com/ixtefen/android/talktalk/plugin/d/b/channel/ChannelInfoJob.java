/*
 * Sends the public channelInfoRequest under command 17 and parses the matching reply. The nested
 * parser turns a command-17 packet into a ChannelSimpleInfoList. It then publishes the status that
 * ErrorCodes maps from the command id, and after that posts the list as a
 * "ChannelSimpleInfoListEvent" with the list under "data".
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.ChannelSimpleInfoList;
import com.ixtefen.android.talktalk.protocol.RequestChannelInfo;

import java.io.IOException;

public class ChannelInfoJob extends BlockingRequest {

    /**
     * Public and set by the caller; execute sends whatever this field holds at that moment.
     */
    public RequestChannelInfo channelInfoRequest;
    private EventReceiver eventListener;

    @Override
    public void execute() {
        super.send(17, channelInfoRequest);
    }

    @Override
    protected EventReceiver createEvent() {
        return eventListener;
    }

    public static class ChannelInfoParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 17;
        }

        /**
         * onMessage input for command 17 is only logged as a timeout, and no event is posted, so
         * list listeners hear nothing in that case.
         */
        @Override
        public void onMessage(String data) {
            Logger.error("time out %s", data);
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            ChannelSimpleInfoList channelInfoList = PacketParser.parseFrom(data, 0, size, ChannelSimpleInfoList.class);
            // The mapped status is published before the list event is posted.
            publishEvent(ErrorCodes.mapCode(getCommandId()));

            eventDispatcher.post(ChannelSimpleInfoEventFactory.createEvent(channelInfoList));
        }

        public static class ChannelSimpleInfoEventFactory {

            public static EventParams createEvent(ChannelSimpleInfoList data) {
                EventParams eventParams = new EventParams("ChannelSimpleInfoListEvent");
                eventParams.put("data", data);
                return eventParams;
            }

        }
    }
}
