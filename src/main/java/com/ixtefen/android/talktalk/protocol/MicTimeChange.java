/*
 * Immutable Wire protobuf message with four required 32-bit integer fields: sub-channel id, mic
 * time, user id and admin id. An instance comes either from the public constructor or from the
 * nested Builder. The Builder collects values through chained setters, and build() checks the
 * required fields before the private constructor copies them in. Equality compares all four
 * fields, and hashCode keeps its result in the inherited hashCode field so later calls reuse it.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MicTimeChange
        extends Message {

    /**
     * Zero defaults for each field; nothing in this class puts them in place of a null field, so
     * an absent value stays null.
     */
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_MICTIME = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_ADMINID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 to 4 and their INT32 types set the wire encoding; changing either breaks decoding
     * against peers that use the same schema.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.INT32
    )
    public final Integer SubChannelId;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.INT32
    )
    public final Integer MicTime;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 3,
            type = Datatype.INT32
    )
    public final Integer UserId;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 4,
            type = Datatype.INT32
    )
    public final Integer AdminId;

    /**
     * Does no checking, so unlike Builder.build() it accepts null for fields marked REQUIRED.
     */
    public MicTimeChange(final Integer subChannelId, final Integer micTime, final Integer userId, final Integer adminId) {
        this.SubChannelId = subChannelId;
        this.MicTime = micTime;
        this.UserId = userId;
        this.AdminId = adminId;
    }

    private MicTimeChange(final Builder builder) {
        this(builder.SubChannelId, builder.MicTime, builder.UserId, builder.AdminId);
        // Passes the builder to the Wire base class so any state the builder collected travels
        // with the new message.
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MicTimeChange)) {
            result = false;
        } else {
            MicTimeChange other = (MicTimeChange) obj;
            // Each pair goes through the base class's two-argument equals, which also handles null
            // fields; the chain stops at the first mismatch.
            result = this.equals(this.SubChannelId, other.SubChannelId) && this.equals(this.MicTime, other.MicTime) && this.equals(this.UserId, other.UserId) && this.equals(this.AdminId, other.AdminId);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // A stored zero means "not computed yet", so a message whose hash really is zero
        // recomputes it on every call.
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            final int first = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            // cached is zero in this branch, so this is just first * 37. Example: ids 1, 2, 3 and
            // 4 give 37, then (37+2)*37 = 1443, then (1443+3)*37 = 53502, then 53502+4 = 53506;
            // the last field is added but not multiplied.
            result = (first + cached) * 37;
            result = (result + (this.MicTime != null ? this.MicTime.hashCode() : 0)) * 37;
            result = (result + (this.UserId != null ? this.UserId.hashCode() : 0)) * 37;
            result = (result + (this.AdminId != null ? this.AdminId.hashCode() : 0));
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MicTimeChange> {

        public Integer SubChannelId;
        public Integer MicTime;
        public Integer UserId;
        public Integer AdminId;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so it can be changed and rebuilt; passing null
         * leaves an empty builder.
         */
        public Builder(final MicTimeChange request) {
            super(request);
            if (request != null) {
                this.SubChannelId = request.SubChannelId;
                this.MicTime = request.MicTime;
                this.UserId = request.UserId;
                this.AdminId = request.AdminId;
            }

        }

        public Builder SubChannelId(final Integer subChannelId) {
            this.SubChannelId = subChannelId;
            return this;
        }

        public Builder MicTime(final Integer micTime) {
            this.MicTime = micTime;
            return this;
        }

        public Builder UserId(final Integer userId) {
            this.UserId = userId;
            return this;
        }

        public Builder AdminId(final Integer adminId) {
            this.AdminId = adminId;
            return this;
        }

        public MicTimeChange build() {
            // Throws if any REQUIRED field is still null, so all four setters must run before
            // build().
            this.checkRequiredFields();
            return new MicTimeChange(this);
        }
    }
}
