package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

/**
 * Claims command 22 and ignores both its binary packets and its text messages, so they get no
 * handling.
 */
public class EmptyProcessor22 extends PacketHandler {
    @Override
    public int getCommandId() {
        return 22;
    }

    @Override
    public void onPacket(byte[] data, int length) {

    }

    @Override
    public void onMessage(String msg) {

    }
}
