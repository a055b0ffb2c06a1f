/*
 * Checks that cancelling a LoginJob while the job queue is still adding it leaves the login tag
 * free in the task tracker. The queue's injector blocks until the cancel callback has run, so the
 * cancel always lands after the job is stored but before its injection and onAdded. The queue is
 * stopped, so the job never runs.
 */
package com.ixtefen.android.talktalk.job;

import static org.junit.Assert.assertTrue;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.host.StartHarness;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.TagConstraint;
import com.path.android.jobqueue.config.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The exclusive tag of the app's jobs. */
@RunWith(RobolectricTestRunner.class)
public class BaseJobTest {

    /**
     * The login screen cancels the login jobs while a reconnect is still being added: the queue
     * holds the job but has not yet injected it nor called onAdded. The tag must stay free.
     */
    @Test
    public void aJobCancelledWhileItIsBeingAddedLeavesItsTagFree() throws Exception {
        CountDownLatch cancelled = new CountDownLatch(1);
        JobManager queue = new JobManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder(RuntimeEnvironment.getApplication()).id("base_job_test").injector(job -> {
                    try {
                        cancelled.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    TalkTalkApplication.getComponent().inject((BaseJob) job);
                }).build());
        queue.stop(); // runs nothing: the job stays in the queue, as a reconnect waiting for its turn
        CountDownLatch added = new CountDownLatch(1);
        queue.addJobInBackground(new LoginJob(), (id) -> added.countDown());
        // Waits until the job is stored before cancelling, since an earlier cancel could find
        // nothing to cancel.
        assertTrue(StartHarness.idleUntil(() -> queue.count() == 1, 10000));
        queue.cancelJobsInBackground(result -> cancelled.countDown(), TagConstraint.ALL, LoginJob.TAG);
        // The add callback only fires after the cancel, once the injector is released.
        assertTrue(added.await(10, TimeUnit.SECONDS));
        // addJob answering true shows nobody holds LoginJob.TAG; had the cancelled job kept the
        // tag, this would be false.
        assertTrue(PluginManager.getInstance().getTaskTracker().addJob(LoginJob.TAG));
    }
}
