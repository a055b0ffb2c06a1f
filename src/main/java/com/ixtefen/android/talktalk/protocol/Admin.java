/*
 * Immutable Wire message for one admin entry, with required UserId and AdminType and an optional
 * JoinDate. It is the element type of AdminList's repeated Admins field. Instances are built
 * directly or through Builder, whose build validates the two required fields. equals compares all
 * three fields, and hashCode folds them with multiplier 37 and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Admin extends Message {
    private static final long serialVersionUID = 0L;
    public static final java.lang.Integer DEFAULT_USERID = 0;
    public static final java.lang.Integer DEFAULT_ADMINTYPE = 0;
    public static final java.lang.Integer DEFAULT_JOINDATE = 0;
    /**
     * UINT32 values are held in a signed Integer, so a value above Integer.MAX_VALUE shows up as
     * negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final java.lang.Integer UserId;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final java.lang.Integer AdminType;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final java.lang.Integer JoinDate;

    /**
     * A null JoinDate stays null rather than becoming DEFAULT_JOINDATE.
     */
    public Admin(java.lang.Integer userId, java.lang.Integer adminType, java.lang.Integer joinDate) {
        this.UserId = userId;
        this.AdminType = adminType;
        this.JoinDate = joinDate;
    }

    private Admin(Builder builder) {
        this(builder.UserId, builder.AdminType, builder.JoinDate);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof Admin)) {
                result = false;
            } else {
                Admin o = (Admin) other;
                result = equals(this.UserId, o.UserId) && equals(this.AdminType, o.AdminType) && equals(this.JoinDate, o.JoinDate);
            }
            return result;
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        // A null field contributes 0. For UserId 1, AdminType 2 and JoinDate 3 the result is
        // (1*37+2)*37+3 = 1446, and it is cached unless it is 0.
        if (result == 0) {
            result = this.UserId != null ? this.UserId.hashCode() : 0;
            int hash = result * 37;
            result = this.AdminType != null ? this.AdminType.hashCode() : 0;
            hash += result;
            hash *= 37;
            result = this.JoinDate != null ? this.JoinDate.hashCode() : 0;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Admin> {
        public java.lang.Integer UserId;
        public java.lang.Integer AdminType;
        public java.lang.Integer JoinDate;

        public Builder() {
        }

        /**
         * A null message yields an empty builder.
         */
        public Builder(Admin message) {
            super(message);
            if (message != null) {
                this.UserId = message.UserId;
                this.AdminType = message.AdminType;
                this.JoinDate = message.JoinDate;
            }

        }

        public Builder UserId(java.lang.Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder AdminType(java.lang.Integer AdminType) {
            this.AdminType = AdminType;
            return this;
        }

        public Builder JoinDate(java.lang.Integer JoinDate) {
            this.JoinDate = JoinDate;
            return this;
        }

        public Admin build() {
            // Throws IllegalStateException if UserId or AdminType is unset; JoinDate may stay
            // null.
            this.checkRequiredFields();
            return new Admin(this);
        }
    }
}
