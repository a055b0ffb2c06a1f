package com.ixtefen.android.talktalk.job;

import android.content.Context;
import android.content.Intent;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.ui.PcShowActivity_;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.path.android.jobqueue.Params;

/**
 * Asks the lobby for a room's media end point (hosts, ports and the sub-channel's live info), as
 * a deep link into the room needs it, and opens the room there.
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
            openRoom(info);
        }
    }

    /**
     * Opens the room's screen at its channel server, in place of the screen the link started on:
     * clearing the task closes the splash, whose fallback to the stage then never runs.
     */
    private void openRoom(ChannelEndPointInfo info) {
        Context context = TalkTalkApplication.getInstance();
        Intent room = new Intent(context, PcShowActivity_.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("channelId", channelId)
                .putExtra("subChannelId", subChannelId)
                .putExtra("endPointIp", info.TcpIP)
                .putExtra("endPointPort", info.TcpPort);
        if (info.SubChannels != null) {
            for (ChannelEndPointInfo.SubChannelInfo sub : info.SubChannels) {
                if (sub.SubChannelId != null && sub.SubChannelId == subChannelId) {
                    room.putExtra("singerId", sub.singer == null ? -1 : sub.singer)
                            .putExtra("channelName", sub.title)
                            .putExtra("avatarURL", sub.avatarUrl);
                }
            }
        }
        context.startActivity(room);
    }
}
