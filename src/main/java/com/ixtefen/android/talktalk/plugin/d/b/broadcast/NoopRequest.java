/*
 * Holds a blocking request that sends nothing and supplies no receiver, alongside a processor that
 * stores follow-notify info. FollowUserNotifyInfoProcessor claims command 198. It parses each
 * packet into FollowUserNotifyInfoResponse and saves it through the plugin's SettingStore. When
 * parsing gives null, it logs an error instead.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyInfoResponse;

import java.io.IOException;

public class NoopRequest extends BlockingRequest {
    @Override
    protected EventReceiver createEvent() {
        return null;
    }

    @Override
    public void execute() {

    }

    public static class FollowUserNotifyInfoProcessor extends PacketHandler {
        /**
         * Fetched from PluginManager on the first packet and reused for later ones.
         */
        SettingStore notifier;

        @Override
        public int getCommandId() {
            return 198;
        }

        @Override
        public void onPacket(byte[] data, int length) throws IOException {
            super.onPacket(data, length);
            if (notifier == null) notifier = PluginManager.getInstance().getSettings();
            FollowUserNotifyInfoResponse followUserNotifyInfoResponse = PacketParser.parseFrom(data, 0, length, FollowUserNotifyInfoResponse.class);
            // A null parse result is only logged, and the stored info is left unchanged.
            if (followUserNotifyInfoResponse != null) {
                Logger.debug(followUserNotifyInfoResponse.toString());
                notifier.saveFollowNotifyInfo(followUserNotifyInfoResponse);
            } else {
                Logger.error("FollowUserNotifyInfoResponse fail");
            }
        }
    }
}
