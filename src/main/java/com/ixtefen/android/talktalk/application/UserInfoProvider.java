/*
 * Dagger factory for the MainThreadConnectionListener, built by
 * ApplicationModule.provideConnectionListener on every get(). The component's scoped wrapper
 * around it is what lets the ConnectionManager and JobManager factories share one listener.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;

import dagger.internal.Factory;

public final class UserInfoProvider implements Factory<MainThreadConnectionListener> {
	private final ApplicationModule module;

	public UserInfoProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public MainThreadConnectionListener get() {
		return provide();
	}

	public MainThreadConnectionListener provide() {
		MainThreadConnectionListener provided = module.provideConnectionListener();
		// A null listener fails fast here instead of being passed on to the other two factories.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<MainThreadConnectionListener> create(ApplicationModule module) {
		return new UserInfoProvider(module);
	}
}
