/*
 * Injects a ProfileBaseActivity: the BaseTalkTalkActivity injector runs first, then dataStore and
 * pluginManager2 are set from their providers with one get() each; create is a static factory over
 * the constructor.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivityMembersInjector implements MembersInjector<ProfileBaseActivity> {
  private final MembersInjector<BaseTalkTalkActivity> baseInjector;
  private final Provider<ConnectionManager> dataStoreProvider;
  private final Provider<SessionStore> pluginManagerProvider;

  public WalletActivityMembersInjector(MembersInjector<BaseTalkTalkActivity> baseInjector, Provider<ConnectionManager> dataStoreProvider, Provider<SessionStore> pluginManagerProvider) {  
    // The assert checks are active only when assertions are enabled, so a null provider can get
    // through here and fail later in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert pluginManagerProvider != null;
    this.pluginManagerProvider = pluginManagerProvider;
  }

  @Override
  public void injectMembers(ProfileBaseActivity instance) {
    // Fails before touching any provider when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    // The SessionStore goes into pluginManager2, not the inherited pluginManager that
    // ProfileBaseActivity reads.
    instance.pluginManager2 = pluginManagerProvider.get();
  }

  public static MembersInjector<ProfileBaseActivity> create(MembersInjector<BaseTalkTalkActivity> baseInjector, Provider<ConnectionManager> dataStoreProvider, Provider<SessionStore> pluginManagerProvider) {  
      return new WalletActivityMembersInjector(baseInjector, dataStoreProvider, pluginManagerProvider);
  }
}
