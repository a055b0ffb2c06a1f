/*
 * Sets the connectionPlugin (a SessionStore), eventBus (a JobManager) and connectionManager fields
 * of a LobbyRetryBroadcastReceiver from three Providers, after the BroadcastReceiver injector has
 * handled inherited members. The instance keeps the providers rather than their values, so each
 * injectMembers call invokes get on them again.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.content.BroadcastReceiver;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyRetryBroadcastReceiver_MembersInjector implements MembersInjector<LobbyRetryBroadcastReceiver> {
  private final MembersInjector<BroadcastReceiver> superInjector;
  private final Provider<SessionStore> connectionPluginProvider;
  private final Provider<JobManager> eventBusProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;

  public LobbyRetryBroadcastReceiver_MembersInjector(MembersInjector<BroadcastReceiver> superInjector, Provider<SessionStore> connectionPluginProvider, Provider<JobManager> eventBusProvider, Provider<ConnectionManager> connectionManagerProvider) {  
    // The asserts run only when assertions are enabled; without them a null provider is stored and
    // fails on first use in injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert connectionPluginProvider != null;
    this.connectionPluginProvider = connectionPluginProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public void injectMembers(LobbyRetryBroadcastReceiver instance) {  
    // Throws NullPointerException for a null receiver before touching the super injector or any
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Runs first so the base-class members are in place before the receiver's own fields are set.
    superInjector.injectMembers(instance);
    instance.connectionPlugin = connectionPluginProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.connectionManager = connectionManagerProvider.get();
  }

  /**
   * Static factory, the same as calling the constructor.
   */
  public static MembersInjector<LobbyRetryBroadcastReceiver> create(MembersInjector<BroadcastReceiver> superInjector, Provider<SessionStore> connectionPluginProvider, Provider<JobManager> eventBusProvider, Provider<ConnectionManager> connectionManagerProvider) {  
      return new LobbyRetryBroadcastReceiver_MembersInjector(superInjector, connectionPluginProvider, eventBusProvider, connectionManagerProvider);
  }
}
