/*
 * Queues the broadcast from BroadcastTask.forCommand10001, blocks in awaitResult for the reply,
 * logs it, then hands it to listeners through liveShowEndEvent.
 */
package com.ixtefen.android.talktalk.job;

import com.common.log.Logger;
import com.ixtefen.eventbus.NetworkEvents;
import com.path.android.jobqueue.Params;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.BroadcastTask;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;

import java.io.IOException;

import org.json.JSONException;

public class NotifyLiveShowEndJob extends BaseJob {
    public NotifyLiveShowEndJob() {
        super(new Params(5), "NotifyLiveShowEndJob");
    }

    @Override
    protected void runJob() throws IOException, JSONException {
        super.runJob();
        BroadcastResult result = BroadcastTask.forCommand10001().awaitResult();
        if (result != null) {
            Logger.info(result.toString());
        } else {
            Logger.error("notify failed!");
        }

        // Runs even when result is null, so liveShowEndEvent subscribers receive null for a failed
        // notification and must handle it.
        NetworkEvents.getInstance().liveShowEndEvent.setValue(result).execute();
    }
}
