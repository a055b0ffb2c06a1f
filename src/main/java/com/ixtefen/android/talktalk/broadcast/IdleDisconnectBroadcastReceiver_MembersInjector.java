/*
 * Fills the connectionManager field of an IdleDisconnectBroadcastReceiver from a Provider, after
 * first delegating to the injector for BroadcastReceiver members.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.content.BroadcastReceiver;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdleDisconnectBroadcastReceiver_MembersInjector implements MembersInjector<IdleDisconnectBroadcastReceiver> {
  private final MembersInjector<BroadcastReceiver> superInjector;
  private final Provider<ConnectionManager> connectionManagerProvider;

  public IdleDisconnectBroadcastReceiver_MembersInjector(MembersInjector<BroadcastReceiver> superInjector, Provider<ConnectionManager> connectionManagerProvider) {  
    // The asserts check anything only when the JVM runs with assertions enabled; otherwise a null
    // provider fails later, in injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public void injectMembers(IdleDisconnectBroadcastReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    superInjector.injectMembers(instance);
    // get is called on every injection, so whether each receiver gets a shared or a new
    // ConnectionManager depends on the provider's binding.
    instance.connectionManager = connectionManagerProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<IdleDisconnectBroadcastReceiver> create(MembersInjector<BroadcastReceiver> superInjector, Provider<ConnectionManager> connectionManagerProvider) {  
      return new IdleDisconnectBroadcastReceiver_MembersInjector(superInjector, connectionManagerProvider);
  }
}
