/*
 * Holds the reply to a sub-channel creation as a Wire protobuf message, with a nested
 * SubChannelInfo under tag 1 and an int32 AdminId under tag 2, both REQUIRED. Callers either use
 * the public constructor or fill a Builder and call build, which checks the required fields and
 * then goes through the private constructor that also passes the builder to setBuilder. equals and
 * the cached hash cover both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreateSubChannelResult extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_ADMINID = 0;

    @ProtoField(label = REQUIRED, tag = 1)
    public final SubChannelInfo SubChannel;

    @ProtoField(label = REQUIRED, tag = 2, type = INT32)
    public final Integer AdminId;

    /**
     * No check runs on this path, so either field may be null when the message is built this way
     * instead of through the Builder.
     */
    public CreateSubChannelResult(SubChannelInfo SubChannel, Integer AdminId) {
        this.SubChannel = SubChannel;
        this.AdminId = AdminId;
    }

    private CreateSubChannelResult(Builder builder) {
        this(builder.SubChannel, builder.AdminId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreateSubChannelResult)) return false;
        CreateSubChannelResult o = (CreateSubChannelResult) other;
        return equals(SubChannel, o.SubChannel)
                && equals(AdminId, o.AdminId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, but a computed value of 0 looks the
        // same as "not yet computed", so it is worked out again on each call. For example,
        // SubChannel null and AdminId 5 give 0 * 37 + 5 = 5.
        int result = hashCode;
        if (result == 0) {
            result = SubChannel != null ? SubChannel.hashCode() : 0;
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CreateSubChannelResult> {

        public SubChannelInfo SubChannel;
        public Integer AdminId;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message; a null message leaves every field unset.
         */
        public Builder(CreateSubChannelResult message) {
            super(message);
            if (message == null) return;
            this.SubChannel = message.SubChannel;
            this.AdminId = message.AdminId;
        }

        public Builder SubChannel(SubChannelInfo SubChannel) {
            this.SubChannel = SubChannel;
            return this;
        }

        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        @Override
        public CreateSubChannelResult build() {
            checkRequiredFields();
            return new CreateSubChannelResult(this);
        }
    }
}
