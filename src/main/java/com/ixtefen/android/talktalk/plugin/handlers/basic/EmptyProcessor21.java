/*
 * Claims command 21 and ignores both its binary packets and its text messages, so they get no
 * handling.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;

public class EmptyProcessor21 extends PacketHandler {
    @Override
    public int getCommandId() {
        return 21;
    }

    @Override
    public void onPacket(byte[] data, int length) {

    }

    @Override
    public void onMessage(String msg) {

    }
}
