/*
 * Opens a room from a deep link. The job waits for the network, then asks for the room's end point
 * with the extras flag set and blocks until ChannelEndPointJob answers. When there is an answer,
 * openRoom builds one Intent and starts it from the application context: a PC show by default, or,
 * for a sub-channel in the reserved channel range, either the mobile player or the end card. When
 * there is no answer, the failure is only logged and no screen opens.
 */
package com.ixtefen.android.talktalk.job;

import android.content.Context;
import android.content.Intent;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.LiveShowEndActivity_;
import com.ixtefen.android.talktalk.plugin.TencentPlayerActivity_;
import com.ixtefen.android.talktalk.plugin.util.UserUtils;
import com.ixtefen.android.talktalk.ui.PcShowActivity_;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.path.android.jobqueue.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the lobby for a room's media end point (hosts, ports and the sub-channel's live info), as
 * a deep link into the room needs it, and opens the room there.
 */
public class FetchMediaInfoJob extends BaseJob {

    private final int channelId;
    private final int subChannelId;

    public FetchMediaInfoJob(int channelId, int subChannelId) {
        // Priority 5. requireNetwork keeps the job in the queue until a connection is available.
        super(new Params(5).requireNetwork());
        this.channelId = channelId;
        this.subChannelId = subChannelId;
    }

    @Override
    protected void runJob() throws JSONException {
        RequestChannelEndPoint request = new RequestChannelEndPoint.Builder()
                .ChannelId(channelId)
                .SubChannelId(subChannelId)
                .NeedExtra(true)
                .build();
        // getEndPoint returns on this job's thread. A null result is treated as "no info" below.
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
     * clearing the task closes the splash, whose fallback to the stage then never runs. A room
     * in the mobile range opens as a mobile show; others as a PC show.
     */
    private void openRoom(ChannelEndPointInfo info) throws JSONException {
        // The job has no activity of its own, so it starts the screen from the application
        // context; Android requires FLAG_ACTIVITY_NEW_TASK for that.
        Context context = TalkTalkApplication.getInstance();
        Intent room = new Intent(context, PcShowActivity_.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("channelId", channelId)
                .putExtra("subChannelId", subChannelId)
                .putExtra("endPointIp", info.TcpIP)
                .putExtra("endPointPort", info.TcpPort);
        // Without a sub-channel list, the PC show opens with only the ids and the server address.
        if (info.SubChannels != null) {
            for (ChannelEndPointInfo.SubChannelInfo sub : info.SubChannels) {
                // SubChannelId is an Integer, so it is checked for null before it is unboxed for
                // the comparison. If several entries match, the last one wins.
                if (sub.SubChannelId != null && sub.SubChannelId == subChannelId) {
                    // A null singer becomes -1 here and in mobileRoom alike.
                    room.putExtra("singerId", sub.singer == null ? -1 : sub.singer)
                            .putExtra("channelName", sub.title)
                            .putExtra("avatarURL", sub.avatarUrl);
                    if (UserUtils.isInReservedRange(channelId)) {
                        // The mobile Intent replaces the PC one and copies only its flags, so it
                        // still clears the task. The singer, name and avatar extras put on the PC
                        // Intent are not carried over; mobileRoom sets its own.
                        room = mobileRoom(context, info, sub).addFlags(room.getFlags());
                    }
                }
            }
        }
        context.startActivity(room);
    }

    /**
     * A mobile room: its show played from the stream the DJ reported (TencentData), or the show's
     * end card when it is not live.
     */
    private Intent mobileRoom(Context context, ChannelEndPointInfo info, ChannelEndPointInfo.SubChannelInfo sub)
            throws JSONException {
        // A null IsLive counts as not live and leads to the end card.
        if (!Boolean.TRUE.equals(sub.IsLive)) {
            return new Intent(context, LiveShowEndActivity_.class)
                    .putExtra("icon", sub.avatarUrl)
                    .putExtra("avatarUrl", sub.avatarUrl)
                    .putExtra("name", sub.SingerName);
        }
        // TencentData must be a JSON object holding "beelive_url", "video_width" and
        // "video_height". A missing key or malformed text throws JSONException out of runJob, and
        // no screen opens.
        JSONObject stream = new JSONObject(sub.TencentData);
        String url = stream.getString("beelive_url");
        return new Intent(context, TencentPlayerActivity_.class)
                .putExtra("channelId", channelId)
                .putExtra("subChannelId", subChannelId)
                .putExtra("endpointIp", info.TcpIP)
                .putExtra("endpointPort", info.TcpPort)
                .putExtra("singerId", sub.singer == null ? -1 : sub.singer)
                .putExtra("singerName", sub.SingerName)
                .putExtra("icon", sub.avatarUrl)
                .putExtra("rtmpUrl", url)
                .putExtra("isRtmp", url.startsWith("rtmp"))
                .putExtra("canChat", true)
                .putExtra("videoWidth", stream.getInt("video_width"))
                .putExtra("videoHeight", stream.getInt("video_height"));
    }
}
