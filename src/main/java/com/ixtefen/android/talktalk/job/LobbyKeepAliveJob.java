/*
 * Runs one keep-alive round. Each answered round arms the alarm that leads to the next round, so
 * the chain stops at the first silent round and hands over to the reconnect path.
 */
package com.ixtefen.android.talktalk.job;

import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver;
import com.ixtefen.android.talktalk.broadcast.LobbyRetryBroadcastReceiver;
import com.ixtefen.android.talktalk.plugin.d.b.channel.KeepAliveJob;
import com.path.android.jobqueue.Params;

/**
 * Says hello to the lobby: an answer re-arms the keep-alive alarm, silence asks for a reconnect.
 */
public class LobbyKeepAliveJob extends BaseJob {

    public LobbyKeepAliveJob() {
        super(new Params(1), "lobby_keep_alive_job");
    }

    @Override
    protected void runJob() {
        // The keep-alive check runs on this job's thread. Its boolean alone decides between
        // re-arming and reconnecting.
        if (new KeepAliveJob().isAlive()) {
            LobbyKeepAliveBroadcastReceiver.scheduleKeepAlive(getApplicationContext());
        } else {
            LobbyRetryBroadcastReceiver.requestReconnect(getApplicationContext());
        }
    }
}
