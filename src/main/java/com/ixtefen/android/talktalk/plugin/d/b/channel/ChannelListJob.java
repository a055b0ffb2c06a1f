/*
 * Requests a list of channel ids and routes the reply by list type. execute logs the request and
 * sends it under command 16. The nested parser passes the raw packet to the base handler and
 * parses a ChannelIdInfoList. It then publishes the status mapped from the command id and posts
 * the list under an action chosen from its Type field, using the matching event factory.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.ChannelIdInfoList;
import com.ixtefen.android.talktalk.protocol.RequestChannelList;

import java.io.IOException;

public class ChannelListJob extends BlockingRequest {

    EventReceiver eventListener;
    private RequestChannelList request;

    public ChannelListJob(RequestChannelList request) {
        this.request = request;
    }

    @Override
    public void execute() {
        Logger.debug("start %s", request.toString());
        super.send(16, request);
    }

    @Override
    public EventReceiver createEvent() {
        return eventListener;
    }

    public static class ChannelListParser extends PacketHandler {

        @Override
        public int getCommandId() {
            return 16;
        }

        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            // The base handler sees the raw bytes before they are parsed here.
            super.onPacket(data, size);

            ChannelIdInfoList channelList = PacketParser.parseFrom(data, 0, size, ChannelIdInfoList.class);
            publishEvent(ErrorCodes.mapCode(getCommandId()));
            Logger.debug("onProcess %s", channelList.toString());

            // Ent, Mobile and LiveShow types all post "EntChannelIdInfoListEvent", Hot posts
            // "HotChannelIdInfoListEvent" and My posts "MyChannelIdInfoListEvent". Any other Type
            // value posts nothing. For example, a reply whose Type equals MobileChannel's value
            // reaches only Ent listeners. Type is read through intValue, so a reply without a Type
            // throws here.
            if (channelList.Type.intValue() == RequestChannelList.RequestChannelType.EntChannel.getValue()) {
                eventDispatcher.post(ChannelListParser.EntChannelEventFactory.createEntChannelEvent(channelList));
            } else if (channelList.Type.intValue() == RequestChannelList.RequestChannelType.HotChannel.getValue()) {
                eventDispatcher.post(ChannelListParser.HotChannelEventFactory.createHotChannelEvent(channelList));
            } else if (channelList.Type.intValue() == RequestChannelList.RequestChannelType.MyChannel.getValue()) {
                eventDispatcher.post(ChannelListParser.MyChannelEventFactory.createMyChannelEvent(channelList));
            } else if (channelList.Type.intValue() == RequestChannelList.RequestChannelType.MobileChannel.getValue()) {
                eventDispatcher.post(ChannelListParser.EntChannelEventFactory.createEntChannelEvent(channelList));
            } else if (channelList.Type.intValue() == RequestChannelList.RequestChannelType.LiveShow.getValue()) {
                eventDispatcher.post(ChannelListParser.EntChannelEventFactory.createEntChannelEvent(channelList));
            }
        }

        /**
         * Input for command 16 that arrives here is only logged as a timeout; no list event
         * follows.
         */
        @Override
        public void onMessage(String data) {
            Logger.error("time out %s", data);
        }

        /**
         * Used for three list types, so a listener for this action must read Type to tell Ent,
         * Mobile and LiveShow lists apart.
         */
        public static class EntChannelEventFactory {

            public static EventParams createEntChannelEvent(ChannelIdInfoList data) {
                EventParams eventParams = new EventParams("EntChannelIdInfoListEvent");
                eventParams.put("data", data);

                return eventParams;
            }

        }

        public static class HotChannelEventFactory {

            public static EventParams createHotChannelEvent(ChannelIdInfoList data) {
                EventParams eventParams = new EventParams("HotChannelIdInfoListEvent");
                eventParams.put("data", data);

                return eventParams;
            }

        }

        public static class MyChannelEventFactory {

            public static EventParams createMyChannelEvent(ChannelIdInfoList data) {
                EventParams eventParams = new EventParams("MyChannelIdInfoListEvent");
                eventParams.put("data", data);

                return eventParams;
            }

        }
    }
}
