package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.storage.SessionStore;

import dagger.internal.Factory;

public final class SessionStoreProvider implements Factory<SessionStore> {
	private final ApplicationModule module;

	public SessionStoreProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SessionStore get() {
		return provide();
	}

	public SessionStore provide() {
		SessionStore provided = module.provideSessionStore();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<SessionStore> create(ApplicationModule module) {
		return new SessionStoreProvider(module);
	}
}
