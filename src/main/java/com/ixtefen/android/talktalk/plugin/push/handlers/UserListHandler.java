/*
 * Handles command 4 by converting the channel's user list into Participant objects and posting
 * them as "ChannelUserListEvent" under "PARAM_USERLIST". The event is always posted, with an empty
 * list when the packet has no users.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ChannelUserInfo;
import com.ixtefen.android.talktalk.protocol.ChannelUserList;

import java.io.IOException;
import java.util.ArrayList;

public class UserListHandler extends PacketHandler {

    public static class UserListEvents {
        public static EventParams createEvent(ArrayList<Participant> userList) {
            EventParams event = new EventParams("ChannelUserListEvent");
            event.put("PARAM_USERLIST", userList);
            return event;
        }

        public static ArrayList<Participant> extractUserList(EventParams event) {
            return (ArrayList<Participant>) event.getObject("PARAM_USERLIST");
        }
    }

    @Override
    public int getCommandId() {
        return 4;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        ChannelUserList channelUserList = PacketParser.parseFrom(data, 0, size, ChannelUserList.class);
        com.common.log.Logger.info("getUserList %s", channelUserList);
        ArrayList<Participant> userList = new ArrayList<>();
        // A null result, a null Users field and an empty list are all treated the same way and
        // lead to an empty list being posted.
        if (channelUserList != null && channelUserList.Users != null && !channelUserList.Users
                .isEmpty()) {
            for (ChannelUserInfo channelUserInfo : channelUserList.Users) {
                Participant user = new Participant(channelUserInfo, false);
                // Each user's extra data is loaded before the channel ids and chat flag are
                // stamped onto the participant.
                user.loadExtraData();
                user.channelId = channelUserList.ChannelId;
                user.subChannelId = channelUserList.SubChannelId;
                // canChat is true only when the blacklist store reports this user as not
                // blacklisted in this channel.
                user.canChat = appSettings.isNotBlacklisted(channelUserList.ChannelId, user.userId);
                userList.add(user);
            }
        }
        eventDispatcher.post(UserListEvents.createEvent(userList));
    }
}
