/*
 * Dagger factory that builds the JobManager by fetching the connection listener from its provider
 * and passing it to ApplicationModule.provideEventBus. Because the component scopes that listener
 * provider, this JobManager and the ConnectionManager receive the same listener. No caching
 * happens here; the component's ScopedProvider makes one JobManager.
 */
package com.ixtefen.android.talktalk.application;

import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FacebookSdkProvider implements Factory<JobManager> {
	private final ApplicationModule module;
	private final Provider<MainThreadConnectionListener> listenerProvider;

	public FacebookSdkProvider(ApplicationModule module, Provider<MainThreadConnectionListener> listenerProvider) {
		assert module != null;
		this.module = module;
		assert listenerProvider != null;
		this.listenerProvider = listenerProvider;
	}

	@Override
	public JobManager get() {
		return provide();
	}

	public JobManager provide() {
		JobManager provided = module.provideEventBus(listenerProvider.get());
		// A null from the module fails fast with NullPointerException instead of being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<JobManager> create(ApplicationModule module, Provider<MainThreadConnectionListener> listenerProvider) {
		return new FacebookSdkProvider(module, listenerProvider);
	}
}
