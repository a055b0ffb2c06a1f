/*
 * Dagger factory for the ChannelRoster. Each get() calls ApplicationModule.provideChannelRoster
 * afresh, and the single shared instance comes from the ScopedProvider the component wraps around
 * it.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.gift.ChannelRoster;

import dagger.internal.Factory;

public final class ChannelRosterProvider implements Factory<ChannelRoster> {
	private final ApplicationModule module;

	public ChannelRosterProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ChannelRoster get() {
		return provide();
	}

	public ChannelRoster provide() {
		ChannelRoster provided = module.provideChannelRoster();
		// A null result fails fast with NullPointerException instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ChannelRoster> create(ApplicationModule module) {
		return new ChannelRosterProvider(module);
	}
}
