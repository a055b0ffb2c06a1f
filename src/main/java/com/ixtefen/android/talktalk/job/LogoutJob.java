/*
 * Runs the sign-out steps in a fixed order and then posts logoutEvent. The keep-alive alarm is
 * cancelled first so that no later keep-alive round can fail against the closed links and request
 * a reconnect.
 */
package com.ixtefen.android.talktalk.job;

import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.eventbus.NetworkEvents;
import com.path.android.jobqueue.Params;

/**
 * Signs the user out: closes the lobby and channel links, forgets the session and the profile,
 * then tells the screens.
 */
public class LogoutJob extends BaseJob {

    public LogoutJob() {
        super(new Params(10));
    }

    @Override
    protected void runJob() {
        LobbyKeepAliveBroadcastReceiver.cancelKeepAlive(getApplicationContext());
        connectionManager.closeChannel();
        // The channel link is closed before the lobby connections.
        connectionManager.closeConnections();
        loginState.clearSession();
        currentUser.reset();
        // The emptied user is handed to the plugin again, so the plugin no longer holds the old
        // profile.
        PluginManager.getInstance().setProfile(currentUser);
        NetworkEvents.getInstance().logoutEvent.execute();
    }
}
