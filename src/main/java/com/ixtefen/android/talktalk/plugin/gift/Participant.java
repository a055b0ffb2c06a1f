/*
 * Models one channel member, built from a channel user record, the own-user info result, or plain
 * values. Each constructor fills a different subset of fields, so absent data stays null, false or
 * zero. Android Parcel carries a fixed subset of fields between components. Badges and the chat
 * bubble are decoded later from raw extra bytes by loadExtraData, then kept current by
 * addOrUpdateBadge and read by findBadgeBySinger. Two participants are equal when their user ids
 * match.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.os.Parcelable;
import android.text.TextUtils;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoListResult;
import com.ixtefen.android.talktalk.protocol.UserExtraInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Participant implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, so that constructor's read
     * order must match writeToParcel's write order exactly.
     */
    public static final android.os.Parcelable.Creator<com.ixtefen.android.talktalk.plugin.gift.Participant> CREATOR = new Creator<com.ixtefen.android.talktalk.plugin.gift.Participant>() {
        @Override
        public com.ixtefen.android.talktalk.plugin.gift.Participant createFromParcel(android.os.Parcel source) {
            return new com.ixtefen.android.talktalk.plugin.gift.Participant(source);
        }

        @Override
        public com.ixtefen.android.talktalk.plugin.gift.Participant[] newArray(int size) {
            return new com.ixtefen.android.talktalk.plugin.gift.Participant[size];
        }
    };

    /**
     * Every constructor sets this to the same literal, so it is the same value on every instance.
     */
    public final String guestLabel;
    public final String accountName;
    public String avatarUrl;
    public final String badgeUrl;
    public BubbleInfo bubble;
    public boolean canChat;
    public final String displayName;
    /**
     * Raw encoded extra info, set only by the channel-user constructor and not parceled;
     * loadExtraData decodes it into badges and bubble.
     */
    private okio.ByteString extraData;
    public boolean guestAccount;
    public int userId;
    public int spendLevel;

    /**
     * Starts empty in every constructor and is not parceled, so a parceled copy has no badges
     * until they are added again.
     */
    List<BadgeInfo> badges;

    public int channelId;

    public int subChannelId;
    public int userType;
    public boolean vip;

    public int describeContents() {
        return 0;
    }

    /**
     * guestAccount is true only when both Name and NickName are non-null and equal "Guest".
     * displayName falls back to Name when NickName is null or empty. userId is unboxed, so a null
     * UserId throws.
     */
    public Participant(com.ixtefen.android.talktalk.protocol.ChannelUserInfo userInfo, boolean isVIP) {
        this.guestLabel = "Guest";
        this.avatarUrl = null;
        this.badges = new ArrayList();
        this.extraData = userInfo.ExtraData;
        this.guestAccount = userInfo.Name != null && userInfo.NickName != null && userInfo.Name.equals("Guest") && userInfo.NickName.equals("Guest");
        this.userId = userInfo.UserId.intValue();
        this.displayName = TextUtils.isEmpty(userInfo.NickName) ? userInfo.Name : userInfo.NickName;
        this.accountName = userInfo.Name;
        this.vip = isVIP;
        this.spendLevel = userInfo.SpendLevel;
        this.avatarUrl = com.ixtefen.android.talktalk.plugin.util.UrlResolver.resolveAvatarUrl(userInfo.IconUrl, userInfo.UserId);
        // A null or zero badge number leaves badgeUrl null; any other number, such as 12, is
        // placed into the icon path before ".jpg".
        if (userInfo.Badge == null || userInfo.Badge == 0) {
            this.badgeUrl = null;
        } else {
            this.badgeUrl = "http://cdn.example/talktalk/Badge/icons/" + userInfo.Badge + ".jpg";
        }
        this.userType = userInfo.UserType;
    }

    /**
     * displayName falls back to BasicInfo.UserName when UserInfo is missing or its nickname is
     * empty, so BasicInfo must be non-null. avatarUrl and spendLevel are set only when both
     * UserInfo and Icon exist; otherwise they stay null and 0.
     */
    public Participant(final RequestUserInfoListResult.MyInfo userInfo) {
        this.guestLabel = "Guest";
        this.avatarUrl = null;
        this.badges = new ArrayList();
        this.displayName = userInfo.UserInfo == null || TextUtils.isEmpty(userInfo.UserInfo.Nickname) ? userInfo.BasicInfo.UserName : userInfo.UserInfo.Nickname;
        this.accountName = userInfo.BasicInfo.UserName;
        this.userId = userInfo.UserId;
        if (userInfo.UserInfo != null && userInfo.UserInfo.Icon != null) {
            // The avatar id puts the user id in the upper 32 bits and the icon in the lower bits;
            // for example, userId 2 and icon 3 give (2L << 32) | 3 = 8589934595.
            this.avatarUrl = new AvatarInfo(1, (((long) userInfo.UserId) << 32) | userInfo.UserInfo.Icon).buildUrl();
            this.spendLevel = userInfo.UserInfo.SpendLevel;
        }
        this.badgeUrl = null;
    }

    /**
     * accountName and badgeUrl stay null, and vip, canChat and userType keep their false and 0
     * defaults.
     */
    public Participant(final String name, final int userId, final String iconUrl, final boolean guestAccount) {
        this.guestLabel = "Guest";
        this.avatarUrl = null;
        this.badges = new ArrayList();
        this.displayName = name;
        this.userId = userId;
        this.avatarUrl = iconUrl;
        this.guestAccount = guestAccount;
        this.accountName = null;
        this.badgeUrl = null;
        this.spendLevel = 0;
    }

    /**
     * Identity is the user id alone; hashCode is overridden to match.
     */
    public boolean equals(Object o) {
        return (o instanceof com.ixtefen.android.talktalk.plugin.gift.Participant) && ((com.ixtefen.android.talktalk.plugin.gift.Participant) o).userId == this.userId;
    }

    public int hashCode() {
        return this.userId;
    }

    public String toString() {
        return "Participant{GUEST='" + this.guestLabel + '\'' +
                ", displayName='" + this.displayName + '\'' +
                ", isVIP=" + this.vip +
                ", avatarURL='" + this.avatarUrl + '\'' +
                ", badgeURL='" + this.badgeUrl + '\'' +
                ", isGuestAccount=" + this.guestAccount +
                ", userType=" + this.userType +
                ", userId=" + this.userId +
                ", canChat=" + this.canChat +
                ", subChannelId=" + this.subChannelId +
                ", channelId=" + this.channelId +
                '}';
    }

    /**
     * Writes eleven fields in a fixed order, each boolean as one byte. extraData, badges, bubble
     * and spendLevel are not written, so after a round trip they are empty or default.
     */
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.accountName);
        dest.writeByte((byte) (this.vip ? 1 : 0));
        dest.writeString(this.avatarUrl);
        dest.writeString(this.badgeUrl);
        dest.writeByte((byte) (this.guestAccount ? 1 : 0));
        dest.writeInt(this.userType);
        dest.writeInt(this.userId);
        dest.writeByte((byte) (this.canChat ? 1 : 0));
        dest.writeInt(this.subChannelId);
        dest.writeInt(this.channelId);
    }

    /**
     * Reads in the same order writeToParcel writes, so any change to one must be mirrored in the
     * other.
     */
    protected Participant(android.os.Parcel in) {
        this.guestLabel = "Guest";
        this.avatarUrl = null;
        this.badges = new ArrayList();
        this.displayName = in.readString();
        this.accountName = in.readString();
        this.vip = in.readByte() != 0;
        this.avatarUrl = in.readString();
        this.badgeUrl = in.readString();
        this.guestAccount = in.readByte() != 0;
        this.userType = in.readInt();
        this.userId = in.readInt();
        this.canChat = in.readByte() != 0;
        this.subChannelId = in.readInt();
        this.channelId = in.readInt();
    }

    /**
     * Does nothing when there are no bytes. A successful parse replaces the whole badge list and
     * the bubble. A null result or an IOException, which is only logged, leaves both as they were.
     */
    public void loadExtraData() {
        if (this.extraData != null && this.extraData.size() > 0) {
            try {
                UserExtraInfo userExtraInfo = com.ixtefen.android.talktalk.plugin.network.MessageRegistry.wire.parseFrom(this.extraData.toByteArray(), UserExtraInfo.class);
                if (userExtraInfo != null) {
                    this.badges.clear();
                    this.badges.addAll(userExtraInfo.badges);
                    this.bubble = userExtraInfo.bubble;
                    return;
                }
                return;
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Matches by singer id and copies the new values onto the existing object rather than swapping
     * it. Holders of that object therefore see the update, and only the first match changes. Both
     * singer values are unboxed, so neither may be null. With no match, the given object itself is
     * appended.
     */
    public void addOrUpdateBadge(com.ixtefen.android.talktalk.protocol.BadgeInfo eventBadgeInfo) {
        boolean addNew = true;
        for (int i = 0; i < this.badges.size(); i++) {
            BadgeInfo badgeInfo = this.badges.get(i);
            if (eventBadgeInfo.singer.intValue() == badgeInfo.singer.intValue()) {
                badgeInfo.singer = eventBadgeInfo.singer;
                badgeInfo.title = eventBadgeInfo.title;
                badgeInfo.level = eventBadgeInfo.level;
                badgeInfo.expire = eventBadgeInfo.expire;
                badgeInfo.start = eventBadgeInfo.start;
                badgeInfo.update_time = eventBadgeInfo.update_time;
                addNew = false;
                break;
            }
        }

        if (addNew) {
            this.badges.add(eventBadgeInfo);
        }
    }

    /**
     * Returns the first badge whose singer equals singerId, or null when there is none; the
     * comparison unboxes each badge's singer.
     */
    public BadgeInfo findBadgeBySinger(int singerId) {
        if (this.badges == null || this.badges.isEmpty()) {
            return null;
        }
        for (com.ixtefen.android.talktalk.protocol.BadgeInfo badgeInfo : this.badges) {
            if (badgeInfo.singer == singerId) {
                return badgeInfo;
            }
        }
        return null;
    }
}
