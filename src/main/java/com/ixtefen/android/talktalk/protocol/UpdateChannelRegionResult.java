/*
 * Immutable Wire reply pairing a channel id with a server id, both required unsigned 32-bit
 * values. Builder setters chain, build() checks that both fields are non-null, and the private
 * constructor hands the builder's unknown fields to the message. The public constructor makes no
 * such check, so it accepts null fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateChannelRegionResult extends Message {
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SERVERID = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)    public final Integer ChannelId;
    /**
     * As with ChannelId, a server id above 2147483647 appears as a negative Integer.
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)    public final Integer ServerId;
    public UpdateChannelRegionResult(Integer channelId, Integer serverId) {
        ChannelId = channelId;
        ServerId = serverId;
    }
    private UpdateChannelRegionResult(Builder builder) {
        this(builder.ChannelId, builder.ServerId);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateChannelRegionResult)) return false;
        UpdateChannelRegionResult other = (UpdateChannelRegionResult) o;
        return equals(ChannelId, other.ChannelId)
                && equals(ServerId, other.ServerId);
    }
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            // For ChannelId 4 and ServerId 9 this gives 4*37+9 = 157.
            result = result * 37 + (ServerId != null ? ServerId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    public static final class Builder extends Message.Builder<UpdateChannelRegionResult> {
        public Integer ChannelId;
        public Integer ServerId;
        public Builder() {
        }
        /**
         * Starting from a null message leaves both fields null, so build() throws until both are
         * set.
         */
        public Builder(UpdateChannelRegionResult message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.ServerId = message.ServerId;
        }
        public Builder ChannelId(Integer val) {
            ChannelId = val;
            return this;
        }
        public Builder ServerId(Integer val) {
            ServerId = val;
            return this;
        }
        @Override
        public UpdateChannelRegionResult build() {
            checkRequiredFields();
            return new UpdateChannelRegionResult(this);
        }
    }
}
