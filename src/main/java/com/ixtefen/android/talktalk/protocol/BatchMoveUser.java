/*
 * Wire protobuf message that carries one value, the source sub-channel id FromSubChannelId. It is
 * built either directly through its public constructor or through its Builder, whose build refuses
 * a null id. equals and hashCode depend only on that id.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class BatchMoveUser extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied by the constructors, so an unset id stays null.
     */
    public static final Integer DEFAULT_FROMSUBCHANNELID = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer FromSubChannelId;

    public BatchMoveUser(Integer FromSubChannelId) {
        this.FromSubChannelId = FromSubChannelId;
    }

    private BatchMoveUser(Builder builder) {
        this(builder.FromSubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BatchMoveUser)) return false;
        return equals(FromSubChannelId, ((BatchMoveUser)o).FromSubChannelId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With a single field, the hash is just the Integer's hash, which is the id itself, so
            // sub-channel 42 hashes to 42. An id of 0, or a null id, hashes to 0, which the cache
            // reads as not yet computed, so it is recomputed on every call.
            result = FromSubChannelId != null ? FromSubChannelId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BatchMoveUser> {

        public Integer FromSubChannelId;

        public Builder() {
        }

        public Builder(BatchMoveUser message) {
            super(message);
            if (message == null) return;
            this.FromSubChannelId = message.FromSubChannelId;
        }

        public com.ixtefen.android.talktalk.protocol.BatchMoveUser.Builder FromSubChannelId(Integer FromSubChannelId) {
            this.FromSubChannelId = FromSubChannelId;
            return this;
        }

        @Override
        public com.ixtefen.android.talktalk.protocol.BatchMoveUser build() {
            // Throws while FromSubChannelId is null, so build never returns a message without a
            // source sub-channel.
            checkRequiredFields();
            return new com.ixtefen.android.talktalk.protocol.BatchMoveUser(this);
        }
    }
}
