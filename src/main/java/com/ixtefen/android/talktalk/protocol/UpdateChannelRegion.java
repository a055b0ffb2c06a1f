/*
 * Immutable Wire message asking to set a channel's region, made of a required unsigned 32-bit
 * channel id and a required region string. Builder collects the fields, build() rejects a missing
 * one, and the private constructor copies them and attaches the builder's unknown fields. equals
 * and hashCode compare both fields, and the hash is cached after first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateChannelRegion extends Message {
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final String DEFAULT_REGION = "";
    private static final long serialVersionUID = 0L;
    /**
     * UINT32 is held in a Java Integer, so wire values above 2147483647 read back as negative
     * numbers.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)    public final Integer ChannelId;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)    public final String Region;
    public UpdateChannelRegion(Integer channelId, String region) {
        ChannelId = channelId;
        Region = region;
    }
    private UpdateChannelRegion(Builder builder) {
        this(builder.ChannelId, builder.Region);
        // Hands the builder's unknown fields to the message, so fields this class does not declare
        // are kept.
        setBuilder(builder); 
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateChannelRegion)) return false;
        UpdateChannelRegion other = (UpdateChannelRegion) o;
        return equals(ChannelId, other.ChannelId)
                && equals(Region, other.Region);
    }
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            // Each field is folded in by multiplying the running value by 37 and adding the
            // field's hash, with 0 for a null field.
            result = result * 37 + (Region != null ? Region.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    public static final class Builder extends Message.Builder<UpdateChannelRegion> {
        public Integer ChannelId;
        public String Region;
        public Builder() {
        }
        public Builder(UpdateChannelRegion message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.Region = message.Region;
        }
        public Builder ChannelId(Integer val) {
            ChannelId = val;
            return this;
        }
        public Builder Region(String val) {
            Region = val;
            return this;
        }
        @Override
        public UpdateChannelRegion build() {
            checkRequiredFields();
            return new UpdateChannelRegion(this);
        }
    }
}
