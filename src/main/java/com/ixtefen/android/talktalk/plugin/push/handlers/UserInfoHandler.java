/*
 * Handles command 0xC7, where the parsed ChannelPushUserInfo.Type selects the form of
 * "UserInfoUpdateEvent" to post. Type 1 posts the info alone. Type 2 also decodes the nested
 * UserExtraInfo from UserInfo.ExtraData and attaches its badges and bubble. Any other type, or a
 * type 2 message with no user info or extra data, posts nothing.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.ChannelPushUserInfo;
import com.ixtefen.android.talktalk.protocol.UserExtraInfo;

import java.io.IOException;
import java.util.List;

public class UserInfoHandler extends PacketHandler {

    public static class UserInfoEvents {
        public static EventParams createEvent(ChannelPushUserInfo data) {
            EventParams event = new EventParams("UserInfoUpdateEvent");
            event.put("data", data);
            return event;
        }

        /**
         * Uses the same event name as the one-argument form, so subscribers must check for the
         * extra keys to tell the two forms apart.
         */
        public static EventParams createEvent(ChannelPushUserInfo data, List<BadgeInfo> badgeInfo, BubbleInfo bubbleInfo) {
            EventParams event = new EventParams("UserInfoUpdateEvent");
            event.put("data", data);
            event.put("badgeInfo", badgeInfo);
            event.put("bubbleInfo", bubbleInfo);
            return event;
        }

        public static ChannelPushUserInfo extractInfo(EventParams event) {
            return (ChannelPushUserInfo) event.getObject("data");
        }

        /**
         * Type-1 events never store "badgeInfo" or "bubbleInfo", so these readers only make sense
         * for events built by the three-argument form.
         */
        public static List<BadgeInfo> extractBadges(EventParams event) {
            return (List<BadgeInfo>) event.getObject("badgeInfo");
        }

        public static BubbleInfo extractBubble(EventParams event) {
            return (BubbleInfo) event.getObject("bubbleInfo");
        }
    }

    @Override
    public int getCommandId() {
        return 0xC7;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        ChannelPushUserInfo channelPushUserInfo = PacketParser.parseFrom(data, 0, size, ChannelPushUserInfo.class);
        if (channelPushUserInfo.Type == 1) {
            eventDispatcher.post(UserInfoEvents.createEvent(channelPushUserInfo));
        } else if (channelPushUserInfo.Type == 2 && channelPushUserInfo.UserInfo != null && channelPushUserInfo.UserInfo.ExtraData != null) {
            // ExtraData holds its own serialized message, so it is converted to bytes and parsed
            // as a whole with the two-argument parseFrom.
            UserExtraInfo extraInfo = PacketParser.parseFrom(channelPushUserInfo.UserInfo.ExtraData.toByteArray(), UserExtraInfo.class);
            eventDispatcher.post(UserInfoEvents.createEvent(channelPushUserInfo, extraInfo.badges, extraInfo.bubble));
        }
    }
}
