package com.ixtefen.android.talktalk.ui;

import android.os.Bundle;

import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.broadcast.LobbyRetryBroadcastReceiver;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.util.ImageCache;

/**
 * Base activity for the app's screens: injects dependencies on create and requests a lobby
 * reconnect on every resume.
 */
public class BaseTalkTalkActivity extends android.support.v7.app.c_2
{
    protected LifecycleCallbacks busLifecycle;

    protected BlacklistStore pluginRegistry;

    ImageCache utilHelper;

    ConnectionManager pluginConfig;

    protected UserProfile pluginManager;

    com.d.a.a.e_2 networkClient;

    protected SessionStore pluginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, so injected fields are still unset during the base
        // class's own onCreate.
        TalkTalkApplication.getComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen.
        LobbyRetryBroadcastReceiver.requestReconnect(BaseTalkTalkActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // busLifecycle is optional; when set, its onStop runs on destroy rather than on pause or
        // stop.
        if (this.busLifecycle != null) {
            this.busLifecycle.onStop();
        }
    }

}
