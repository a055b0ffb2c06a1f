// Stand-in for the outside analytics tracker (no registry serves it). The app only builds it, from
// its job manager, and never calls it.
package com.ixtefen.android.analytics.tracking;

import com.path.android.jobqueue.JobManager;

public class AnalyticsTracker {
    public AnalyticsTracker(JobManager jobManager) {
    }
}
