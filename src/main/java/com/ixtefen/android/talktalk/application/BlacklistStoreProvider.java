/*
 * Dagger factory for the BlacklistStore. Each get() delegates to
 * ApplicationModule.provideBlacklistStore without caching; the component's ScopedProvider wrapper
 * turns it into one shared instance.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;

import dagger.internal.Factory;

public final class BlacklistStoreProvider implements Factory<BlacklistStore> {
	private final ApplicationModule module;

	public BlacklistStoreProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public BlacklistStore get() {
		return provide();
	}

	public BlacklistStore provide() {
		BlacklistStore provided = module.provideBlacklistStore();
		// A null from the module fails fast here instead of reaching injected members.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<BlacklistStore> create(ApplicationModule module) {
		return new BlacklistStoreProvider(module);
	}
}
