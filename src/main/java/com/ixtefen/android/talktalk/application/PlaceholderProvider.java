package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.gift.Placeholder;

import dagger.internal.Factory;

public final class PlaceholderProvider implements Factory<Placeholder> {
	private final ApplicationModule module;

	public PlaceholderProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Placeholder get() {
		return provide();
	}

	public Placeholder provide() {
		Placeholder provided = module.providePlaceholder();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Placeholder> create(ApplicationModule module) {
		return new PlaceholderProvider(module);
	}
}
