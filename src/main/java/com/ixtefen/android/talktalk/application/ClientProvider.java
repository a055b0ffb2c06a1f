/*
 * Dagger factory for the OkHttpClient, taken from ApplicationModule.provideChatClient on each
 * get(). Caching comes only from the ScopedProvider the component wraps around it.
 */
package com.ixtefen.android.talktalk.application;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

public final class ClientProvider implements Factory<OkHttpClient> {
	private final ApplicationModule module;

	public ClientProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public OkHttpClient get() {
		return provide();
	}

	public OkHttpClient provide() {
		OkHttpClient provided = module.provideChatClient();
		// A null client fails fast here instead of reaching injected jobs.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<OkHttpClient> create(ApplicationModule module) {
		return new ClientProvider(module);
	}
}
