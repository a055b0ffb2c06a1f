package com.ixtefen.android.talktalk.job;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.common.log.Logger;
import com.google.gson.Gson;
import com.ixtefen.android.talktalk.application.AppUpdateChecker;
import com.ixtefen.android.talktalk.application.PendingTransactionStore;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.plugin.gift.ChannelRoster;
import com.ixtefen.android.talktalk.plugin.gift.Placeholder;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.task.JobQueueManager;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * The app's job base, the twin of the plugin's JobTask: its fields are injected from the
 * application component when the job is added. A tag makes the job exclusive: while a job with
 * the same tag is registered, a second one does no work.
 */
public abstract class BaseJob extends Job {

    ImageCache imageCache;
    AppUpdateChecker appUpdateChecker;
    Placeholder placeholder;
    ChannelRoster channelRoster;
    protected OkHttpClient v3httpClient;
    protected SessionStore loginState;
    protected Gson gson;
    protected ConnectionManager connectionManager;
    protected PendingTransactionStore topupStore;
    protected ContentResolver contentResolver;
    protected JobQueueManager jobQueue;
    protected SettingsManager mediaStore;
    protected BlacklistStore blacklistStore;
    protected UserProfile currentUser;

    private String tag = null;
    private volatile boolean ready = true;

    public BaseJob(Params params) {
        super(params);
    }

    public BaseJob(Params params, String tag) {
        super(params);
        this.tag = tag;
    }

    @Override
    public final void onAdded() {
        if (!TextUtils.isEmpty(tag)) {
            ready = jobQueue.addJob(tag);
        }
        onAddedHook();
    }

    protected void onAddedHook() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (ready) {
            runJob();
        }
        if (ready && !TextUtils.isEmpty(tag)) {
            jobQueue.removeJob(tag);
        }
    }

    protected void runJob() throws IOException, JSONException {
    }

    @Override
    protected final void onCancel() {
        if (!TextUtils.isEmpty(tag) && ready) {
            jobQueue.removeJob(tag);
        }
        onCancelledHook();
    }

    protected void onCancelledHook() {
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return onError(throwable, runCount, maxRunCount);
    }

    /**
     * Logs the error and gives up on the job, unless a job says otherwise.
     */
    protected RetryConstraint onError(Throwable cause, int runCount, int maxRunCount) {
        Logger.error(cause);
        return RetryConstraint.CANCEL;
    }

    protected int getRequestType() {
        return 0;
    }
}
