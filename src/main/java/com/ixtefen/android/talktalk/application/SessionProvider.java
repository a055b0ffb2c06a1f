package com.ixtefen.android.talktalk.application;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<AppUpdateChecker> {
	private final ApplicationModule module;

	public SessionProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public AppUpdateChecker get() {
		return provide();
	}

	public AppUpdateChecker provide() {
		AppUpdateChecker provided = module.provideAppUpdateChecker();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<AppUpdateChecker> create(ApplicationModule module) {
		return new SessionProvider(module);
	}
}
