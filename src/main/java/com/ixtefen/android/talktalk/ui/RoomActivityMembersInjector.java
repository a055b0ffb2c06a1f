/*
 * Fills a DjBroadcastActivity's injected fields: injectMembers first runs the injector for
 * BaseTalkTalkActivity, then sets imageCache, eventBus and session, calling each provider's get()
 * once per injection. create is a static factory over the same constructor.
 */
package com.ixtefen.android.talktalk.ui;

import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.util.ImageCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomActivityMembersInjector implements MembersInjector<DjBroadcastActivity> {
  private final MembersInjector<BaseTalkTalkActivity> baseInjector;
  private final Provider<ImageCache> utilsProvider;
  private final Provider<JobManager> analyticsProvider;
  private final Provider<SettingsManager> appProvider;

  public RoomActivityMembersInjector(MembersInjector<BaseTalkTalkActivity> baseInjector, Provider<ImageCache> utilsProvider, Provider<JobManager> analyticsProvider, Provider<SettingsManager> appProvider) {  
    // These assert checks only run when assertions are enabled; otherwise a null argument is
    // stored as is.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public void injectMembers(DjBroadcastActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields.
    baseInjector.injectMembers(instance);
    instance.imageCache = utilsProvider.get();
    // The JobManager from analyticsProvider goes into the field named eventBus, and the
    // SettingsManager from appProvider into session.
    instance.eventBus = analyticsProvider.get();
    instance.session = appProvider.get();
  }

  public static MembersInjector<DjBroadcastActivity> create(MembersInjector<BaseTalkTalkActivity> baseInjector, Provider<ImageCache> utilsProvider, Provider<JobManager> analyticsProvider, Provider<SettingsManager> appProvider) {  
      return new RoomActivityMembersInjector(baseInjector, utilsProvider, analyticsProvider, appProvider);
  }
}
