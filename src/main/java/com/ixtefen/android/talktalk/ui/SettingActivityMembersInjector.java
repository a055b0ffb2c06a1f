/*
 * Injects a SettingBaseActivity by running the BaseTalkTalkActivity injector and then setting
 * preferences from the provider; create builds the same injector statically.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.talktalk.application.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingBaseActivity> {
  private final MembersInjector<BaseTalkTalkActivity> baseInjector;
  private final Provider<SettingsManager> preferencesProvider;

  public SettingActivityMembersInjector(MembersInjector<BaseTalkTalkActivity> baseInjector, Provider<SettingsManager> preferencesProvider) {  
    // assert only checks when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SettingBaseActivity instance) {
    // A null target fails fast with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes first so the inherited fields are ready before preferences is assigned.
    baseInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<SettingBaseActivity> create(MembersInjector<BaseTalkTalkActivity> baseInjector, Provider<SettingsManager> preferencesProvider) {  
      return new SettingActivityMembersInjector(baseInjector, preferencesProvider);
  }
}
