/*
 * Reacts to system connectivity-change broadcasts by keeping the ConnectionManager in step with
 * the network. When no network is connected or connecting, it disconnects; when a network appears
 * after a loss, it passes the network info to the ConnectionManager and broadcasts a lobby-connect
 * intent. The connected flag starts false, so the first connected broadcast counts as a return.
 * Every handled connectivity broadcast also ends with a local broadcast telling in-app listeners
 * whether the network is ready.
 */
package com.ixtefen.android.talktalk.plugin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.common.log.Logger;
import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;

public class ConnectivityReceiver extends BroadcastReceiver {
  /**
   * Last state seen, so repeated connected broadcasts skip setNetworkInfo and the lobby-connect
   * broadcast.
   */
  private boolean connected;

  ConnectionManager connectionManager;
  JobManager client;
  SessionStore appComponent;

  public ConnectivityReceiver(ConnectionManager connectionManager, SessionStore appComponent, JobManager client) {
    connected = false;
    this.connectionManager = connectionManager;
    this.appComponent = appComponent;
    this.client = client;
  }

  @Override public void onReceive(Context context, Intent intent) {
    // Broadcasts without a context or an action are ignored.
    if (context == null || intent.getAction() == null) { return; }

    if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
      try {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
          Logger.error("ConnectivityManager is null.");
          return;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected here.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // Disconnect runs on every not-connected broadcast, even when the state has not changed.
        if (!isConnected) {
          connected = false;
          connectionManager.disconnect();
          Logger.error("connection gone!!");
        } else if (!connected) {
          Logger.debug("connection back!!");
          connected = true;
          connectionManager.setNetworkInfo(activeNetwork);
          context.sendBroadcast(new Intent("com.ixtefen.android.talktalk.intent.lobby.connect"));
        }

        // Sent on every connectivity broadcast, whether or not the state changed.
        Intent networkStatusIntent = new Intent("com.ixtefen.android.talktalk.intent.channel.network_is_ready");
        networkStatusIntent.putExtra("is_network_ready", isConnected);
        LocalBroadcastManager.getInstance(context).sendBroadcast(networkStatusIntent);

      } catch (Exception e) {
        Logger.error(e);
      }
    }
  }
}
