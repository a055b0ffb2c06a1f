/*
 * Defines an immutable Wire protocol buffer message that carries a single required subchannel id
 * for a request to leave the mic queue. The Builder sets that id, and build() refuses to create
 * the message while it is null. equals and hashCode depend only on that field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * // which subchannel you in
 */
public final class LeaveMicQueueRequest extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Not applied automatically; an unset SubChannelId stays null.
     */
    public static final Integer DEFAULT_SUBCHANNELID = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    /**
     * Skips the required check, so it can hold a null id that build() would refuse.
     */
    public LeaveMicQueueRequest(Integer subChannelId) {
        this.SubChannelId = subChannelId;
    }

    private LeaveMicQueueRequest(Builder builder) {
        this(builder.SubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LeaveMicQueueRequest)) return false;
        LeaveMicQueueRequest other = (LeaveMicQueueRequest) obj;
        return equals(SubChannelId, other.SubChannelId);
    }

    @Override
    public int hashCode() {
        // The hash is just the id's Integer hash, the id value itself. For id 0 the result is 0,
        // which the cache reads as not computed, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LeaveMicQueueRequest> {

        public Integer SubChannelId;

        public Builder() {
        }

        public Builder(LeaveMicQueueRequest message) {
            super(message);
            if (message == null) return;
            this.SubChannelId = message.SubChannelId;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        @Override
        public LeaveMicQueueRequest build() {
            // Throws if SubChannelId is null.
            checkRequiredFields();
            return new LeaveMicQueueRequest(this);
        }
    }
}
