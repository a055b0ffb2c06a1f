/*
 * Wire message answering a sub-channel info request. It carries two REQUIRED identifiers
 * (ChannelId, SubChannelId) and two optional 64-bit values (Avatar, GameStreamingAvatar). The
 * Builder gathers the values, and build() rejects a missing identifier before the private
 * constructor copies them in. equals compares all four fields, and hashCode folds them with a
 * multiplier of 37 and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubChannelInfoReply extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Long DEFAULT_AVATAR = 0L;
    public static final Long DEFAULT_GAMESTREAMINGAVATAR = 0L;

    /**
     * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647 shows up
     * negative in Java; 4294967295 reads as -1.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer SubChannelId;

    /**
     * UINT64 held in a signed Long, so values from 2^63 upward appear negative. The field is
     * optional and stays null when absent.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long Avatar;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long GameStreamingAvatar;

    /**
     * Assigns the arguments as given, with no required check, unlike build().
     */
    public SubChannelInfoReply(Integer ChannelId, Integer SubChannelId, Long Avatar, Long GameStreamingAvatar) {
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
        this.Avatar = Avatar;
        this.GameStreamingAvatar = GameStreamingAvatar;
    }

    private SubChannelInfoReply(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId, builder.Avatar, builder.GameStreamingAvatar);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelInfoReply)) return false;
        SubChannelInfoReply o = (SubChannelInfoReply) other;
        return equals(ChannelId, o.ChannelId)
                && equals(SubChannelId, o.SubChannelId)
                && equals(Avatar, o.Avatar)
                && equals(GameStreamingAvatar, o.GameStreamingAvatar);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and kept in the inherited field. With ChannelId 1,
        // SubChannelId 2 and both Long fields null, the steps give 1, 39, 1443 and 53391.
        // Long.hashCode mixes the upper and lower 32 bits.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (Avatar != null ? Avatar.hashCode() : 0);
            result = result * 37 + (GameStreamingAvatar != null ? GameStreamingAvatar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubChannelInfoReply> {

        public Integer ChannelId;
        public Integer SubChannelId;
        public Long Avatar;
        public Long GameStreamingAvatar;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null.
         */
        public Builder(SubChannelInfoReply message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.SubChannelId = message.SubChannelId;
            this.Avatar = message.Avatar;
            this.GameStreamingAvatar = message.GameStreamingAvatar;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Avatar(Long Avatar) {
            this.Avatar = Avatar;
            return this;
        }

        public Builder GameStreamingAvatar(Long GameStreamingAvatar) {
            this.GameStreamingAvatar = GameStreamingAvatar;
            return this;
        }

        @Override
        public SubChannelInfoReply build() {
            // Fails when ChannelId or SubChannelId is null, so a built reply always names both.
            checkRequiredFields();
            return new SubChannelInfoReply(this);
        }
    }

}
