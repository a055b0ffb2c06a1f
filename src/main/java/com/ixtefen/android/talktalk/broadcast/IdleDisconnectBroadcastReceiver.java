/*
 * On each broadcast it injects the ConnectionManager, closes the channel and then the connections,
 * and cancels the lobby keep-alive alarm.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;

public class IdleDisconnectBroadcastReceiver extends BroadcastReceiver {

    ConnectionManager connectionManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        TalkTalkApplication.getInstance().getComponent().inject(this);
        connectionManager.closeChannel();
        connectionManager.closeConnections();
        // Without this, a pending keep-alive alarm would find no connection and request a
        // reconnect.
        LobbyKeepAliveBroadcastReceiver.cancelKeepAlive(context);
    }
}
