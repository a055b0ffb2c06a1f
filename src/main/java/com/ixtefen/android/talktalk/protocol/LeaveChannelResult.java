/*
 * Defines an immutable Wire protocol buffer message that reports a channel leave: channel,
 * subchannel and user ids, all required, plus an optional error code. A Builder collects the
 * values. Its build() refuses the message while any of the three ids is null, then hands the
 * builder to a private constructor that copies the four fields. equals compares all four fields,
 * and hashCode combines them in the same order and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LeaveChannelResult extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not filled in by the constructors or builder; an absent ErrorCode stays
     * null rather than becoming DEFAULT_ERRORCODE, so readers must substitute it themselves.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_ERRORCODE = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 3, type = INT32, label = REQUIRED)
    public final Integer UserId;

    /**
     * Has no REQUIRED label, so build() lets ErrorCode stay null.
     */
    @ProtoField(tag = 4, type = INT32)
    public final Integer ErrorCode;

    /**
     * Unlike build(), this does not check the required ids.
     */
    public LeaveChannelResult(Integer channelId, Integer subChannelId, Integer userId, Integer errorCode) {
        this.ChannelId = channelId;
        this.SubChannelId = subChannelId;
        this.UserId = userId;
        this.ErrorCode = errorCode;
    }

    private LeaveChannelResult(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId, builder.UserId, builder.ErrorCode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LeaveChannelResult)) return false;
        LeaveChannelResult other = (LeaveChannelResult) obj;
        return equals(ChannelId, other.ChannelId)
                && equals(SubChannelId, other.SubChannelId)
                && equals(UserId, other.UserId)
                && equals(ErrorCode, other.ErrorCode);
    }

    @Override
    public int hashCode() {
        // Example: ChannelId 1, SubChannelId 2, UserId 3 and ErrorCode null give 39, then 1446,
        // then 1446*37+0=53502.
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LeaveChannelResult> {

        public Integer ChannelId;
        public Integer SubChannelId;
        public Integer UserId;
        public Integer ErrorCode;

        public Builder() {
        }

        /**
         * Copies an existing message's values for editing, keeping its unknown fields through the
         * super call; a null message leaves the builder empty.
         */
        public Builder(LeaveChannelResult message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.SubChannelId = message.SubChannelId;
            this.UserId = message.UserId;
            this.ErrorCode = message.ErrorCode;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder ErrorCode(Integer ErrorCode) {
            this.ErrorCode = ErrorCode;
            return this;
        }

        @Override
        public LeaveChannelResult build() {
            // Throws if ChannelId, SubChannelId or UserId is null; ErrorCode is optional.
            checkRequiredFields();
            return new LeaveChannelResult(this);
        }
    }
}
