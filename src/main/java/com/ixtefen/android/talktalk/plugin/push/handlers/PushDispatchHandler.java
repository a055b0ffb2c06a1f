/*
 * Handles command 0xFF, which multiplexes several sub-messages. The first two payload bytes select
 * the sub-message, and the rest, from offset 2 for size - 2 bytes, is parsed into the matching
 * protocol type. Only weekly-guardian updates and VIP updates with the Add command become events;
 * the other recognised sub-messages are parsed and go no further. Unknown sub-ids are ignored.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.EndVS;
import com.ixtefen.android.talktalk.protocol.GiftCountEvent;
import com.ixtefen.android.talktalk.protocol.StartVS;
import com.ixtefen.android.talktalk.protocol.TrueTeamBattleEvent;
import com.ixtefen.android.talktalk.protocol.UpdateVIP;

import java.io.IOException;

public class PushDispatchHandler extends PacketHandler {

    public static class WeeklyGuardiansEvents {
        public static EventParams createEvent(ChannelWeeklyTopGuardians data) {
            EventParams event = new EventParams("ChannelWeeklyTopGuardiansEvent");
            event.put("data", data);
            return event;
        }

        public static ChannelWeeklyTopGuardians extractGuardians(EventParams event) {
            return (ChannelWeeklyTopGuardians) event.getObject("data");
        }
    }

    public static class VipUpdateEvents {
        public static EventParams createEvent(UpdateVIP data) {
            EventParams event = new EventParams("DataReceiveVIPUpdateEvent");
            event.put("data", data);
            return event;
        }

        public static UpdateVIP extractVip(EventParams event) {
            return (UpdateVIP) event.getObject("data");
        }
    }

    @Override
    public int getCommandId() {
        return 0xFF;
    }

    @Override
    public void onPacket(byte[] data, int size) throws IOException {
        // The first two bytes carry the command id, the message follows
        int commandId = data[0] + data[1] * 0xFF;
        // For example, bytes 0x07, 0x00 give 7 + 0 * 0xFF = 7 and select the UpdateVIP case.
        switch (commandId) {
            case 0x04: {
                ChannelWeeklyTopGuardians guardians = PacketParser.parseFrom(data, 2, size - 2, ChannelWeeklyTopGuardians.class);
                eventDispatcher.post(WeeklyGuardiansEvents.createEvent(guardians));
            }
            break;
            case 0x07: {
                UpdateVIP updateVIP = PacketParser.parseFrom(data, 2, size - 2, UpdateVIP.class);
                // VIP updates with any other command are parsed but not posted.
                if (updateVIP.CommandId == UpdateVIP.Command.Add) {
                    eventDispatcher.post(VipUpdateEvents.createEvent(updateVIP));
                }
            }
            break;
            // This case and the three after it only parse their message; a malformed body still
            // throws IOException to write().
            case 0x0F: {
                GiftCountEvent massGiftSignal = PacketParser.parseFrom(data, 2, size - 2, GiftCountEvent.class);
            }
            break;
            case 0x13: {
                TrueTeamBattleEvent teamLeaderboardSignal = PacketParser.parseFrom(data, 2, size - 2, TrueTeamBattleEvent.class);
            }
            break;
            case 0x14: {
                StartVS startVSSignal = PacketParser.parseFrom(data, 2, size - 2, StartVS.class);
            }
            break;
            case 0x15: {
                EndVS endVSSignal = PacketParser.parseFrom(data, 2, size - 2, EndVS.class);
            }
            break;
        }
    }
}
