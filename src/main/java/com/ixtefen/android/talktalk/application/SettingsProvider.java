/*
 * Dagger factory that builds the SettingsManager through ApplicationModule.provideSettingsManager,
 * taking a Gson and a FileCache from its two providers on each call. The field
 * settingsPrefsProvider is the FileCache provider. The component wraps this factory in
 * ScopedProvider, so the SettingsManager constructor, which loads preferences, runs only once.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.cache.FileCache;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsProvider implements Factory<SettingsManager> {
	private final ApplicationModule module;
	private final Provider<Gson> gsonProvider;
	private final Provider<FileCache> settingsPrefsProvider;

	public SettingsProvider(ApplicationModule module, Provider<Gson> gsonProvider, Provider<FileCache> settingsPrefsProvider) {
		assert module != null;
		this.module = module;
		assert gsonProvider != null;
		this.gsonProvider = gsonProvider;
		assert settingsPrefsProvider != null;
		this.settingsPrefsProvider = settingsPrefsProvider;
	}

	@Override
	public SettingsManager get() {
		return provide();
	}

	public SettingsManager provide() {
		// Both dependencies are fetched before the module call, so a failure in either provider
		// surfaces here before any SettingsManager is built.
		SettingsManager provided = module.provideSettingsManager(gsonProvider.get(), settingsPrefsProvider.get());
		// A null from the module fails fast instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<SettingsManager> create(ApplicationModule module, Provider<Gson> gsonProvider, Provider<FileCache> settingsPrefsProvider) {
		return new SettingsProvider(module, gsonProvider, settingsPrefsProvider);
	}
}
