/*
 * Dagger factory for the ImageCache. It calls ApplicationModule.provideImageCache on each get(),
 * and the component scopes it so that activities and jobs share one cache.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.util.ImageCache;

import dagger.internal.Factory;

public final class ImageCacheProvider implements Factory<ImageCache> {
	private final ApplicationModule module;

	public ImageCacheProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ImageCache get() {
		return provide();
	}

	public ImageCache provide() {
		ImageCache provided = module.provideImageCache();
		// A null cache fails fast with NullPointerException instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ImageCache> create(ApplicationModule module) {
		return new ImageCacheProvider(module);
	}
}
