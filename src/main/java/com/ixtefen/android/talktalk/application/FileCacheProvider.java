/*
 * Dagger factory for the FileCache, taken from ApplicationModule.provideFileCache on every get().
 * The component scopes it and hands it to SettingsProvider, so settings and any other users share
 * one cache.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.cache.FileCache;

import dagger.internal.Factory;

public final class FileCacheProvider implements Factory<FileCache> {
	private final ApplicationModule module;

	public FileCacheProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public FileCache get() {
		return provide();
	}

	public FileCache provide() {
		FileCache provided = module.provideFileCache();
		// A null cache fails fast here instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<FileCache> create(ApplicationModule module) {
		return new FileCacheProvider(module);
	}
}
