/*
 * Base activity that sets up dependencies and the media service on creation and asks for a lobby
 * reconnect on every resume. On destruction it stops whatever lifecycle callbacks a subclass
 * stored in busLifecycle. Subclasses must call through to these methods for that setup and
 * teardown to happen.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.broadcast.LobbyRetryBroadcastReceiver;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.service.MediaService;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.path.android.jobqueue.JobManager;

public class BaseTalkTalkActivity extends AppCompatActivity
{
    /**
     * Never assigned in this class, so it stays null unless a subclass sets it; onDestroy checks
     * for that.
     */
    protected LifecycleCallbacks busLifecycle;

    protected BlacklistStore pluginRegistry;

    ImageCache utilHelper;

    ConnectionManager pluginConfig;

    protected UserProfile pluginManager;

    JobManager networkClient;

    protected SessionStore pluginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the service start, so subclass code placed after super.onCreate
        // can already use the injected members.
        TalkTalkApplication.getComponent().inject(this);
        // The media service follows the app's task, to release its resources when it is removed.
        startService(new Intent(this, MediaService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first one, and passes this activity
        // as the context.
        LobbyRetryBroadcastReceiver.requestReconnect(BaseTalkTalkActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when no subclass assigned callbacks. For a PaymentEventHandler, onStop unregisters
        // both payment listeners from the network bus.
        if (this.busLifecycle != null) {
            this.busLifecycle.onStop();
        }
    }

}
