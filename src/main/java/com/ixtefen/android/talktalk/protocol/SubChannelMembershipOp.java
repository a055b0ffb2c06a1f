/*
 * Immutable protobuf message holding a user id, a sub-channel id and a boolean flag as required
 * fields 1 to 3, mapped through Wire annotations. It is built either by the public constructor,
 * which checks nothing, or by Builder.build(), which has Wire check the REQUIRED fields before the
 * private constructor copies the values and the builder's unknown fields. equals and hashCode
 * cover the same three fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubChannelMembershipOp extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply the DEFAULT_ constants. An unset field stays null, and callers
     * substitute these values when they read it.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Boolean DEFAULT_ADDORDELETE = false;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 3, type = BOOL, label = REQUIRED)
    public final Boolean AddOrDelete;

    public SubChannelMembershipOp(Integer UserId, Integer SubChannelId, Boolean AddOrDelete) {
        this.UserId = UserId;
        this.SubChannelId = SubChannelId;
        this.AddOrDelete = AddOrDelete;
    }

    private SubChannelMembershipOp(Builder builder) {
        this(builder.UserId, builder.SubChannelId, builder.AddOrDelete);
        // Hands the builder to Wire so that fields decoded but not declared here stay with the
        // message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelMembershipOp)) return false;
        SubChannelMembershipOp o = (SubChannelMembershipOp) other;
        return equals(UserId, o.UserId)
                && equals(SubChannelId, o.SubChannelId)
                && equals(AddOrDelete, o.AddOrDelete);
    }

    @Override
    public int hashCode() {
        // hashCode is Wire's cached field, and 0 means not yet computed. For example, UserId 5,
        // SubChannelId 2 and AddOrDelete true give 5, then 5*37+2=187, then 187*37+1231=8150,
        // where 1231 is Boolean.TRUE's hash.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (AddOrDelete != null ? AddOrDelete.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubChannelMembershipOp> {

        public Integer UserId;
        public Integer SubChannelId;
        public Boolean AddOrDelete;

        public Builder() {
        }

        /**
         * Copies the field references so a message can be edited and rebuilt. A null message
         * leaves every field null.
         */
        public Builder(SubChannelMembershipOp message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.SubChannelId = message.SubChannelId;
            this.AddOrDelete = message.AddOrDelete;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder AddOrDelete(Boolean AddOrDelete) {
            this.AddOrDelete = AddOrDelete;
            return this;
        }

        @Override
        public SubChannelMembershipOp build() {
            // Throws if UserId, SubChannelId or AddOrDelete is still null, so a built message
            // always has all three.
            checkRequiredFields();
            return new SubChannelMembershipOp(this);
        }
    }
}
