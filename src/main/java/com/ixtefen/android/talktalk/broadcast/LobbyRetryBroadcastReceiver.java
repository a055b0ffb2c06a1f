/*
 * Attempts a lobby login on request: requestReconnect sends the lobby connect broadcast
 * immediately. onReceive queues a LoginJob on the JobManager only if the ConnectionManager reports
 * no connection and the device has an active or connecting network. Before queuing, it cancels the
 * lobby keep-alive alarm.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.LoginJob;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.path.android.jobqueue.JobManager;
import com.common.log.Logger;

public class LobbyRetryBroadcastReceiver extends BroadcastReceiver {

    SessionStore connectionPlugin;

    JobManager eventBus;

    ConnectionManager connectionManager;

    public static void requestReconnect(Context context) {
        Logger.info("LOGIN - fire intent to build a new login session");
        Intent alarmIntent = new Intent("com.ixtefen.android.talktalk.intent.lobby.connect");
        context.sendBroadcast(alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectionManager == null) {
            TalkTalkApplication.getInstance().getComponent().inject(this);
        }
        Logger.info("LOGIN - attempt to establish connection now");

        // Stays false if the network check throws, so any error here means no login attempt.
        boolean networkAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                Logger.error("ConnectivityManager is null.");
                // With no ConnectivityManager the receiver stops without trying to log in.
                return;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting also counts a network that is still coming up as available.
            networkAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            Logger.exception(e);
        }

        if (!connectionManager.isConnected() && networkAvailable) {
            Logger.info("LOGIN - retry scheduled");
            // Clears any armed keep-alive so that it cannot fire and send another reconnect
            // request while this login is pending.
            LobbyKeepAliveBroadcastReceiver.cancelKeepAlive(context);
            LoginJob loginJob = new LoginJob();
            eventBus.addJobInBackground(loginJob);
        }
    }
}
