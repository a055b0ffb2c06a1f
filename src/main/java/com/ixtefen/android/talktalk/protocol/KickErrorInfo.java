/*
 * Wire protobuf message with three required fields: ChannelId, ChildId and an unsigned
 * ExpiredDate. The nested Builder is filled through chained setters or seeded from an existing
 * message. Its build() runs checkRequiredFields, so a null in any of the three fields stops
 * construction, while the public constructor assigns values unchecked. equals compares all three
 * fields, and hashCode caches a 37-based mix of them in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KickErrorInfo extends Message {
    /**
     * The Builder does not apply these default constants, so all three fields must be set
     * explicitly.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_CHILDID = 0;
    public static final Integer DEFAULT_EXPIREDDATE = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ChannelId;
    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ChildId;
    /**
     * The value is UINT32 on the wire but stored in an Integer, so values above 2147483647 appear
     * negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer ExpiredDate;

    public KickErrorInfo(Integer ChannelId, Integer ChildId, Integer ExpiredDate) {
        super();
        this.ChannelId = ChannelId;
        this.ChildId = ChildId;
        this.ExpiredDate = ExpiredDate;
    }

    private KickErrorInfo(Builder builder) {
        this(builder.ChannelId, builder.ChildId, builder.ExpiredDate);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KickErrorInfo)) {
            return false;
        }
        KickErrorInfo o2 = (KickErrorInfo) o;
        return this.equals(this.ChannelId, o2.ChannelId) && this.equals(this.ChildId, o2.ChildId) && this.equals(this.ExpiredDate, o2.ExpiredDate);
    }

    /**
     * Computes ((ChannelId*37) + ChildId)*37 + ExpiredDate, with nulls as 0. For example,
     * ChannelId 3, ChildId 1 and ExpiredDate 0 give (111+1)*37 = 4144. As with the other messages,
     * a true hash of 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int n = this.hashCode;
        if (n == 0) {
            int hashCode;
            if (this.ChannelId != null) {
                hashCode = this.ChannelId.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode *= 37;
            int hashCode2;
            if (this.ChildId != null) {
                hashCode2 = this.ChildId.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = hashCode + hashCode2;
            if (this.ExpiredDate != null) {
                n = this.ExpiredDate.hashCode();
            }
            this.hashCode = hashCode * 37 + n;
        }
        return this.hashCode;
    }

    public static final class Builder extends Message.Builder<KickErrorInfo> {
        public Integer ChannelId;
        public Integer ChildId;
        public Integer ExpiredDate;

        public Builder() {

        }

        /**
         * A null source returns an empty builder whose build() will fail, because every field is
         * required.
         */
        public Builder(KickErrorInfo coupon) {
            super(coupon);
            if (coupon == null) {
                return;
            }
            this.ChannelId = coupon.ChannelId;
            this.ChildId = coupon.ChildId;
            this.ExpiredDate = coupon.ExpiredDate;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder ChildId(Integer ChildId) {
            this.ChildId = ChildId;
            return this;
        }

        public Builder ExpiredDate(Integer ExpiredDate) {
            this.ExpiredDate = ExpiredDate;
            return this;
        }

        /**
         * checkRequiredFields rejects the builder if ChannelId, ChildId or ExpiredDate is null.
         */
        @Override
        public KickErrorInfo build() {
            this.checkRequiredFields();
            return new KickErrorInfo(this);
        }
    }
}
