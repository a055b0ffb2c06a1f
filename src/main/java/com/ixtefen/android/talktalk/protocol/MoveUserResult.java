/*
 * Carries the two required int32 fields of a move-user reply: an administrator id and a target
 * sub-channel id. A Builder collects the values, and build() runs checkRequiredFields before it
 * constructs the message. The public constructor stores whatever it is given, null included.
 * equals and hashCode combine both fields, and hashCode caches its first non-zero result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MoveUserResult extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The class never reads these defaults, so a field left unset stays null in the message.
     */
    public static final Integer DEFAULT_ADMINID = 0;
    public static final Integer DEFAULT_TOSUBCHANNELID = 0;
    /**
     * Administrator user id
     */
    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer AdminId;
    /**
     * Target sub-channel id
     */
    @ProtoField(label = REQUIRED, tag = 2, type = INT32)
    public final Integer ToSubChannelId;

    public MoveUserResult(Integer AdminId, Integer ToSubChannelId) {
        this.AdminId = AdminId;
        this.ToSubChannelId = ToSubChannelId;
    }

    private MoveUserResult(Builder builder) {
        this(builder.AdminId, builder.ToSubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MoveUserResult)) return false;
        MoveUserResult o = (MoveUserResult) obj;
        return equals(AdminId, o.AdminId)
                && equals(ToSubChannelId, o.ToSubChannelId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = AdminId != null ? AdminId.hashCode() : 0;
            // Fields combine as first*37 + second, with null counted as 0; AdminId 1 and
            // ToSubChannelId 2 give 1*37+2 = 39.
            result = result * 37 + (ToSubChannelId != null ? ToSubChannelId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MoveUserResult> {

        public Integer AdminId;

        public Integer ToSubChannelId;

        public Builder() {
        }

        public Builder(MoveUserResult message) {
            super(message);
            if (message == null) return;
            this.AdminId = message.AdminId;
            this.ToSubChannelId = message.ToSubChannelId;
        }

        /**
         * Administrator user id
         */
        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        /**
         * Target sub-channel id
         */
        public Builder ToSubChannelId(Integer ToSubChannelId) {
            this.ToSubChannelId = ToSubChannelId;
            return this;
        }

        @Override
        public MoveUserResult build() {
            // Required fields are verified only here, so a message missing AdminId or
            // ToSubChannelId can still be made through the public constructor but not through
            // build().
            checkRequiredFields();
            return new MoveUserResult(this);
        }
    }

}
