/*
 * Dagger factory for the JobQueueManager. It calls ApplicationModule.provideJobQueueManager on
 * every get() without caching; the component's ScopedProvider gives every BaseJob the same
 * instance.
 */
package com.ixtefen.android.talktalk.application;

import com.ixtefen.android.talktalk.plugin.task.JobQueueManager;

import dagger.internal.Factory;

public final class JobQueueManagerProvider implements Factory<JobQueueManager> {
	private final ApplicationModule module;

	public JobQueueManagerProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public JobQueueManager get() {
		return provide();
	}

	public JobQueueManager provide() {
		JobQueueManager provided = module.provideJobQueueManager();
		// A null from the module fails fast here instead of reaching injected jobs.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<JobQueueManager> create(ApplicationModule module) {
		return new JobQueueManagerProvider(module);
	}
}
