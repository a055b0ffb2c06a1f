package com.ixtefen.android.talktalk.plugin.task;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.common.log.Logger;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.ixtefen.android.talktalk.plugin.gift.Placeholder;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.plugin.storage.TransactionStore;
import com.ixtefen.android.talktalk.plugin.storage.VersionManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.google.gson.Gson;

public class JobTask extends Job {

  EventBusHelper helper;

  VersionManager sessionManager;

  SessionStore dataStore;

  Gson gson;

  ConnectionManager config;

  SettingStore cacheStore;

  BlacklistStore accountStore;

  Placeholder userManager;

  TransactionStore settings;

  ContentResolver contentResolver;

  JobQueueManager jobQueue;

  private String tag = null;

  // false when a job with the same tag is already queued; such a job does no work
  private volatile boolean ready = true;


  public JobTask(Params params) {
    super(params);
    initServices();
  }

  /**
   * The tag marks the job as exclusive. While a job with the same tag is still registered, a
   * second one does no work.
   */
  public JobTask(Params params, String tag) {
    super(params);
    this.tag = tag;
    initServices();
  }

  private void initServices() {
    helper = PluginManager.getInstance().getEventBus();
    sessionManager = PluginManager.getInstance().getVersionManager();
    dataStore = PluginManager.getInstance().getBridge();
    gson = PluginManager.getInstance().getGson();
    config = PluginManager.getInstance().getConnection();
    jobQueue = PluginManager.getInstance().getTaskTracker();
    cacheStore = PluginManager.getInstance().getSettings();
    accountStore = PluginManager.getInstance().getUserCache();
    userManager = PluginManager.getInstance().getSessionStore();
    settings = PluginManager.getInstance().getTransactions();
    contentResolver = PluginManager.getInstance().getContentResolver();
  }

  // registers the tag before the job's own start hook
  @Override
  public final void onAdded() {
    // A null or empty tag skips the duplicate check, so untagged jobs always run.
    if (!TextUtils.isEmpty(tag)) {
      ready = jobQueue.addJob(tag);
    }
    onStart();
  }

  protected void onStart() {
  }

  // runs the work and then releases the tag
  @Override
  public final void onRun() {
    // A job that lost the tag race skips its work and leaves the tag alone, because the tag
    // belongs to the job that is still registered.
    if (ready) {
      doWork();
    }
    // The tag is released only after doWork returns normally. If doWork throws, the tag stays
    // registered until onCancel() runs.
    if (ready && !TextUtils.isEmpty(tag)) {
      jobQueue.removeJob(tag);
    }
  }

  protected void doWork() {
  }

  // releases the tag before the job's own cancel hook
  @Override
  protected final void onCancel() {
    // The ready check keeps a duplicate job from removing a tag owned by the first job.
    if (!TextUtils.isEmpty(tag) && ready) {
      jobQueue.removeJob(tag);
    }
    onCancelled();
  }

  protected void onCancelled() {
  }

  // logs the error and gives up on the job
  @Override
  protected RetryConstraint shouldReRunOnThrowable(Throwable error, int runCount, int maxRunCount) {
    Logger.error(error);
    return RetryConstraint.CANCEL;
  }

}
