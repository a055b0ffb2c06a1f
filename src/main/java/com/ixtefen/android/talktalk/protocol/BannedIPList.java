/*
 * Wire protobuf message holding a repeated list of banned IP entries, each a nested BannedIP
 * message with an IP value, an expiry value and the id of the admin who set the ban. The outer
 * list and each entry are immutable and are made either through their constructors or through
 * their Builders. The outer Builder rejects null elements in the list it is given, and each
 * entry's Builder checks that all three of its required fields are set. Equality and hashing use
 * only declared fields, and the outer message compares its list as a whole.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class BannedIPList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<BannedIP> DEFAULT_BANNEDIPS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = BannedIP.class, label = REPEATED)
    public final List<BannedIP> BannedIPs;

    public BannedIPList(List<BannedIP> BannedIPs) {
        this.BannedIPs = immutableCopyOf(BannedIPs);
    }

    private BannedIPList(Builder builder) {
        this(builder.BannedIPs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BannedIPList)) return false;
        // List equality runs in order and element by element through BannedIP.equals, so the same
        // entries in a different order count as a different list.
        return equals(BannedIPs, ((BannedIPList)o).BannedIPs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value an empty list gets under the List contract,
            // so the two collide. In both cases the result is nonzero, so it stays cached after
            // the first call.
            result = BannedIPs != null ? BannedIPs.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class BannedIP extends Message {


        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_IP = 0;
        public static final Integer DEFAULT_EXPIRYDATE = 0;
        public static final Integer DEFAULT_ADMINID = 0;

        @ProtoField(tag = 1, type = INT32, label = REQUIRED)
        public final Integer IP;

        /**
         * The tags here are 1, 3 and 4. On the wire each value is identified by its tag number,
         * not by its place in the class, so renumbering a field stops data written with the old
         * number from being read into it.
         */
        @ProtoField(tag = 3, type = INT32, label = REQUIRED)
        public final Integer ExpiryDate;

        @ProtoField(tag = 4, type = INT32, label = REQUIRED)
        public final Integer AdminId;

        public BannedIP(Integer IP, Integer ExpiryDate, Integer AdminId) {
            this.IP = IP;
            this.ExpiryDate = ExpiryDate;
            this.AdminId = AdminId;
        }

        private BannedIP(Builder builder) {
            this(builder.IP, builder.ExpiryDate, builder.AdminId);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof BannedIP)) return false;
            BannedIP o2 = (BannedIP)o;
            return equals(IP, o2.IP)
                    && equals(ExpiryDate, o2.ExpiryDate)
                    && equals(AdminId, o2.AdminId);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Uses the same multiply-by-37 chain as the other messages. Example: IP 10,
                // ExpiryDate 0 and AdminId 3 give (10*37+0)*37+3 = 13693.
                result = IP != null ? IP.hashCode() : 0;
                result = result * 37 + (ExpiryDate != null ? ExpiryDate.hashCode() : 0);
                result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<BannedIP> {

            public Integer IP;
            public Integer ExpiryDate;
            public Integer AdminId;

            public Builder() {
            }

            public Builder(BannedIP message) {
                super(message);
                if (message == null) return;
                this.IP = message.IP;
                this.ExpiryDate = message.ExpiryDate;
                this.AdminId = message.AdminId;
            }

            public com.ixtefen.android.talktalk.protocol.BannedIPList.BannedIP.Builder IP(Integer IP) {
                this.IP = IP;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedIPList.BannedIP.Builder ExpiryDate(Integer ExpiryDate) {
                this.ExpiryDate = ExpiryDate;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedIPList.BannedIP.Builder AdminId(Integer AdminId) {
                this.AdminId = AdminId;
                return this;
            }

            @Override
            public com.ixtefen.android.talktalk.protocol.BannedIPList.BannedIP build() {
                // Throws while IP, ExpiryDate or AdminId is null, so every entry built here
                // carries all three values.
                checkRequiredFields();
                return new com.ixtefen.android.talktalk.protocol.BannedIPList.BannedIP(this);
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BannedIPList> {

        public List<BannedIP> BannedIPs;

        public Builder() {
        }

        public Builder(BannedIPList message) {
            super(message);
            if (message == null) return;
            this.BannedIPs = copyOf(message.BannedIPs);
        }

        public com.ixtefen.android.talktalk.protocol.BannedIPList.Builder BannedIPs(List<BannedIP> BannedIPs) {
            // checkForNulls rejects a list that holds null entries, so element code can read each
            // BannedIP's fields directly.
            this.BannedIPs = checkForNulls(BannedIPs);
            return this;
        }

        @Override
        public com.ixtefen.android.talktalk.protocol.BannedIPList build() {
            // There is no checkRequiredFields call here because the only field is repeated, so a
            // list that was never set is allowed.
            return new BannedIPList(this);
        }
    }
}
