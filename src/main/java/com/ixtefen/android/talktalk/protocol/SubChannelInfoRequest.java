/*
 * Wire message asking for sub-channel info, with a REQUIRED ChannelId (tag 1) and an optional
 * SubChannelId (tag 2), both unsigned 32-bit on the wire. It is built through the nested Builder,
 * whose build() enforces ChannelId before copying both values in. equals compares both fields, and
 * hashCode is computed once and then cached.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubChannelInfoRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer ChannelId;

    /**
     * Unlike in SubChannelInfoReply, SubChannelId is optional here, so a request can carry a null
     * SubChannelId.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer SubChannelId;

    public SubChannelInfoRequest(Integer ChannelId, Integer SubChannelId) {
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
    }

    private SubChannelInfoRequest(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelInfoRequest)) return false;
        SubChannelInfoRequest o = (SubChannelInfoRequest) other;
        return equals(ChannelId, o.ChannelId)
                && equals(SubChannelId, o.SubChannelId);
    }

    @Override
    public int hashCode() {
        // With ChannelId 5 and SubChannelId 2, the steps give 5 and then 5 * 37 + 2 = 187, which
        // is cached for later calls. A null SubChannelId contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubChannelInfoRequest> {

        public Integer ChannelId;
        public Integer SubChannelId;

        public Builder() {
        }

        /**
         * A null message returns an empty builder; otherwise both values are copied over.
         */
        public Builder(SubChannelInfoRequest message) {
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
        public SubChannelInfoRequest build() {
            // Only ChannelId is required, so a builder with just ChannelId set builds
            // successfully.
            checkRequiredFields();
            return new SubChannelInfoRequest(this);
        }
    }

}
