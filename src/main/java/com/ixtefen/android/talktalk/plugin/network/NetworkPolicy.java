/*
 * Static helper that reads connectivity through the plugin manager's system service.
 */
package com.ixtefen.android.talktalk.plugin.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

/**
 * Network facts the reconnect schedule depends on.
 */
public final class NetworkPolicy {

    private NetworkPolicy() {
    }

    /**
     * True when the active network is wifi and connected.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) PluginManager.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives null, which makes the result
        // false. A connected network that is not wifi also gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }
}
