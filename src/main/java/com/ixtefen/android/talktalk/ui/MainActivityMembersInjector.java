/*
 * Dagger members injector for SplashBaseActivity. It holds one provider per injected field plus
 * the injector for BaseTalkTalkActivity. injectMembers first runs that base injector and then
 * assigns each field from its provider. create is the factory entry point and only forwards to the
 * constructor. Whether two injections share an instance depends on each provider, since get is
 * called anew on every injection.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.talktalk.application.AppUpdateChecker;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills in the launch screen's injected fields, running the base class injector first.
 */
public final class MainActivityMembersInjector implements MembersInjector<SplashBaseActivity> {
    private final MembersInjector<BaseTalkTalkActivity> baseInjector;
    private final Provider<ImageCache> loggerProvider;
    private final Provider<ConnectionManager> dataStoreProvider;
    private final Provider<SessionStore> pluginManager3Provider;
    private final Provider<SettingsManager> sessionStoreProvider;
    private final Provider<AppUpdateChecker> appConfigProvider;
    private final Provider<JobManager> eventBusProvider;

    public MainActivityMembersInjector(MembersInjector<BaseTalkTalkActivity> baseInjector,
                                       Provider<ImageCache> loggerProvider,
                                       Provider<ConnectionManager> dataStoreProvider,
                                       Provider<SessionStore> pluginManager3Provider,
                                       Provider<SettingsManager> sessionStoreProvider,
                                       Provider<AppUpdateChecker> appConfigProvider,
                                       Provider<JobManager> eventBusProvider) {
        // The assert runs only when the runtime has assertions enabled, and the providers are
        // stored as given.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        this.loggerProvider = loggerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.pluginManager3Provider = pluginManager3Provider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.appConfigProvider = appConfigProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(SplashBaseActivity instance) {
        // A null activity fails with an explicit message before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are set first, so the subclass fields below are filled on top of a fully
        // injected base.
        baseInjector.injectMembers(instance);
        // Each get runs once per injection, in this order. A provider that throws leaves the later
        // fields unset while the base fields are already filled.
        instance.logger = loggerProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.pluginManager3 = pluginManager3Provider.get();
        instance.sessionStore = sessionStoreProvider.get();
        instance.appConfig = appConfigProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    /**
     * Static factory taking the same arguments in the same order; it adds no checks of its own.
     */
    public static MembersInjector<SplashBaseActivity> create(MembersInjector<BaseTalkTalkActivity> baseInjector,
                                                             Provider<ImageCache> loggerProvider,
                                                             Provider<ConnectionManager> dataStoreProvider,
                                                             Provider<SessionStore> pluginManager3Provider,
                                                             Provider<SettingsManager> sessionStoreProvider,
                                                             Provider<AppUpdateChecker> appConfigProvider,
                                                             Provider<JobManager> eventBusProvider) {
        return new MainActivityMembersInjector(baseInjector, loggerProvider, dataStoreProvider,
                pluginManager3Provider, sessionStoreProvider, appConfigProvider, eventBusProvider);
    }
}
