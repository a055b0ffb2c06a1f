/*
 * Wires the app's object graph by hand in the Dagger 2 style. initialize builds one factory per
 * dependency from the ApplicationModule, wraps each factory in ScopedProvider so its object is
 * made once per component and then reused, and chains the providers into members injectors. The
 * inject overloads hand a target to the matching injector, and the accessor methods return the
 * shared scoped instances. A component can only be obtained through Builder, which requires a
 * module before build. All providers are created eagerly in the constructor, while the objects
 * they supply are created lazily on the first get().
 */
package com.ixtefen.android.talktalk.application;

import android.content.ContentResolver;

import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.analytics.tracking.AnalyticsTracker;
import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.job.BaseJob;
import com.ixtefen.android.talktalk.job.BaseJob_MembersInjector;
import com.ixtefen.android.talktalk.plugin.task.JobQueueManager;
import com.ixtefen.android.talktalk.plugin.gift.ChannelRoster;
import com.ixtefen.android.talktalk.plugin.gift.Placeholder;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.service.DjStreamingService;
import com.ixtefen.android.talktalk.service.DjStreamingService_MembersInjector;
import com.ixtefen.android.talktalk.broadcast.IdleDisconnectBroadcastReceiver;
import com.ixtefen.android.talktalk.broadcast.IdleDisconnectBroadcastReceiver_MembersInjector;
import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver;
import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver_MembersInjector;
import com.ixtefen.android.talktalk.broadcast.LobbyRetryBroadcastReceiver;
import com.ixtefen.android.talktalk.broadcast.LobbyRetryBroadcastReceiver_MembersInjector;
import com.ixtefen.android.talktalk.ui.BaseTalkTalkActivity;
import com.ixtefen.android.talktalk.ui.BaseActivityMembersInjector;
import com.ixtefen.android.talktalk.ui.LoginActivityMembersInjector;
import com.ixtefen.android.talktalk.ui.SplashBaseActivity;
import com.ixtefen.android.talktalk.ui.MainActivityMembersInjector;
import com.ixtefen.android.talktalk.ui.ZalsaBexLoginActivity2;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationComponentImpl implements ApplicationComponent {
  private Provider<UserProfile> userProfileProvider;
  private Provider<SessionStore> sessionStoreProvider;
  private Provider<BlacklistStore> blacklistStoreProvider;
  private Provider<ImageCache> imageCacheProvider;
  /**
   * Scoped source of the connection listener. The ConnectionManager and JobManager factories both
   * draw from it, so they receive the same listener instance.
   */
  private Provider<MainThreadConnectionListener> userInfoProvider;
  /**
   * Supplies the ConnectionManager, which connectionManager() and several injectors read.
   */
  private Provider<ConnectionManager> avatarProvider;
  /**
   * Supplies the JobManager that eventBus() returns; it also feeds the analytics tracker factory
   * and the receiver injectors.
   */
  private Provider<JobManager> facebookSdkProvider;
  /**
   * Passed as the supertype injector to both the splash and the login injectors.
   */
  private MembersInjector<BaseTalkTalkActivity> baseActivityMembersInjector;
  private Provider<Gson> gsonProvider;
  private Provider<FileCache> fileCacheProvider;
  private Provider<SettingsManager> settingsProvider;
  /**
   * Supplies the AppUpdateChecker that appUpdateChecker() returns.
   */
  private Provider<AppUpdateChecker> sessionProvider;
  private MembersInjector<SplashBaseActivity> mainActivityMembersInjector;
  private MembersInjector<ZalsaBexLoginActivity2> loginActivityMembersInjector;
  private Provider<Placeholder> placeholderProvider;
  private Provider<ChannelRoster> channelRosterProvider;
  private Provider<OkHttpClient> clientProvider;
  /**
   * Supplies the PendingTransactionStore used for BaseJob injection.
   */
  private Provider<PendingTransactionStore> configProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<JobQueueManager> jobQueueManagerProvider;
  private MembersInjector<BaseJob> baseJobMembersInjector;
  private MembersInjector<IdleDisconnectBroadcastReceiver> idleDisconnectReceiverMembersInjector;
  private MembersInjector<LobbyKeepAliveBroadcastReceiver> lobbyKeepAliveReceiverMembersInjector;
  private MembersInjector<LobbyRetryBroadcastReceiver> lobbyRetryReceiverMembersInjector;
  private MembersInjector<DjStreamingService> djStreamingServiceMembersInjector;
  private Provider<TalkTalkApplication> applicationProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private ApplicationComponentImpl(Builder builder) {  
    // The assert only runs when assertions are enabled; the real guarantee that a module is
    // present comes from Builder.build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the value its provider arguments hold at that
   * moment, so a dependency's field must be assigned before any factory that takes it; otherwise
   * that factory would receive null and fail on its first get().
   */
  private void initialize(final Builder builder) {  
    this.userProfileProvider = ScopedProvider.create(UserProfileProvider.create(builder.applicationModule));
    this.sessionStoreProvider = ScopedProvider.create(SessionStoreProvider.create(builder.applicationModule));
    this.blacklistStoreProvider = ScopedProvider.create(BlacklistStoreProvider.create(builder.applicationModule));
    this.imageCacheProvider = ScopedProvider.create(ImageCacheProvider.create(builder.applicationModule));
    // Assigned before the next two lines because both of them pass this field into their
    // factories.
    this.userInfoProvider = ScopedProvider.create(UserInfoProvider.create(builder.applicationModule));
    this.avatarProvider = ScopedProvider.create(AvatarProvider.create(builder.applicationModule, userInfoProvider));
    this.facebookSdkProvider = ScopedProvider.create(FacebookSdkProvider.create(builder.applicationModule, userInfoProvider));
    // The supertype injector is noOp(), which injects nothing, so this injector draws only on the
    // six scoped providers listed.
    this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), userProfileProvider,
        sessionStoreProvider, blacklistStoreProvider, imageCacheProvider, avatarProvider, facebookSdkProvider);
    this.gsonProvider = ScopedProvider.create(GsonProvider.create(builder.applicationModule));
    this.fileCacheProvider = ScopedProvider.create(FileCacheProvider.create(builder.applicationModule));
    // Depends on the Gson and FileCache providers built just above. The scoped wrapper means one
    // SettingsManager is shared by the accessor, the activity injectors, the jobs and the
    // streaming service.
    this.settingsProvider = ScopedProvider.create(SettingsProvider.create(builder.applicationModule, gsonProvider, fileCacheProvider));
    this.sessionProvider = ScopedProvider.create(SessionProvider.create(builder.applicationModule));
    // Both activity injectors reuse baseActivityMembersInjector, so it must exist before these
    // lines run.
    this.mainActivityMembersInjector = MainActivityMembersInjector.create(baseActivityMembersInjector, imageCacheProvider,
        avatarProvider, sessionStoreProvider, settingsProvider, sessionProvider, facebookSdkProvider);
    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(baseActivityMembersInjector, avatarProvider,
        sessionStoreProvider, sessionProvider, facebookSdkProvider);
    this.placeholderProvider = ScopedProvider.create(PlaceholderProvider.create(builder.applicationModule));
    this.channelRosterProvider = ScopedProvider.create(ChannelRosterProvider.create(builder.applicationModule));
    this.clientProvider = ScopedProvider.create(ClientProvider.create(builder.applicationModule));
    this.configProvider = ScopedProvider.create(ConfigProvider.create(builder.applicationModule));
    this.contentResolverProvider = ScopedProvider.create(ContentResolverProvider.create(builder.applicationModule));
    this.jobQueueManagerProvider = ScopedProvider.create(JobQueueManagerProvider.create(builder.applicationModule));
    // BaseJob draws on fourteen providers. All of them are scoped, so every job injected by this
    // component sees the same instances.
    this.baseJobMembersInjector = BaseJob_MembersInjector.create(MembersInjectors.noOp(), imageCacheProvider,
        sessionProvider, placeholderProvider, channelRosterProvider, clientProvider, sessionStoreProvider, gsonProvider,
        avatarProvider, configProvider, contentResolverProvider, jobQueueManagerProvider, settingsProvider,
        blacklistStoreProvider, userProfileProvider);
    // The receiver and service injectors reuse the same scoped connection, job and settings
    // providers, so they share state with activities and jobs instead of getting fresh objects.
    this.idleDisconnectReceiverMembersInjector = IdleDisconnectBroadcastReceiver_MembersInjector.create(MembersInjectors.noOp(), avatarProvider);
    this.lobbyKeepAliveReceiverMembersInjector = LobbyKeepAliveBroadcastReceiver_MembersInjector.create(MembersInjectors.noOp(), facebookSdkProvider, avatarProvider);
    this.lobbyRetryReceiverMembersInjector = LobbyRetryBroadcastReceiver_MembersInjector.create(MembersInjectors.noOp(), sessionStoreProvider, facebookSdkProvider, avatarProvider);
    this.djStreamingServiceMembersInjector = DjStreamingService_MembersInjector.create(MembersInjectors.noOp(), settingsProvider);
    this.applicationProvider = ScopedProvider.create(ApplicationProvider.create(builder.applicationModule));
    // Built last; its JobManager dependency has already been assigned above.
    this.analyticsTrackerProvider = ScopedProvider.create(AnalyticsTrackerProvider.create(builder.applicationModule, facebookSdkProvider));
  }

  @Override
  public TalkTalkApplication inject(TalkTalkApplication talkTalkApplication) {
    // No fields are injected here; the same instance comes back unchanged.
    MembersInjectors.<TalkTalkApplication>noOp().injectMembers(talkTalkApplication);
    return talkTalkApplication;
  }

  @Override
  public void inject(SplashBaseActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(ZalsaBexLoginActivity2 loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(BaseJob baseJob) {
    baseJobMembersInjector.injectMembers(baseJob);
  }

  @Override
  public void inject(IdleDisconnectBroadcastReceiver receiver) {
    idleDisconnectReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(LobbyRetryBroadcastReceiver receiver) {
    lobbyRetryReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(LobbyKeepAliveBroadcastReceiver receiver) {
    lobbyKeepAliveReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(DjStreamingService streamingService) {
    djStreamingServiceMembersInjector.injectMembers(streamingService);
  }

  /**
   * Java picks the overload by static type, so an activity typed as BaseTalkTalkActivity goes
   * through only the base-activity injector, even if it is a splash or login activity.
   */
  @Override
  public void inject(BaseTalkTalkActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Each accessor calls get() on a scoped provider. The first call builds the object through the
   * module, and later calls return that same instance.
   */
  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public ImageCache imageCache() {
    return imageCacheProvider.get();
  }

  /**
   * Backed by the field avatarProvider, which holds the ConnectionManager factory.
   */
  @Override
  public ConnectionManager connectionManager() {
    return avatarProvider.get();
  }

  /**
   * Returns the JobManager held by facebookSdkProvider, the same instance given to the analytics
   * tracker and the receivers.
   */
  @Override
  public JobManager eventBus() {
    return facebookSdkProvider.get();
  }

  @Override
  public SessionStore sessionStore() {
    return sessionStoreProvider.get();
  }

  /**
   * Backed by sessionProvider, which builds the AppUpdateChecker.
   */
  @Override
  public AppUpdateChecker appUpdateChecker() {
    return sessionProvider.get();
  }

  @Override
  public BlacklistStore blacklistStore() {
    return blacklistStoreProvider.get();
  }

  @Override
  public ChannelRoster channelRoster() {
    return channelRosterProvider.get();
  }

  @Override
  public UserProfile userProfile() {
    return userProfileProvider.get();
  }

  @Override
  public SettingsManager settingsManager() {
    return settingsProvider.get();
  }

  /**
   * Collects the single required ApplicationModule. The setter rejects null at once with
   * NullPointerException, and build() throws IllegalStateException if the module was never set.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
  
    private Builder() {  
    }
  
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      // The constructor reads applicationModule from this builder during initialize and does not
      // keep the builder afterwards.
      return new ApplicationComponentImpl(this);
    }
  
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
