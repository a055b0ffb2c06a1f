/*
 * Sets up the process in a fixed order: the static instance, then the plugin core and its
 * duplicate-login hook, then the connectivity receiver, then the component, which injects the
 * application last. Both statics stay null until onCreate assigns them, so getInstance and
 * getComponent return null if called earlier. releaseResources reads the component, so it needs
 * onCreate to have finished.
 */
package com.ixtefen.android.talktalk.application;

import android.app.Application;
import android.content.Intent;

import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.ui.LoginActivity_;

/**
 * The app's process: starts the plugin core, then builds the application component that the
 * screens, jobs and receivers are injected from.
 */
public class TalkTalkApplication extends Application {

    private static TalkTalkApplication instance;
    private static ApplicationComponent component;

    public static TalkTalkApplication getInstance() {
        return instance;
    }

    /**
     * The one accessor of the component; getAppComponent and getApplicationComponent name it too.
     */
    public static ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The plugin core comes first: the stores the component hands out are the plugin's.
        PluginManager pluginManager = new PluginManager();
        pluginManager.init(this, false, false);
        // A login elsewhere ends this one: the login screen opens with the duplicate flag.
        pluginManager.setDuplicateUserListener(new PluginManager.DuplicateUserListener() {
            @Override
            public void onDuplicateUser() {
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK drops the screens left from the old login.
                LoginActivity_.intent(TalkTalkApplication.this).setDuplicatedLogin(true)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            }
        });
        // Network changes turn into lobby reconnect requests.
        ApiClient.initConnectivityReceiver();
        // The component is assigned to the static field before inject runs, so anything reached
        // during injection, and every later job, finds it through getComponent.
        component = ApplicationComponentImpl.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        component.inject(this);
    }

    /**
     * Called when the user removes the task: closes the lobby and channel links, stops the lobby
     * keep-alive and the plugin.
     */
    public void releaseResources() {
        ConnectionManager connectionManager = component.connectionManager();
        connectionManager.closeChannel();
        connectionManager.closeConnections();
        LobbyKeepAliveBroadcastReceiver.cancelKeepAlive(this);
        PluginManager.getInstance().stop();
    }
}
