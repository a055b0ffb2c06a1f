/*
 * Announces a user joining a channel (command 0x02). The decoded UserJoinChannel is turned into a
 * Participant. The handler then loads the participant's extra data, stamps the channel and
 * sub-channel ids, and sets canChat from appSettings. The filled-in Participant is posted as an
 * OtherUserJoinChannelEvent under the "data" key.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.protocol.UserJoinChannel;

import java.io.IOException;

public class UserJoinChannelHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0x02;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        UserJoinChannel join = PacketParser.parseFrom(data, 0, body_len, UserJoinChannel.class);
        // The second argument is passed as false for every participant built here.
        Participant participant = new Participant(join.UserInfo, false);
        // Called before the channel fields are set, so it runs while channelId and subChannelId
        // still hold the values the constructor gave them.
        participant.loadExtraData();
        participant.channelId = join.ChannelId;
        participant.subChannelId = join.SubChannelId;
        // Chat permission is worked out per channel and user at join time; it is not updated
        // later here.
        participant.canChat = appSettings.isNotBlacklisted(join.ChannelId, participant.userId);
        // The event is posted only after every field is set, so subscribers see a complete
        // Participant.
        eventDispatcher.post(OtherUserJoinChannelEvent.toEvent(participant));
    }

    public static class OtherUserJoinChannelEvent {
        public static EventParams toEvent(Participant user) {
            EventParams params = new EventParams("OtherUserJoinChannelEvent");
            params.put("data", user);
            return params;
        }
        public static Participant fromEvent(EventParams params) {
            // The cast throws ClassCastException on a payload that is not a Participant.
            return (Participant) params.getObject("data");
        }
    }
}
