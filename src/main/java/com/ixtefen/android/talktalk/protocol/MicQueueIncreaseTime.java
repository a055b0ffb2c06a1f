/*
 * Immutable protocol message pairing a required sub-channel id with a required user id, encoded
 * through Wire's Message base. It is made either directly by the public constructor, which
 * performs no checks, or by Builder.build, which calls checkRequiredFields first. Equality and the
 * cached hash depend on these two fields only.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MicQueueIncreaseTime extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    /**
     * Neither constructor applies these defaults; unset fields stay null.
     */
    public static final Integer DEFAULT_USERID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer UserId;

    public MicQueueIncreaseTime(Integer subChannelId, Integer userId) {
        this.SubChannelId = subChannelId;
        this.UserId = userId;
    }

    private MicQueueIncreaseTime(Builder builder) {
        this(builder.SubChannelId, builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueIncreaseTime)) return false;
        MicQueueIncreaseTime other = (MicQueueIncreaseTime)obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(UserId, other.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            // For SubChannelId 5 and UserId 7 this gives 5 * 37 + 7 = 192, because an Integer
            // hashes to its own value.
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueIncreaseTime> {

        public Integer SubChannelId;

        public Integer UserId;

        public Builder() {
        }

        /**
         * A null message leaves both fields null, so build would then fail its required-field
         * check.
         */
        public Builder(MicQueueIncreaseTime message) {
            super(message);
            if (message == null) {
                return;
            }

            this.SubChannelId = message.SubChannelId;
            this.UserId = message.UserId;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        @Override
        public MicQueueIncreaseTime build() {
            // Fails if either id is still null.
            checkRequiredFields();
            return new MicQueueIncreaseTime(this);
        }
    }
}
