/*
 * Factory that returns the module's application on every get, so all callers share the one
 * TalkTalkApplication; a null from the module fails with a NullPointerException instead of being
 * returned.
 */
package com.ixtefen.android.talktalk.application;

import dagger.internal.Factory;

public final class ApplicationProvider implements Factory<TalkTalkApplication> {
	private final ApplicationModule module;

	public ApplicationProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public TalkTalkApplication get() {
		TalkTalkApplication provided = module.provideApplication();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<TalkTalkApplication> create(ApplicationModule module) {
		return new ApplicationProvider(module);
	}
}
