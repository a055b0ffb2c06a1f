package com.ixtefen.android.talktalk.job;

import com.c.a.a_2;
import com.d.a.a.g_2;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.BroadcastTask;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;

import java.io.IOException;

import org.json.JSONException;

public class NotifyLiveShowResumeJob extends BaseJob {
    public NotifyLiveShowResumeJob() {
        super(new g_2(5), "NotifyLiveShowResumeJob");
    }

    @Override
    protected void runJob() throws IOException, JSONException {
        super.runJob();
        BroadcastResult result = BroadcastTask.forCommand10003().awaitResult();
        if (result != null) {
            a_2.b(result.toString());
        } else {
            a_2.a("notify failed!");
        }
    }
}
