package com.ixtefen.android.talktalk.application;

import com.events.bus.core.EventBus;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FacebookSdkProvider implements Factory<EventBus> {
	private final ApplicationModule module;
	private final Provider<MainThreadConnectionListener> listenerProvider;

	public FacebookSdkProvider(ApplicationModule module, Provider<MainThreadConnectionListener> listenerProvider) {
		assert module != null;
		this.module = module;
		assert listenerProvider != null;
		this.listenerProvider = listenerProvider;
	}

	@Override
	public EventBus get() {
		return provide();
	}

	public EventBus provide() {
		EventBus provided = module.provideEventBus(listenerProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<EventBus> create(ApplicationModule module, Provider<MainThreadConnectionListener> listenerProvider) {
		return new FacebookSdkProvider(module, listenerProvider);
	}
}
