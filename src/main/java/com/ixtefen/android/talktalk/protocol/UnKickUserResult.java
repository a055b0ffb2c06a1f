/*
 * Immutable Wire protobuf message carrying two required signed 32-bit fields, a user id and a
 * sub-channel id. A message is made either through the public constructor or through Builder,
 * whose build() checks that both fields are set before calling the private constructor, which also
 * attaches the builder's unknown fields. Equality and hashing cover both fields, and the hash is
 * computed once and then cached.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UnKickUserResult extends Message {
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
    public final Integer UserId;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
    public final Integer SubChannelId;

    private static final long serialVersionUID = 0L;

    public UnKickUserResult(Integer userId, Integer subChannelId) {
        UserId = userId;
        SubChannelId = subChannelId;
    }

    private UnKickUserResult(Builder builder) {
        this(builder.UserId, builder.SubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UnKickUserResult)) return false;
        UnKickUserResult other = (UnKickUserResult) o;
        // Message's equals helper tolerates nulls, so two messages with the same null field still
        // compare equal.
        return equals(UserId, other.UserId)
                && equals(SubChannelId, other.SubChannelId);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed. For UserId 5 and SubChannelId 2 the result is 5*37+2
        // = 187, which later calls reuse.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UnKickUserResult> {
        public Integer UserId;
        public Integer SubChannelId;

        public Builder() {
        }

        public Builder(UnKickUserResult message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.SubChannelId = message.SubChannelId;
        }

        public Builder UserId(Integer val) {
            UserId = val;
            return this;
        }

        public Builder SubChannelId(Integer val) {
            SubChannelId = val;
            return this;
        }

        @Override
        public UnKickUserResult build() {
            // Throws if UserId or SubChannelId is still null, so build() does not return a message
            // missing a required field.
            checkRequiredFields();
            return new UnKickUserResult(this);
        }
    }
}
