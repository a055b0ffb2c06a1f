/*
 * Immutable Wire protobuf message that forces a user out of a channel, carrying a required ban
 * type and user id plus an optional reason text and admin id. Builder gathers the fields, and
 * build() rejects it while BanType or UserId is null. The private constructor then takes the
 * values and the builder's extra state. Equality and the cached hash cover all four fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ForceLeaveChannel extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by the constructors, so an unset Reason or AdminId stays
     * null.
     */
    public static final Integer DEFAULT_BANTYPE = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_ADMINID = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer BanType;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer UserId;

    /**
     * Tag numbers skip 3. They must stay fixed, because on the wire the tag number, not the field
     * order, identifies each field.
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String Reason;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer AdminId;

    public ForceLeaveChannel(Integer BanType, Integer UserId, String Reason, Integer AdminId) {
        this.BanType = BanType;
        this.UserId = UserId;
        this.Reason = Reason;
        this.AdminId = AdminId;
    }

    private ForceLeaveChannel(Builder builder) {
        this(builder.BanType, builder.UserId, builder.Reason, builder.AdminId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForceLeaveChannel)) return false;
        ForceLeaveChannel o = (ForceLeaveChannel) other;
        return equals(BanType, o.BanType)
                && equals(UserId, o.UserId)
                && equals(Reason, o.Reason)
                && equals(AdminId, o.AdminId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example: BanType 1, UserId 2, Reason and AdminId null gives 1, then 1*37+2 =
            // 39, then 39*37+0 = 1443, then 1443*37+0 = 53391.
            result = BanType != null ? BanType.hashCode() : 0;
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ForceLeaveChannel> {
        
        public Integer BanType;

        
        public Integer UserId;

        
        public String Reason;

        
        public Integer AdminId;

        public Builder() {
            super();
        }

        public Builder(ForceLeaveChannel message) {
            super(message);
            // For a null source the builder starts empty, with every field null.
            if (message == null) {
                return;
            }
            this.BanType = message.BanType;
            this.UserId = message.UserId;
            this.Reason = message.Reason;
            this.AdminId = message.AdminId
;
        }

        public Builder BanType(Integer BanType) {
            this.BanType = BanType;
            return this;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder Reason(String Reason) {
            this.Reason = Reason;
            return this;
        }

        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        @Override
        public ForceLeaveChannel build() {
            // Throws when BanType or UserId is missing, while Reason and AdminId may stay null.
            checkRequiredFields();
            return new ForceLeaveChannel(this);
        }
    }

}
