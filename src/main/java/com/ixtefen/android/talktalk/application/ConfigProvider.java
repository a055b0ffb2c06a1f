/*
 * Dagger factory for the PendingTransactionStore. It calls
 * ApplicationModule.providePendingTransactionStore on every get(); the component's scoped wrapper
 * shares one store across all BaseJob injections.
 */
package com.ixtefen.android.talktalk.application;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<PendingTransactionStore> {
	private final ApplicationModule module;

	public ConfigProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public PendingTransactionStore get() {
		return provide();
	}

	public PendingTransactionStore provide() {
		PendingTransactionStore provided = module.providePendingTransactionStore();
		// A null result fails fast with NullPointerException instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<PendingTransactionStore> create(ApplicationModule module) {
		return new ConfigProvider(module);
	}
}
