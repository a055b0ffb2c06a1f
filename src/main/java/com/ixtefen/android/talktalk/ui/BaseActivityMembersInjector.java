/*
 * Injects a BaseTalkTalkActivity by first running the AppCompatActivity injector and then filling
 * six package-visible fields from their providers. Each provider is kept for the injector's
 * lifetime and asked for a value on every injectMembers call. Whether the activity gets a shared
 * object or a fresh one therefore depends only on the provider. The static create method is the
 * entry point and simply forwards to the constructor.
 */
package com.ixtefen.android.talktalk.ui;

import android.support.v7.app.AppCompatActivity;

import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.util.ImageCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseTalkTalkActivity> {
    private final MembersInjector<AppCompatActivity> baseInjector;
    private final Provider<UserProfile> userProvider;
    private final Provider<SessionStore> chatPluginProvider;
    private final Provider<BlacklistStore> pluginProvider;
    private final Provider<ImageCache> utilProvider;
    private final Provider<ConnectionManager> pluginDataProvider;
    private final Provider<JobManager> httpClientProvider;

    public BaseActivityMembersInjector(MembersInjector<AppCompatActivity> baseInjector, Provider<UserProfile> userProvider, Provider<SessionStore> chatPluginProvider, Provider<BlacklistStore> pluginProvider, Provider<ImageCache> utilProvider, Provider<ConnectionManager> pluginDataProvider, Provider<JobManager> httpClientProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider is
        // stored, and the failure shows up later as a NullPointerException inside injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert chatPluginProvider != null;
        this.chatPluginProvider = chatPluginProvider;
        assert pluginProvider != null;
        this.pluginProvider = pluginProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert pluginDataProvider != null;
        this.pluginDataProvider = pluginDataProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public void injectMembers(BaseTalkTalkActivity instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own fields. Field names do not match
        // the provided types: pluginManager receives the UserProfile, pluginHelper the
        // SessionStore, pluginRegistry the BlacklistStore, utilHelper the ImageCache, pluginConfig
        // the ConnectionManager and networkClient the JobManager.
        this.baseInjector.injectMembers(instance);
        instance.pluginManager = userProvider.get();
        instance.pluginHelper = chatPluginProvider.get();
        instance.pluginRegistry = pluginProvider.get();
        instance.utilHelper = utilProvider.get();
        instance.pluginConfig = pluginDataProvider.get();
        instance.networkClient = httpClientProvider.get();
    }

    public static MembersInjector<BaseTalkTalkActivity> create(MembersInjector<AppCompatActivity> baseInjector, Provider<UserProfile> userProvider, Provider<SessionStore> chatPluginProvider, Provider<BlacklistStore> pluginProvider, Provider<ImageCache> utilProvider, Provider<ConnectionManager> pluginDataProvider, Provider<JobManager> httpClientProvider) {
        return new BaseActivityMembersInjector(baseInjector, userProvider, chatPluginProvider, pluginProvider, utilProvider, pluginDataProvider, httpClientProvider);
    }
}
