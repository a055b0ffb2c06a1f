/*
 * Synchronized set of job tags that JobTask uses so only one job per tag does its work. addJob
 * returns false and leaves the set unchanged for a tag already held; removeJob frees the tag, and
 * removing an absent tag only logs.
 */
package com.ixtefen.android.talktalk.plugin.task;

import com.common.log.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JobQueueManager {

  private Set<String> jobs = Collections.synchronizedSet(new HashSet<String>());

  public void removeJob(String tag) {
    jobs.remove(tag);
    Logger.debug("jobQueueManager - job removed %s", tag);
  }

  public boolean addJob(String tag) {
    boolean added = false;
    if (jobs.contains(tag)) {
      Logger.warn("jobQueueManager - duplicated job detected %s", tag);
    } else {
      jobs.add(tag);
      Logger.debug("jobQueueManager - job added %s", tag);
      added = true;
    }
    return added;
  }

}
