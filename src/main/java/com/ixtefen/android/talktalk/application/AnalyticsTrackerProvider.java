/*
 * Factory that builds an AnalyticsTracker by calling the module on every get, passing the
 * JobManager its provider returns at that moment. It keeps nothing between calls, so each get
 * returns whatever the module returns then, and a null result is turned into an exception rather
 * than handed on.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.analytics.tracking.AnalyticsTracker;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerProvider implements Factory<AnalyticsTracker> {
	private final ApplicationModule module;
	private final Provider<JobManager> eventBusProvider;

	public AnalyticsTrackerProvider(ApplicationModule module, Provider<JobManager> eventBusProvider) {
		assert module != null;
		this.module = module;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
	}

	@Override
	public AnalyticsTracker get() {
		AnalyticsTracker provided = module.provideAnalyticsTracker(eventBusProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<AnalyticsTracker> create(ApplicationModule module, Provider<JobManager> eventBusProvider) {
		return new AnalyticsTrackerProvider(module, eventBusProvider);
	}
}
