/*
 * Background job that sends a FollowRequest with one singer id and follow status, and reports
 * failure on the event bus. It requires network and runs at priority 5. Through JobTask, its
 * per-singer tag makes a second job for the same singer, added while the first still holds the
 * tag, skip its work.
 */
package com.ixtefen.android.talktalk.plugin.task;

import com.common.log.Logger;
import com.path.android.jobqueue.Params;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowSingerRequest;
import com.ixtefen.android.talktalk.protocol.FollowRequest;
import com.ixtefen.android.talktalk.protocol.FollowStatus;

public class FollowTask extends JobTask {

  private FollowStatus status;
  private int singerId;

  public FollowTask(int singerId, FollowStatus status) {
    // Each follow is tagged with its singer, so only one follow request per singer is active at a
    // time.
    super(new Params(5).requireNetwork(), "follow_singer_" + singerId);
    this.singerId = singerId;
    this.status = status;
  }

  @Override
  public void doWork() {
    FollowRequest request = new FollowRequest(this.singerId, this.status);
    Logger.info("follow begin %s", request.toString());

    // Only a null result counts as failure and posts FOLLOW_USER_FAIL; a non-null result is logged
    // and not otherwise inspected.
    if (new FollowSingerRequest(request).awaitNotify() == null) {
      Logger.warn("follow fail");
      helper.post("FOLLOW_USER_FAIL");
    } else {
      Logger.info("follow done");
    }
  }
}
