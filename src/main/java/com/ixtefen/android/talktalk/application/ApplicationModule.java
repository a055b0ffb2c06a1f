/*
 * Supplies the component's objects from three sources: the plugin's singletons reached through
 * PluginManager.getInstance(), app-wide singletons such as ConnectionManager and FileCache, and
 * objects built fresh on each call. The main-thread connection listener links two of them: the
 * connection manager reports to it, and the job manager reads network state from it, so both
 * provider methods take it as a parameter. Nothing here caches a result; whether a provider runs
 * once or many times is up to the component.
 */
package com.ixtefen.android.talktalk.application;

import android.content.ContentResolver;

import com.google.gson.Gson;
import com.ixtefen.android.analytics.tracking.AnalyticsTracker;
import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.job.BaseJob;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;
import com.ixtefen.android.talktalk.plugin.gift.ChannelRoster;
import com.ixtefen.android.talktalk.plugin.gift.Placeholder;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.task.JobQueueManager;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;

import okhttp3.OkHttpClient;

/**
 * Provides the application's shared objects; the plugin core (PluginManager.init) must have run
 * first, since most of them are the plugin's own.
 */
public class ApplicationModule {

    private final TalkTalkApplication application;

    public ApplicationModule(TalkTalkApplication application) {
        this.application = application;
    }

    public TalkTalkApplication provideApplication() {
        return application;
    }

    public UserProfile provideUserProfile() {
        return PluginManager.getInstance().getProfile();
    }

    /**
     * The SessionStore is the plugin's bridge object, while the Placeholder below comes from the
     * plugin's getSessionStore: the names cross, so check the getter before changing either.
     */
    public SessionStore provideSessionStore() {
        return PluginManager.getInstance().getBridge();
    }

    public BlacklistStore provideBlacklistStore() {
        return PluginManager.getInstance().getUserCache();
    }

    public ImageCache provideImageCache() {
        return new ImageCache();
    }

    public MainThreadConnectionListener provideConnectionListener() {
        return new MainThreadConnectionListener();
    }

    /**
     * The lobby connection tells the listener when it is ready, which lets network jobs run.
     */
    public ConnectionManager provideConnectionManager(MainThreadConnectionListener listener) {
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        // The manager is a process-wide singleton, so the listener set here applies to every
        // holder of it, not only to this component.
        connectionManager.setListener(listener);
        return connectionManager;
    }

    /**
     * The app's job queue: network jobs wait for the lobby, and each job is injected from the
     * component before it is added. Its id keeps it apart from the plugin's own queue.
     */
    public JobManager provideEventBus(MainThreadConnectionListener listener) {
        Configuration configuration = new Configuration.Builder(application)
                .id("talktalk_app_jobs")
                .networkUtil(listener)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(Job job) {
                        if (job instanceof BaseJob) {
                            TalkTalkApplication.getComponent().inject((BaseJob) job);
                        }
                    }
                })
                .build();
        return new JobManager(application, configuration);
    }

    public Gson provideGson() {
        return PluginManager.getInstance().getGson();
    }

    public FileCache provideFileCache() {
        return FileCache.getInstance(application);
    }

    /**
     * Builds a new SettingsManager on each call, over the plugin's Gson and the application's
     * FileCache.
     */
    public SettingsManager provideSettingsManager(Gson gson, FileCache fileCache) {
        return new SettingsManager(gson, fileCache);
    }

    public AppUpdateChecker provideAppUpdateChecker() {
        return PluginManager.getInstance().getVersionManager();
    }

    public Placeholder providePlaceholder() {
        return PluginManager.getInstance().getSessionStore();
    }

    public ChannelRoster provideChannelRoster() {
        return new ChannelRoster();
    }

    /**
     * A default-configured client, new on every call, so clients made here don't share connection
     * pools.
     */
    public OkHttpClient provideChatClient() {
        return new OkHttpClient();
    }

    public PendingTransactionStore providePendingTransactionStore() {
        return new PendingTransactionStore(application);
    }

    /**
     * Taken from the application context, so it outlives any one screen.
     */
    public ContentResolver provideContentResolver() {
        return application.getContentResolver();
    }

    public JobQueueManager provideJobQueueManager() {
        return PluginManager.getInstance().getTaskTracker();
    }

    /**
     * Receives the app's job queue; AnalyticsTrackerProvider passes it in from its JobManager
     * provider.
     */
    public AnalyticsTracker provideAnalyticsTracker(JobManager eventBus) {
        return new AnalyticsTracker(eventBus);
    }
}
