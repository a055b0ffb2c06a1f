/*
 * Immutable Wire message with two required integers, a sub-channel id and an admin id. The Builder
 * collects both, and build() refuses to create the message while either is null. equals and
 * hashCode use both fields, with the hash cached after its first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClearMicQueue extends Message {

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_ADMINID = 0;
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Label.REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Label.REQUIRED)
    public final Integer AdminId;

    /**
     * Skips the required-field checks, so nulls passed here survive into the message.
     */
    public ClearMicQueue(Integer SubChannelId, Integer AdminId) {
        this.SubChannelId = SubChannelId;
        this.AdminId = AdminId;
    }

    private ClearMicQueue(Builder builder) {
        this(builder.SubChannelId, builder.AdminId);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ClearMicQueue)) return false;
        ClearMicQueue o = (ClearMicQueue) obj;
        return equals(SubChannelId, o.SubChannelId) && equals(AdminId, o.AdminId);
    }

    public int hashCode() {
        // For SubChannelId 3 and AdminId 7 the hash is 3 * 37 + 7 = 118, stored so that later
        // calls return it directly.
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClearMicQueue> {

        public Integer SubChannelId;
        public Integer AdminId;

        public Builder() {
        }

        public Builder(ClearMicQueue message) {
            super(message);
            // A null message leaves both fields unset instead of throwing.
            if (message == null) return;
            this.SubChannelId = message.SubChannelId;
            this.AdminId = message.AdminId;
        }

        public com.ixtefen.android.talktalk.protocol.ClearMicQueue.Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ClearMicQueue.Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        public ClearMicQueue build() {
            // Throws IllegalStateException if either field is null.
            checkRequiredFields();
            return new ClearMicQueue(this);
        }
    }

}
