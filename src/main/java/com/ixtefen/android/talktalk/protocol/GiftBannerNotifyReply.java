/*
 * Carries one gift-banner notice: two names, a gift id and amount, a channel id, sub-channel id
 * and channel name, plus seven optional fields from tag 8 on. It is an immutable Wire message.
 * Values are gathered in the nested Builder, build checks that all seven REQUIRED fields are set,
 * and the private constructor forwards the values to the public one. The Builder(message)
 * constructor loads an existing message back into a builder for editing. equals compares all
 * fourteen fields, and hashCode folds them together and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftBannerNotifyReply extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * The constructor never substitutes these defaults. A field left unset stays null in the
     * message, so each reader has to fall back on the matching DEFAULT value itself.
     */
    public static final String DEFAULT_FROMNAME = "";
    public static final String DEFAULT_TONAME = "";
    public static final Integer DEFAULT_GIFTID = 0;
    public static final Integer DEFAULT_AMOUNT = 0;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final String DEFAULT_CHANNELNAME = "";
    public static final Boolean DEFAULT_ISVIP = false;
    public static final Long DEFAULT_BADGE = 0L;
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_FROMUSER = 0;
    public static final Integer DEFAULT_TOUSER = 0;
    public static final String DEFAULT_FROMICON = "";
    public static final String DEFAULT_TOICON = "";

    /**
     * Tags 1 to 7 are all REQUIRED, and if any of them is null when build runs,
     * checkRequiredFields stops the build.
     */
    @ProtoField(
            tag = 1,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.STRING
    )
    public final String FromName;

    @ProtoField(
            tag = 2,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.STRING
    )
    public final String ToName;

    /**
     * GiftId, Amount and SubChannelId use INT32, so negative values are allowed, but protobuf
     * encodes each negative int32 as a ten-byte varint.
     */
    @ProtoField(
            tag = 3,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.INT32
    )
    public final Integer GiftId;

    @ProtoField(
            tag = 4,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.INT32
    )
    public final Integer Amount;

    /**
     * ChannelId is UINT32 while SubChannelId is INT32. The unsigned bits sit in an Integer, so ids
     * past Integer.MAX_VALUE show up negative in Java.
     */
    @ProtoField(
            tag = 5,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.UINT32
    )
    public final Integer ChannelId;

    @ProtoField(
            tag = 6,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.INT32
    )
    public final Integer SubChannelId;

    @ProtoField(
            tag = 7,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.STRING
    )
    public final String ChannelName;

    /**
     * From tag 8 on, the fields are optional and may be null even in a message made by build.
     */
    @ProtoField(
            tag = 8,
            type = Message.Datatype.BOOL
    )
    public final Boolean IsVIP;

    /**
     * This UINT64 is held in a Long, so values at or above 2^63 read as negative in Java.
     */
    @ProtoField(
            tag = 9,
            type = Message.Datatype.UINT64
    )
    public final Long Badge;

    @ProtoField(
            tag = 10,
            type = Message.Datatype.INT32
    )
    public final Integer Level;

    /**
     * Both user ids are UINT32 held in an Integer, with the same sign behaviour as ChannelId.
     */
    @ProtoField(
            tag = 11,
            type = Message.Datatype.UINT32
    )
    public final Integer FromUser;

    @ProtoField(
            tag = 12,
            type = Message.Datatype.UINT32
    )
    public final Integer ToUser;

    @ProtoField(
            tag = 13,
            type = Message.Datatype.STRING
    )
    public final String FromIcon;

    @ProtoField(
            tag = 14,
            type = Message.Datatype.STRING
    )
    public final String ToIcon;

    /**
     * Every argument is stored exactly as passed, null included. This public constructor does no
     * required-field check; only build performs one.
     */
    public GiftBannerNotifyReply(String FromName, String ToName, Integer GiftId, Integer Amount, Integer ChannelId, Integer SubChannelId, String ChannelName, Boolean IsVIP, Long Badge, Integer Level, Integer FromUser, Integer ToUser, String FromIcon, String ToIcon) {
        this.FromName = FromName;
        this.ToName = ToName;
        this.GiftId = GiftId;
        this.Amount = Amount;
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
        this.ChannelName = ChannelName;
        this.IsVIP = IsVIP;
        this.Badge = Badge;
        this.Level = Level;
        this.FromUser = FromUser;
        this.ToUser = ToUser;
        this.FromIcon = FromIcon;
        this.ToIcon = ToIcon;
    }

    private GiftBannerNotifyReply(com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder builder) {
        this(builder.FromName, builder.ToName, builder.GiftId, builder.Amount, builder.ChannelId, builder.SubChannelId, builder.ChannelName, builder.IsVIP, builder.Badge, builder.Level, builder.FromUser, builder.ToUser, builder.FromIcon, builder.ToIcon);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GiftBannerNotifyReply)) {
            return false;
        } else {
            GiftBannerNotifyReply o = (GiftBannerNotifyReply) other;
            // Fields are compared in tag order, and the && chain stops at the first pair that
            // differs.
            return this.equals(this.FromName, o.FromName) && this.equals(this.ToName, o.ToName) && this.equals(this.GiftId, o.GiftId) && this.equals(this.Amount, o.Amount) && this.equals(this.ChannelId, o.ChannelId) && this.equals(this.SubChannelId, o.SubChannelId) && this.equals(this.ChannelName, o.ChannelName) && this.equals(this.IsVIP, o.IsVIP) && this.equals(this.Badge, o.Badge) && this.equals(this.Level, o.Level) && this.equals(this.FromUser, o.FromUser) && this.equals(this.ToUser, o.ToUser) && this.equals(this.FromIcon, o.FromIcon) && this.equals(this.ToIcon, o.ToIcon);
        }
    }

    public int hashCode() {
        // 0 marks the cache as empty, so a message whose fields combine to exactly 0 is rehashed
        // on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0
            // and int overflow wrapping silently. For example, with both names null, GiftId 2 and
            // Amount 3, the first four steps give 0, 0, 2, and 2*37+3 = 77.
            result = this.FromName != null ? this.FromName.hashCode() : 0;
            result = result * 37 + (this.ToName != null ? this.ToName.hashCode() : 0);
            result = result * 37 + (this.GiftId != null ? this.GiftId.hashCode() : 0);
            result = result * 37 + (this.Amount != null ? this.Amount.hashCode() : 0);
            result = result * 37 + (this.ChannelId != null ? this.ChannelId.hashCode() : 0);
            result = result * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
            result = result * 37 + (this.ChannelName != null ? this.ChannelName.hashCode() : 0);
            result = result * 37 + (this.IsVIP != null ? this.IsVIP.hashCode() : 0);
            result = result * 37 + (this.Badge != null ? this.Badge.hashCode() : 0);
            result = result * 37 + (this.Level != null ? this.Level.hashCode() : 0);
            result = result * 37 + (this.FromUser != null ? this.FromUser.hashCode() : 0);
            result = result * 37 + (this.ToUser != null ? this.ToUser.hashCode() : 0);
            result = result * 37 + (this.FromIcon != null ? this.FromIcon.hashCode() : 0);
            result = result * 37 + (this.ToIcon != null ? this.ToIcon.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Public mutable fields plus chained setters. Nothing is validated until build, so the builder
     * may sit half-filled in between.
     */
    public static final class Builder extends Message.Builder<com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply> {
        public String FromName;
        public String ToName;
        public Integer GiftId;
        public Integer Amount;
        public Integer ChannelId;
        public Integer SubChannelId;
        public String ChannelName;
        public Boolean IsVIP;
        public Long Badge;
        public Integer Level;
        public Integer FromUser;
        public Integer ToUser;
        public String FromIcon;
        public String ToIcon;

        public Builder() {
        }

        /**
         * A null message leaves every field null. All fields are immutable Strings or boxed
         * numbers, so they are shared with the source as they are.
         */
        public Builder(GiftBannerNotifyReply message) {
            super(message);
            if (message != null) {
                this.FromName = message.FromName;
                this.ToName = message.ToName;
                this.GiftId = message.GiftId;
                this.Amount = message.Amount;
                this.ChannelId = message.ChannelId;
                this.SubChannelId = message.SubChannelId;
                this.ChannelName = message.ChannelName;
                this.IsVIP = message.IsVIP;
                this.Badge = message.Badge;
                this.Level = message.Level;
                this.FromUser = message.FromUser;
                this.ToUser = message.ToUser;
                this.FromIcon = message.FromIcon;
                this.ToIcon = message.ToIcon;
            }
        }

        /**
         * Each setter stores its argument as is, null included, and returns this for chaining.
         * Passing null for one of tags 1 to 7 makes the later build fail.
         */
        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder FromName(String FromName) {
            this.FromName = FromName;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder ToName(String ToName) {
            this.ToName = ToName;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder GiftId(Integer GiftId) {
            this.GiftId = GiftId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder Amount(Integer Amount) {
            this.Amount = Amount;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder ChannelName(String ChannelName) {
            this.ChannelName = ChannelName;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder IsVIP(Boolean IsVIP) {
            this.IsVIP = IsVIP;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder Badge(Long Badge) {
            this.Badge = Badge;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder Level(Integer Level) {
            this.Level = Level;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder FromUser(Integer FromUser) {
            this.FromUser = FromUser;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder ToUser(Integer ToUser) {
            this.ToUser = ToUser;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder FromIcon(String FromIcon) {
            this.FromIcon = FromIcon;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply.Builder ToIcon(String ToIcon) {
            this.ToIcon = ToIcon;
            return this;
        }

        /**
         * checkRequiredFields guards tags 1 to 7 before the message is created, while the optional
         * fields may stay null.
         */
        public GiftBannerNotifyReply build() {
            this.checkRequiredFields();
            return new GiftBannerNotifyReply(this);
        }
    }
}
