/*
 * Immutable Wire message holding one admin entry of a child channel: a user id, an admin type and
 * a join date, all three REQUIRED. Builder.build() checks that none of them is null before it
 * constructs the message, while the public constructor accepts whatever it is given. Equality and
 * the cached hash both cover all three fields in declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelChildAdminTab extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_ADMINTYPE = 0;
    public static final Integer DEFAULT_JOINDATE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer AdminType;

    /**
     * A UINT32 value is held in a signed Integer, so wire values above 2147483647 show up as
     * negative numbers.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer JoinDate;

    /**
     * This constructor skips the required-field check that Builder.build() performs, so null may
     * be passed for any field.
     */
    public ChannelChildAdminTab(Integer UserId, Integer AdminType, Integer JoinDate) {
        this.UserId = UserId;
        this.AdminType = AdminType;
        this.JoinDate = JoinDate;
    }

    private ChannelChildAdminTab(Builder builder) {
        this(builder.UserId, builder.AdminType, builder.JoinDate);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<ChannelChildAdminTab> {


        /**
         * A null message leaves all three builder fields null.
         */
        public Builder(ChannelChildAdminTab message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.AdminType = message.AdminType;
            this.JoinDate = message.JoinDate;
        }

        public Builder() {

        }

        public Integer UserId;
        public Integer AdminType;
        public Integer JoinDate;

        public Builder UserId(Integer val) {
            this.UserId = val;
            return this;
        }

        public Builder AdminType(Integer val) {
            this.AdminType = val;
            return this;
        }

        public Builder JoinDate(Integer val) {
            this.JoinDate = val;
            return this;
        }

        @Override
        public  ChannelChildAdminTab build() {
            // build() rejects the builder if UserId, AdminType or JoinDate is still null, so no
            // incomplete tab leaves the builder.
            checkRequiredFields();
            return new ChannelChildAdminTab(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof  ChannelChildAdminTab)) {
            return false;
        }

         ChannelChildAdminTab msg = ( ChannelChildAdminTab)obj;

        return (equals(UserId, msg.UserId)) &&
               (equals(AdminType, msg.AdminType)) &&
               (equals(JoinDate, msg.JoinDate));
    };

    /**
     * Worked example with UserId 1, AdminType 2 and JoinDate 3: 37*0+1 = 1, then 37*1+2 = 39, then
     * 37*39+3 = 1446. That value is stored in the inherited hashCode field, and later calls return
     * it without recomputing.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = (37 * result + ((UserId != null) ? UserId.hashCode() : 0));
            result = (37 * result + ((AdminType != null) ? AdminType.hashCode() : 0));
            result = (37 * result + ((JoinDate != null) ? JoinDate.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }
}
