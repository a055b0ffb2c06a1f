/*
 * Fills a BaseJob's dependency fields from one provider per field, after the supertype injector
 * has filled what Job itself needs. Construction only stores the providers. Nothing is fetched
 * until injectMembers, which calls every provider's get once per job, so a job receives whatever
 * each provider hands out at that moment, whether shared or new. It sits in BaseJob's package
 * because most of the fields it writes are protected or package-private.
 */
package com.ixtefen.android.talktalk.job;

import android.content.ContentResolver;

import com.google.gson.Gson;
import com.ixtefen.android.talktalk.application.AppUpdateChecker;
import com.ixtefen.android.talktalk.application.PendingTransactionStore;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.plugin.gift.ChannelRoster;
import com.ixtefen.android.talktalk.plugin.gift.Placeholder;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.task.JobQueueManager;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseJob_MembersInjector implements MembersInjector<BaseJob> {
  private final MembersInjector<Job> supertypeInjector;
  private final Provider<ImageCache> imageCacheProvider;
  private final Provider<AppUpdateChecker> appUpdateCheckerProvider;
  private final Provider<Placeholder> placeholderProvider;
  private final Provider<ChannelRoster> channelRosterProvider;
  /**
   * Several field names differ from their types: v3httpClient is an OkHttpClient, loginState a
   * SessionStore, topupStore a PendingTransactionStore, mediaStore a SettingsManager and
   * currentUser a UserProfile. When adding a dependency, keep its provider, parameter and field in
   * the same position.
   */
  private final Provider<OkHttpClient> v3httpClientProvider;
  private final Provider<SessionStore> loginStateProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;
  private final Provider<PendingTransactionStore> topupStoreProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<JobQueueManager> jobQueueProvider;
  private final Provider<SettingsManager> mediaStoreProvider;
  private final Provider<BlacklistStore> blacklistStoreProvider;
  private final Provider<UserProfile> currentUserProvider;

  public BaseJob_MembersInjector(MembersInjector<Job> supertypeInjector, Provider<ImageCache> imageCacheProvider,
      Provider<AppUpdateChecker> appUpdateCheckerProvider, Provider<Placeholder> placeholderProvider,
      Provider<ChannelRoster> channelRosterProvider, Provider<OkHttpClient> v3httpClientProvider,
      Provider<SessionStore> loginStateProvider, Provider<Gson> gsonProvider,
      Provider<ConnectionManager> connectionManagerProvider, Provider<PendingTransactionStore> topupStoreProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<JobQueueManager> jobQueueProvider,
      Provider<SettingsManager> mediaStoreProvider, Provider<BlacklistStore> blacklistStoreProvider,
      Provider<UserProfile> currentUserProvider) {
    // Only the supertype injector is checked, and only when assertions are on. A null field
    // provider is stored as it is and fails with a NullPointerException at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    this.imageCacheProvider = imageCacheProvider;
    this.appUpdateCheckerProvider = appUpdateCheckerProvider;
    this.placeholderProvider = placeholderProvider;
    this.channelRosterProvider = channelRosterProvider;
    this.v3httpClientProvider = v3httpClientProvider;
    this.loginStateProvider = loginStateProvider;
    this.gsonProvider = gsonProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.topupStoreProvider = topupStoreProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.jobQueueProvider = jobQueueProvider;
    this.mediaStoreProvider = mediaStoreProvider;
    this.blacklistStoreProvider = blacklistStoreProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(BaseJob instance) {
    // A null job is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are set in declaration order with no null check on the values, so a provider that
    // returns null leaves that field null, and the job only finds out when it uses the field.
    instance.imageCache = imageCacheProvider.get();
    instance.appUpdateChecker = appUpdateCheckerProvider.get();
    instance.placeholder = placeholderProvider.get();
    instance.channelRoster = channelRosterProvider.get();
    instance.v3httpClient = v3httpClientProvider.get();
    instance.loginState = loginStateProvider.get();
    instance.gson = gsonProvider.get();
    instance.connectionManager = connectionManagerProvider.get();
    instance.topupStore = topupStoreProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    // jobQueue must be set before the queue calls onAdded, since onAdded calls jobQueue.addJob for
    // a tagged job; the job queue's injector runs before the job is added, which gives that order.
    instance.jobQueue = jobQueueProvider.get();
    instance.mediaStore = mediaStoreProvider.get();
    instance.blacklistStore = blacklistStoreProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  /**
   * Static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<BaseJob> create(MembersInjector<Job> supertypeInjector, Provider<ImageCache> imageCacheProvider,
      Provider<AppUpdateChecker> appUpdateCheckerProvider, Provider<Placeholder> placeholderProvider,
      Provider<ChannelRoster> channelRosterProvider, Provider<OkHttpClient> v3httpClientProvider,
      Provider<SessionStore> loginStateProvider, Provider<Gson> gsonProvider,
      Provider<ConnectionManager> connectionManagerProvider, Provider<PendingTransactionStore> topupStoreProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<JobQueueManager> jobQueueProvider,
      Provider<SettingsManager> mediaStoreProvider, Provider<BlacklistStore> blacklistStoreProvider,
      Provider<UserProfile> currentUserProvider) {
    return new BaseJob_MembersInjector(supertypeInjector, imageCacheProvider, appUpdateCheckerProvider,
        placeholderProvider, channelRosterProvider, v3httpClientProvider, loginStateProvider, gsonProvider,
        connectionManagerProvider, topupStoreProvider, contentResolverProvider, jobQueueProvider,
        mediaStoreProvider, blacklistStoreProvider, currentUserProvider);
  }
}
