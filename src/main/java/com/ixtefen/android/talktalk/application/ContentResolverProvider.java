/*
 * Dagger factory for the ContentResolver. It asks ApplicationModule.provideContentResolver on each
 * get() without caching; the component scopes it so that every job receives one instance.
 */
package com.ixtefen.android.talktalk.application;

import android.content.ContentResolver;

import dagger.internal.Factory;

public final class ContentResolverProvider implements Factory<ContentResolver> {
	private final ApplicationModule module;

	public ContentResolverProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ContentResolver get() {
		return provide();
	}

	public ContentResolver provide() {
		ContentResolver provided = module.provideContentResolver();
		// A null resolver fails fast here instead of reaching injected members.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ContentResolver> create(ApplicationModule module) {
		return new ContentResolverProvider(module);
	}
}
