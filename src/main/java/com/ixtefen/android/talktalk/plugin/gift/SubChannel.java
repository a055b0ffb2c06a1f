/*
 * Wraps one sub-channel entry from a channel endpoint reply together with its parent Channel.
 * compareTo delegates to compareByPriority, so sorting puts live sub-channels first, the
 * most-watched of them ahead, and the rest after in no particular order.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.text.TextUtils;

import com.ixtefen.android.talktalk.protocol.Channel;

public class SubChannel implements Comparable {
    private String avatarUrl;
    private Channel channel;
    private int channelId;
    private int concurrentUsers;
    private boolean live;
    private boolean pinned;
    private int singerId;

    private String singerName;

    private int subChannelId;
    private String tencentData;
    private String tencentGroupId;
    private String tencentRoomId;
    private String title;

    public int compareTo(Object o) {
        return compareByPriority((com.ixtefen.android.talktalk.plugin.gift.SubChannel) o);
    }

    /**
     * SubChannelId is unboxed, so it must be non-null. singerId stays 0 when singer is null, and
     * pinned always starts false.
     */
    public SubChannel(int channelId, com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo.SubChannelInfo subChannelInfo, Channel channel) {
        this.channelId = channelId;
        this.subChannelId = subChannelInfo.SubChannelId.intValue();
        this.tencentGroupId = subChannelInfo.TencentGroupId;
        this.tencentRoomId = subChannelInfo.TencentRoomId;
        this.channel = channel;
        this.avatarUrl = subChannelInfo.avatarUrl;
        // The fallback avatar id puts the channel id in the upper 32 bits and the avatar number in
        // the lower bits; for example, channelId 3 and avatar 4 give (3L << 32) | 4 = 12884901892.
        if (TextUtils.isEmpty(this.avatarUrl) && subChannelInfo.avatar != null) {
            this.avatarUrl = new AvatarInfo(5, (((long) this.channelId) << 32) | subChannelInfo.avatar.longValue(), subChannelInfo.SubChannelId.intValue()).buildUrl();
        }
        this.title = subChannelInfo.title;
        if (subChannelInfo.singer != null) {
            this.singerId = subChannelInfo.singer.intValue();
        }
        this.singerName = subChannelInfo.SingerName;
        this.concurrentUsers = subChannelInfo.CCU;
        this.live = subChannelInfo.IsLive;
        this.pinned = false;
        this.tencentData = subChannelInfo.TencentData;
    }

    public boolean isLive() {
        return this.live;
    }

    public int getConcurrentUsers() {
        return this.concurrentUsers;
    }

    /**
     * Two non-live entries compare equal whatever their user counts. A non-live entry sorts after
     * a live one (1, or -1 in reverse). When both are live it returns other minus this: this 10
     * and other 25 gives 15, so the busier entry sorts first.
     */
    public int compareByPriority(com.ixtefen.android.talktalk.plugin.gift.SubChannel o) {
        boolean thisLive = isLive();
        boolean thatLive = o.isLive();
        if (!thisLive && !thatLive) {
            return 0;
        }
        if (!thisLive && thatLive) {
            return 1;
        }
        if (!thisLive || thatLive) {
            return o.getConcurrentUsers() - getConcurrentUsers();
        }
        return -1;
    }
}
