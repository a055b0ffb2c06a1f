/*
 * Dagger factory that builds a ConnectionManager by taking the listener from its provider and
 * passing it to ApplicationModule.provideConnectionManager. It does no caching itself, so every
 * get() calls the module again; the component wraps it in ScopedProvider so that only one instance
 * is made.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvatarProvider implements Factory<ConnectionManager> {
	private final ApplicationModule module;
	private final Provider<MainThreadConnectionListener> listenerProvider;

	public AvatarProvider(ApplicationModule module, Provider<MainThreadConnectionListener> listenerProvider) {
		assert module != null;
		this.module = module;
		assert listenerProvider != null;
		this.listenerProvider = listenerProvider;
	}

	@Override
	public ConnectionManager get() {
		return provide();
	}

	public ConnectionManager provide() {
		ConnectionManager provided = module.provideConnectionManager(listenerProvider.get());
		// A null from the module becomes an immediate NullPointerException instead of being
		// injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ConnectionManager> create(ApplicationModule module, Provider<MainThreadConnectionListener> listenerProvider) {
		return new AvatarProvider(module, listenerProvider);
	}
}
