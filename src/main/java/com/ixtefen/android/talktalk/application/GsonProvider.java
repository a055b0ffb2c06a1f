/*
 * Dagger factory for Gson. Each get() calls ApplicationModule.provideGson, and the component's
 * scoped wrapper shares one instance with settings and jobs.
 */
package com.ixtefen.android.talktalk.application;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GsonProvider implements Factory<Gson> {
	private final ApplicationModule module;

	public GsonProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Gson get() {
		return provide();
	}

	public Gson provide() {
		Gson provided = module.provideGson();
		// A null result fails fast instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Gson> create(ApplicationModule module) {
		return new GsonProvider(module);
	}
}
