package com.ixtefen.android.talktalk.job;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.path.android.jobqueue.Params;

/**
 * Asks the lobby for a room's media end point (hosts, ports and the sub-channel's live info), as
 * a deep link into the room needs it.
 */
public class FetchMediaInfoJob extends BaseJob {

    private final int channelId;
    private final int subChannelId;

    public FetchMediaInfoJob(int channelId, int subChannelId) {
        super(new Params(5).requireNetwork());
        this.channelId = channelId;
        this.subChannelId = subChannelId;
    }

    @Override
    protected void runJob() {
        RequestChannelEndPoint request = new RequestChannelEndPoint.Builder()
                .ChannelId(channelId)
                .SubChannelId(subChannelId)
                .NeedExtra(true)
                .build();
        ChannelEndPointInfo info = new ChannelEndPointJob(request).getEndPoint();
        if (info == null) {
            Logger.error("no media info for %d/%d", channelId, subChannelId);
        } else {
            Logger.info("media info for %d/%d: %s", channelId, subChannelId, info);
        }
    }
}
