/*
 * Sets the eventBus (a JobManager) and connectionManager fields of a
 * LobbyKeepAliveBroadcastReceiver from their Providers, after the BroadcastReceiver injector has
 * handled inherited members. create is a static factory for the same object.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.content.BroadcastReceiver;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyKeepAliveBroadcastReceiver_MembersInjector implements MembersInjector<LobbyKeepAliveBroadcastReceiver> {
  private final MembersInjector<BroadcastReceiver> superInjector;
  private final Provider<JobManager> eventBusProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;

  /**
   * Each assert takes effect only with assertions enabled; otherwise a null provider surfaces as a
   * NullPointerException on the first injectMembers call.
   */
  public LobbyKeepAliveBroadcastReceiver_MembersInjector(MembersInjector<BroadcastReceiver> superInjector, Provider<JobManager> eventBusProvider, Provider<ConnectionManager> connectionManagerProvider) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public void injectMembers(LobbyKeepAliveBroadcastReceiver instance) {  
    // A null receiver is rejected before any provider is consulted, so nothing is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    superInjector.injectMembers(instance);
    // Fetched again on each call; whether the instances are shared depends on the providers'
    // bindings.
    instance.eventBus = eventBusProvider.get();
    instance.connectionManager = connectionManagerProvider.get();
  }

  public static MembersInjector<LobbyKeepAliveBroadcastReceiver> create(MembersInjector<BroadcastReceiver> superInjector, Provider<JobManager> eventBusProvider, Provider<ConnectionManager> connectionManagerProvider) {  
      return new LobbyKeepAliveBroadcastReceiver_MembersInjector(superInjector, eventBusProvider, connectionManagerProvider);
  }
}
