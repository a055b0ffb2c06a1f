/*
 * Queues a broadcast through BroadcastTask.forCommand10002, blocks in awaitResult until the reply
 * arrives, and only logs it, posting no event either way.
 */
package com.ixtefen.android.talktalk.job;

import com.common.log.Logger;
import com.path.android.jobqueue.Params;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.BroadcastTask;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;

import java.io.IOException;

import org.json.JSONException;

public class NotifyLiveShowEndBackupJob extends BaseJob {
    public NotifyLiveShowEndBackupJob() {
        super(new Params(5), "NotifyLiveShowEndJob");
    }

    @Override
    protected void runJob() throws IOException, JSONException {
        super.runJob();
        // A null result is the only failure signal here; it is logged, not thrown, so the job
        // still ends normally.
        BroadcastResult result = BroadcastTask.forCommand10002().awaitResult();
        if (result != null) {
            Logger.info(result.toString());
        } else {
            Logger.error("notify failed!");
        }
    }
}
