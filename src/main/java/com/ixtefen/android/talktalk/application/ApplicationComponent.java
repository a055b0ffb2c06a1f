/*
 * Lists the targets this component injects and the shared objects it hands out. Each target calls
 * the inject method for itself, and BaseJob is reached through the job queue's injector in
 * ApplicationModule. AppComponent turns the provision methods into providers by method reference,
 * so a screen's component draws on these same methods.
 */
package com.ixtefen.android.talktalk.application;

import com.google.gson.Gson;
import com.ixtefen.android.talktalk.broadcast.IdleDisconnectBroadcastReceiver;
import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver;
import com.ixtefen.android.talktalk.broadcast.LobbyRetryBroadcastReceiver;
import com.ixtefen.android.talktalk.job.BaseJob;
import com.ixtefen.android.talktalk.plugin.gift.ChannelRoster;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.service.DjStreamingService;
import com.ixtefen.android.talktalk.ui.BaseTalkTalkActivity;
import com.ixtefen.android.talktalk.ui.SplashBaseActivity;
import com.ixtefen.android.talktalk.ui.ZalsaBexLoginActivity2;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.path.android.jobqueue.JobManager;

/**
 * The application-wide component: injects the app's screens, jobs and receivers, and provides the
 * shared objects to the per-screen components built on it.
 */
public interface ApplicationComponent {

    /**
     * Returns a TalkTalkApplication, where the other inject methods return nothing;
     * TalkTalkApplication.onCreate ignores the result.
     */
    TalkTalkApplication inject(TalkTalkApplication talkTalkApplication);

    void inject(SplashBaseActivity mainActivity);

    void inject(ZalsaBexLoginActivity2 loginActivity);

    void inject(BaseJob baseJob);

    void inject(BaseTalkTalkActivity baseActivity);

    void inject(IdleDisconnectBroadcastReceiver receiver);

    void inject(LobbyRetryBroadcastReceiver receiver);

    void inject(LobbyKeepAliveBroadcastReceiver receiver);

    void inject(DjStreamingService streamingService);

    Gson gson();

    ImageCache imageCache();

    ConnectionManager connectionManager();

    /**
     * Named eventBus but returns the app's JobManager, the queue built by
     * ApplicationModule.provideEventBus.
     */
    JobManager eventBus();

    SessionStore sessionStore();

    AppUpdateChecker appUpdateChecker();

    BlacklistStore blacklistStore();

    ChannelRoster channelRoster();

    UserProfile userProfile();

    SettingsManager settingsManager();
}
