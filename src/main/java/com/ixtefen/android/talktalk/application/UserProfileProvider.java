/*
 * Dagger factory for the UserProfile. It calls ApplicationModule.provideUserProfile on each get(),
 * and the component scopes it so that activities and jobs share one profile.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.gift.UserProfile;

import dagger.internal.Factory;

public final class UserProfileProvider implements Factory<UserProfile> {
	private final ApplicationModule module;

	public UserProfileProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public UserProfile get() {
		return provide();
	}

	public UserProfile provide() {
		UserProfile provided = module.provideUserProfile();
		// A null profile fails fast with NullPointerException instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<UserProfile> create(ApplicationModule module) {
		return new UserProfileProvider(module);
	}
}
