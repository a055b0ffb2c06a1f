/*
 * DjStreamingService_MembersInjector fills the fields of DjStreamingService. It first delegates to
 * the StreamingService injector for the inherited fields, then sets shareStore from its
 * SettingsManager provider. Instances come from create or the constructor, both of which take the
 * parent injector and the provider.
 */
package com.ixtefen.android.talktalk.service;

import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.plugin.service.StreamingService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DjStreamingService_MembersInjector implements MembersInjector<DjStreamingService> {
  private final MembersInjector<StreamingService> parentInjector;
  private final Provider<SettingsManager> appProvider;
  public DjStreamingService_MembersInjector(MembersInjector<StreamingService> parentInjector, Provider<SettingsManager> appProvider) {  
    // Java assert statements run only when assertions are enabled, so null arguments may otherwise
    // pass unnoticed.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public void injectMembers(DjStreamingService instance) {  
    // A null instance fails immediately, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent fields are injected before shareStore, so the base class dependencies are already
    // in place when this class's own field is set.
    parentInjector.injectMembers(instance);
  instance.shareStore = appProvider.get();
  }

  public static MembersInjector<DjStreamingService> create(MembersInjector<StreamingService> parentInjector, Provider<SettingsManager> appProvider) {  
    return new DjStreamingService_MembersInjector(parentInjector, appProvider);
  }
}
