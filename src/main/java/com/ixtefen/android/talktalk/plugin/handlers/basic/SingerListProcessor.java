/*
 * Handles the singer list pushed under command 81. Each packet is parsed into SingerInfoList, and
 * its entries are walked against the current user's profile from PluginManager.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.SingerInfo;
import com.ixtefen.android.talktalk.protocol.SingerInfoList;

import java.io.IOException;

/** A processor that handles the singer list. */
public class SingerListProcessor extends PacketHandler {
    UserProfile singerSelector;

    @Override
    public int getCommandId() {
        return 81;
    }

    @Override
    public void onPacket(byte[] packet, int readableLength) throws IOException {
        SingerInfoList list = PacketParser.parseFrom(packet, 0, readableLength, SingerInfoList.class);
        // Looked up again on every packet, so a profile change between packets is seen.
        singerSelector = PluginManager.getInstance().getProfile();
        // A list with no Singers field skips the walk entirely.
        if (list.Singers != null) {
            for (SingerInfo singerInfo : list.Singers) {
                // For a guest every entry is skipped, so the walk runs to the end without
                // stopping.
                if (singerSelector.isGuest()) {
                    continue;
                }
                // stop at the entry of the current user
                if (singerSelector.getUserId() == singerInfo.SingerId.intValue()) {
                    break;
                }
            }
        }
    }
}
