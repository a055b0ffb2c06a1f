/*
 * Owns the plugin's shared services (JSON, caches, stores, job queues, the event bus and the
 * connection) and hands them out through getters once init has run. init records the application,
 * publishes the static instance, builds each store in dependency order, registers the account
 * error listener and applies the server settings, which also fetches the connection. Server
 * settings are written to static fields of AppConfig and ApiClient, so they affect every user of
 * those classes. terminate stops the connection and clears the instance.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.cache.CacheConfig;
import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.plugin.gift.Placeholder;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.task.JobQueueManager;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.protocol.ErrorInfo;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * central holder of the plugin's shared objects
 */
public class PluginManager {

    private Gson gson;
    private com.path.android.jobqueue.JobManager analytics;
    private EventBusHelper eventBus;
    private SessionStore profileLoader;
    private FileCache deviceStore;
    private BlacklistStore userCache;
    private ConnectionManager connection;
    private Application application;
    /**
     * Cached profile, loaded lazily by getProfile; setProfile keeps the same object once one
     * exists.
     */
    private UserProfile profile;
    /**
     * Null before init and again after terminate.
     */
    private static PluginManager instance;
    private JobQueueManager taskTracker;
    private SettingStore settings;
    private Placeholder sessionStore;
    private TransactionStore transactions;
    private VersionManager versionManager;
    private DuplicateUserListener duplicateUserListener;
    private ServiceCallback serviceCallback;
    /**
     * Current server flags, compared by updateServers to skip work when nothing changes.
     */
    private boolean altPort;
    private boolean sandbox;

    public interface ServiceCallback {
        void onServiceCommand(Service service, Bundle extras, int command, String action, String data);

        void onContextEvent(Context context, int code);
    }

    public interface DuplicateUserListener {
        void onDuplicateUser();
    }

    /**
     * Handles only the account error event named in its filter.
     */
    private EventReceiver eventListener = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams eventParams) {
            switch (eventParams.getName()) {
                case "AccountErrorInfoEvent":
                    // The payload is cast to ErrorInfo. Only DuplicateUser errors are forwarded,
                    // and only when a listener is set; all other errors are dropped.
                    ErrorInfo err = (ErrorInfo) eventParams.getObject("data");
                    if (ErrorInfo.ErrorCodeType.DuplicateUser == err.Type && duplicateUserListener != null) {
                        duplicateUserListener.onDuplicateUser();
                    }
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("AccountErrorInfoEvent");
            return filter;
        }
    };

    /**
     * gives access to the global instance, use with care
     */
    public static PluginManager getInstance() {
        // Callers must handle null, because init sets the instance and terminate clears it.
        return instance;
    }

    public void setDuplicateUserListener(DuplicateUserListener duplicateUserListener) {
        this.duplicateUserListener = duplicateUserListener;
    }

    public void setServiceCallback(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * relays a service command to the registered callback
     */
    public void notifyService(Service service, Bundle extras, int flags, String action, String data) {
        // Without a callback the command is dropped, not queued.
        if (null != serviceCallback) {
            serviceCallback.onServiceCommand(service, extras, flags, action, data);
        }
    }

    public void notifyContext(Context c, int code) {
        if (null != serviceCallback) {
            serviceCallback.onContextEvent(c, code);
        }
    }

    public Context getApplicationContext() {
        // Needs init to have stored the application first.
        return application.getApplicationContext();
    }

    public void updateServers(boolean sandbox, boolean altport) {
        // Does nothing when neither flag changed, so open connections are not closed needlessly.
        // The flags are stored only after the new settings are applied.
        if (this.altPort != altport || this.sandbox != sandbox) {
            applyServerConfig(sandbox, altport);
            this.altPort = altport;
            this.sandbox = sandbox;
        }
    }

    private void applyServerConfig(boolean sandbox, boolean altport) {
        // The lobby address is picked from both flags, so the two ports are never mixed across
        // sandbox and production hosts.
        AppConfig.lobbyAddress = altport
                ? (sandbox ? "mauth.voice.example:19200" : "203.0.113.10:19200")
                : (sandbox ? "auth.voice.example:9200" : "203.0.113.20:9201");
        // Sandbox selects a named host with HTTPS port 443 and the ranking domain; production uses
        // a fixed address and the fallback ranking values.
        if (sandbox) {
            ApiClient.authHostName = "mauth.voice.example";
            ApiClient.authPort = 443;
            ApiClient.rankingHost = ApiClient.rankingDomain;
            ApiClient.rankingPort = ApiClient.defaultPort;
        } else {
            ApiClient.authHostName = "203.0.113.10";
            ApiClient.authPort = 18089;
            ApiClient.rankingHost = ApiClient.fallbackIp;
            ApiClient.rankingPort = ApiClient.fallbackPort;
        }
        // The connection is obtained here, so getConnection and stop work only after init reaches
        // this call.
        connection = ConnectionManager.getInstance();
        connection.init(altport);
        // Closing the current connections makes the next use connect with the new hosts.
        connection.closeConnections();
    }

    /**
     * initialize; application object is needed
     */
    public void init(Application application, boolean sandbox, boolean altport) {
        // Fields are set first so getApplicationContext and the flag checks work during the rest
        // of init.
        this.application = application;
        this.sandbox = sandbox;
        this.altPort = altport;

        // The instance is published before the stores exist; their getters return null until init
        // finishes.
        instance = this;


        // initialize resources
        AppConfig.avatarUrlFormat = String.format(Locale.ENGLISH, AppConfig.avatarUrlFormat, DisplayMetricsUtil.getDensityBucket());

        gson = new Gson();

        deviceStore = FileCache.getInstance(application);
        CacheConfig.configure(false, "talktalk-storage");

        transactions = new TransactionStore(application);

        settings = new SettingStore();

        sessionStore = new Placeholder();

        versionManager = new VersionManager();

        // SessionStore needs gson and deviceStore, so both are created above it.
        profileLoader = new SessionStore(gson, deviceStore);

        userCache = new BlacklistStore(application);
        taskTracker = new JobQueueManager();

        analytics = new com.path.android.jobqueue.JobManager(application);

        eventBus = new EventBusHelper();
        // Registering here lets duplicate-user errors reach the listener for as long as this
        // object lives.
        eventBus.register(eventListener);

        // Runs last, and it is what sets connection.
        applyServerConfig(sandbox, altport);
    }


    /**
     * clean up application object
     */
    public void terminate() {
        stop();
        // Cleared after stop, so getInstance returns null from now on.
        instance = null;
        com.common.log.Logger.info("app terminated");
    }

    /**
     * notifies the callback and closes the channel
     */
    public void stop() {
        if (null != serviceCallback) {
            // Code 200 goes to the callback before the channel closes.
            serviceCallback.onContextEvent(getApplicationContext(), 200);
        }

        // Requires that init has run, because connection is set there.
        connection.closeChannel();
    }

    /**
     * local broadcast bus
     */
    public EventBusHelper getEventBus() {
        return eventBus;
    }

    public com.path.android.jobqueue.JobManager getAnalytics() {
        return analytics;
    }


    public ConnectionManager getConnection() {
        return connection;
    }

    /**
     * provides access to stored user-related information
     */
    public SessionStore getBridge() {
        return profileLoader;
    }


    public UserProfile getProfile() {
        // Loaded once and cached; a null result is tried again on the next call.
        if (profile == null) {
            profile = profileLoader.getProfile();
        }

        return profile;
    }

    public void setProfile(UserProfile profile) {
        // The existing object is updated in place, so anyone holding it sees the new data; passing
        // the same object skips the copy.
        if (this.profile != null) {
            if (this.profile != profile) {
                this.profile.copyFrom(profile);
            }
        } else {
            this.profile = profile;
        }
        // The passed profile is saved on every call, even when it is the cached object.
        profileLoader.saveProfile(profile);
    }

    public BlacklistStore getUserCache() {
        return userCache;
    }

    public VersionManager getVersionManager() {
        return versionManager;
    }

    public Gson getGson() {
        return gson;
    }

    public JobQueueManager getTaskTracker() {
        return taskTracker;
    }

    public SettingStore getSettings() {
        return settings;
    }

    public Placeholder getSessionStore() {
        return sessionStore;
    }

    public TransactionStore getTransactions() {
        return transactions;
    }

    public ContentResolver getContentResolver() {
        return application.getContentResolver();
    }

    /**
     * for use with android system services
     */
    public Object getSystemService(String name) {
        return application.getSystemService(name);
    }
}
