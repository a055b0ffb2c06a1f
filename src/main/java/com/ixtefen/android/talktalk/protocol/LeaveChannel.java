/*
 * Defines an immutable Wire protocol buffer message that names the channel and subchannel to
 * leave. The Builder gathers ChannelId and SubChannelId, and build() refuses the message while
 * either is null. A private constructor then copies both into final fields; equals and hashCode
 * cover both.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LeaveChannel extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied by the constructors; unset ids stay null.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;

    /**
     * ChannelId is UINT32 stored in a signed Integer, so ids above 2147483647 appear negative,
     * while SubChannelId is a plain signed INT32.
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    /**
     * Performs no required-field check, so null ids are possible through this path.
     */
    public LeaveChannel(Integer channelId, Integer subChannelId) {
        this.ChannelId = channelId;
        this.SubChannelId = subChannelId;
    }

    private LeaveChannel(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LeaveChannel)) return false;
        LeaveChannel other = (LeaveChannel) obj;
        return equals(ChannelId, other.ChannelId)
                && equals(SubChannelId, other.SubChannelId);
    }

    @Override
    public int hashCode() {
        // Example: ChannelId 10 and SubChannelId 4 give 10*37+4=374. The value is cached, but a
        // result of zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LeaveChannel> {

        public Integer ChannelId;
        public Integer SubChannelId;

        public Builder() {
        }

        public Builder(LeaveChannel message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.SubChannelId = message.SubChannelId;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        @Override
        public LeaveChannel build() {
            // Throws if ChannelId or SubChannelId is null.
            checkRequiredFields();
            return new LeaveChannel(this);
        }
    }
}
