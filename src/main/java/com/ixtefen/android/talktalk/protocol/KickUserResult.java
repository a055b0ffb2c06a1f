/*
 * Defines an immutable Wire protocol buffer message that reports the outcome of a kick: the kicked
 * user, the subchannel, an expiry value, an optional reason and an optional admin id. A Builder
 * collects the fields. Its build() refuses the message while UserId, SubChannelId or ExpiredDate
 * is null, then passes itself to a private constructor that copies every field. equals compares
 * all five fields, and hashCode folds them in the same order and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * // user id that got kicked
 * // subchannel id that the user originally belong to
 * // expired date of the kicked
 * // reason if any
 * // who kick the users
 */
public final class KickUserResult extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * None of these defaults is applied by the constructors or the builder; an absent field stays
     * null.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_EXPIREDDATE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_ADMINID = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    /**
     * Declared UINT32 but held in a signed Integer, so wire values above 2147483647 read back as
     * negative numbers. Convert with value & 0xFFFFFFFFL before comparing or doing arithmetic on
     * them as unsigned values.
     */
    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer ExpiredDate;

    @ProtoField(tag = 4, type = STRING)
    public final String Reason;

    /**
     * Has no REQUIRED label, so build() accepts a null AdminId, just as it does a null Reason.
     */
    @ProtoField(tag = 5, type = INT32)
    public final Integer AdminId;

    /**
     * Skips the required-field check that build() performs, so null required fields pass through
     * here.
     */
    public KickUserResult(Integer userId, Integer subChannelId, Integer expiredDate, String reason, Integer adminId) {
        this.UserId = userId;
        this.SubChannelId = subChannelId;
        this.ExpiredDate = expiredDate;
        this.Reason = reason;
        this.AdminId = adminId;
    }

    private KickUserResult(Builder builder) {
        this(builder.UserId, builder.SubChannelId, builder.ExpiredDate, builder.Reason, builder.AdminId);
        // Keeps the builder's unknown fields on the built message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof KickUserResult)) return false;
        KickUserResult other = (KickUserResult) obj;
        return equals(UserId, other.UserId)
                && equals(SubChannelId, other.SubChannelId)
                && equals(ExpiredDate, other.ExpiredDate)
                && equals(Reason, other.Reason)
                && equals(AdminId, other.AdminId);
    }

    @Override
    public int hashCode() {
        // Example: UserId 1, SubChannelId 2, ExpiredDate 3, Reason null and AdminId 4 give 39,
        // then 1446, then 53502, then 53502*37+4=1979578. A result of zero is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (ExpiredDate != null ? ExpiredDate.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KickUserResult> {

        public Integer UserId;
        public Integer SubChannelId;
        public Integer ExpiredDate;
        public String Reason;
        public Integer AdminId;

        public Builder() {
        }

        /**
         * Starts from an existing message's field values, and the super call keeps its unknown
         * fields; a null message leaves every field unset.
         */
        public Builder(KickUserResult message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.SubChannelId = message.SubChannelId;
            this.ExpiredDate = message.ExpiredDate;
            this.Reason = message.Reason;
            this.AdminId = message.AdminId;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder ExpiredDate(Integer ExpiredDate) {
            this.ExpiredDate = ExpiredDate;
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
        public KickUserResult build() {
            // Throws if UserId, SubChannelId or ExpiredDate is null; Reason and AdminId may be
            // missing.
            checkRequiredFields();
            return new KickUserResult(this);
        }
    }
}
