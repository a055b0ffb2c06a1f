/*
 * Wire protobuf message holding a repeated list of banned devices. Each nested BannedMac entry is
 * keyed by a MAC string and carries a user id, an expiry value, an admin id and an optional user
 * name. The list and its entries are immutable and are made through constructors or Builders. The
 * list Builder rejects null elements, and the entry Builder demands every field except the user
 * name. equals and hashCode use only declared fields, and the list is compared in order through
 * BannedMac.equals.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class BannedMacList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<BannedMac> DEFAULT_BANNEDMACS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = BannedMac.class, label = REPEATED)
    public final List<BannedMac> BannedMacs;

    public BannedMacList(List<BannedMac> BannedMacs) {
        this.BannedMacs = immutableCopyOf(BannedMacs);
    }

    private BannedMacList(Builder builder) {
        this(builder.BannedMacs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BannedMacList)) return false;
        return equals(BannedMacs, ((BannedMacList)o).BannedMacs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, which matches an empty list's hash under the List contract.
            // Because the value is nonzero, the base class cache keeps it and does not recompute.
            result = BannedMacs != null ? BannedMacs.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class BannedMac extends Message {


        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_MAC = "";
        public static final Integer DEFAULT_USERID = 0;
        public static final Integer DEFAULT_EXPIRYDATE = 0;
        public static final Integer DEFAULT_ADMINID = 0;
        /**
         * These defaults are not applied by the constructors, so any field left unset stays null.
         */
        public static final String DEFAULT_USERNAME = "";

        @ProtoField(tag = 1, type = STRING, label = REQUIRED)
        public final String Mac;

        @ProtoField(tag = 2, type = INT32, label = REQUIRED)
        public final Integer UserId;

        @ProtoField(tag = 3, type = INT32, label = REQUIRED)
        public final Integer ExpiryDate;

        @ProtoField(tag = 4, type = INT32, label = REQUIRED)
        public final Integer AdminId;

        /**
         * UserName is the only field in this entry without REQUIRED, so checkRequiredFields lets
         * it stay null and readers of an entry must allow for a null name.
         */
        @ProtoField(tag = 5, type = STRING)
        public final String UserName;

        public BannedMac(String Mac, Integer UserId, Integer ExpiryDate, Integer AdminId, String UserName) {
            this.Mac = Mac;
            this.UserId = UserId;
            this.ExpiryDate = ExpiryDate;
            this.AdminId = AdminId;
            this.UserName = UserName;
        }

        private BannedMac(Builder builder) {
            this(builder.Mac, builder.UserId, builder.ExpiryDate, builder.AdminId, builder.UserName);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof BannedMac)) return false;
            BannedMac o2 = (BannedMac)o;
            // Mac is compared with String.equals, so MAC strings that differ only in letter case
            // or separator characters count as different entries.
            return equals(Mac, o2.Mac)
                    && equals(UserId, o2.UserId)
                    && equals(ExpiryDate, o2.ExpiryDate)
                    && equals(AdminId, o2.AdminId)
                    && equals(UserName, o2.UserName);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: Mac null, UserId 1 and every other field 0 or null give 0*37+1 = 1,
                // then 37, then 1369, then 50653. Changing any field changes at least one step of
                // that chain.
                result = Mac != null ? Mac.hashCode() : 0;
                result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
                result = result * 37 + (ExpiryDate != null ? ExpiryDate.hashCode() : 0);
                result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
                result = result * 37 + (UserName != null ? UserName.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<BannedMac> {

            public String Mac;
            public Integer UserId;
            public Integer ExpiryDate;
            public Integer AdminId;
            public String UserName;

            public Builder() {
            }

            public Builder(BannedMac message) {
                super(message);
                // A null source leaves all five fields null, as the empty constructor does.
                if (message == null) return;
                this.Mac = message.Mac;
                this.UserId = message.UserId;
                this.ExpiryDate = message.ExpiryDate;
                this.AdminId = message.AdminId;
                this.UserName = message.UserName;
            }

            public com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac.Builder Mac(String Mac) {
                this.Mac = Mac;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac.Builder UserId(Integer UserId) {
                this.UserId = UserId;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac.Builder ExpiryDate(Integer ExpiryDate) {
                this.ExpiryDate = ExpiryDate;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac.Builder AdminId(Integer AdminId) {
                this.AdminId = AdminId;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac.Builder UserName(String UserName) {
                this.UserName = UserName;
                return this;
            }

            @Override
            public com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac build() {
                // Throws while Mac, UserId, ExpiryDate or AdminId is null. UserName is not checked
                // and may stay unset.
                checkRequiredFields();
                return new com.ixtefen.android.talktalk.protocol.BannedMacList.BannedMac(this);
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BannedMacList> {

        public List<BannedMac> BannedMacs;

        public Builder() {
        }

        public Builder(BannedMacList message) {
            super(message);
            if (message == null) return;
            this.BannedMacs = copyOf(message.BannedMacs);
        }

        public com.ixtefen.android.talktalk.protocol.BannedMacList.Builder BannedMacs(List<BannedMac> BannedMacs) {
            // checkForNulls rejects a list that contains null entries, so each element of a built
            // list is a real BannedMac.
            this.BannedMacs = checkForNulls(BannedMacs);
            return this;
        }

        @Override
        public com.ixtefen.android.talktalk.protocol.BannedMacList build() {
            // No required-field check is made, because the only field is the repeated list and an
            // unset list is allowed.
            return new BannedMacList(this);
        }
    }
}
