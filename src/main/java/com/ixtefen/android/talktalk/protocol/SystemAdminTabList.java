/*
 * Protobuf message holding a repeated list of SystemAdminTab entries, each pairing a required user
 * id with a required uint32 IP value. The outer constructor stores the list through Wire's
 * immutableCopyOf. The outer Builder's Admin setter passes lists through checkForNulls, which
 * rejects null elements, and its copy constructor takes a separate list for editing. Each entry's
 * Builder checks its two required fields. The list's build() checks nothing because its only field
 * is repeated.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SystemAdminTabList extends Message {
    private static final long serialVersionUID = 0L;

    public static final List<SystemAdminTab> DEFAULT_ADMIN = Collections.emptyList();

    @ProtoField(tag = 1, messageType = SystemAdminTab.class, label = REPEATED)
    public final List<SystemAdminTab> Admin;

    public SystemAdminTabList(List<SystemAdminTab> Admin) {
        this.Admin = immutableCopyOf(Admin);
    }

    private SystemAdminTabList(Builder builder) {
        this(builder.Admin);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SystemAdminTabList)) return false;
        return equals(Admin, ((SystemAdminTabList) other).Admin);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the list's hash. A null list maps to 1, the same value an empty list hashes to,
        // and a computed 0 is recomputed on the next call.
        return result != 0 ? result : (hashCode = Admin != null ? Admin.hashCode() : 1);
    }

    public static final class SystemAdminTab extends Message {
        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_USERID = 0;
        public static final Integer DEFAULT_IP = 0;

        @ProtoField(tag = 1, type = INT32, label = REQUIRED)
        public final Integer UserId;

        /**
         * Declared uint32 but held in a signed Integer, so values above 2147483647 read back
         * negative; 4294967295 comes back as -1.
         */
        @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
        public final Integer IP;

        public SystemAdminTab(Integer UserId, Integer IP) {
            this.UserId = UserId;
            this.IP = IP;
        }

        private SystemAdminTab(Builder builder) {
            this(builder.UserId, builder.IP);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof SystemAdminTab)) return false;
            SystemAdminTab o = (SystemAdminTab) other;
            return equals(UserId, o.UserId)
                    && equals(IP, o.IP);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = UserId != null ? UserId.hashCode() : 0;
                // For UserId 3 and IP 10 the hash is 3*37+10=121.
                result = result * 37 + (IP != null ? IP.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<SystemAdminTab> {

            public Integer UserId;
            public Integer IP;

            public Builder() {
            }

            public Builder(SystemAdminTab message) {
                super(message);
                if (message == null) return;
                this.UserId = message.UserId;
                this.IP = message.IP;
            }

            public Builder UserId(Integer UserId) {
                this.UserId = UserId;
                return this;
            }

            public Builder IP(Integer IP) {
                this.IP = IP;
                return this;
            }

            @Override
            public SystemAdminTab build() {
                // Throws if UserId or IP is null.
                checkRequiredFields();
                return new SystemAdminTab(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<SystemAdminTabList> {

        public List<SystemAdminTab> Admin;

        public Builder() {
        }

        public Builder(SystemAdminTabList message) {
            super(message);
            if (message == null) return;
            // Uses a separate list so that edits made through the builder do not change the source
            // message.
            this.Admin = copyOf(message.Admin);
        }

        public Builder Admin(List<SystemAdminTab> Admin) {
            this.Admin = checkForNulls(Admin);
            return this;
        }

        @Override
        public SystemAdminTabList build() {
            // No required-field check here, because the only field is repeated.
            return new SystemAdminTabList(this);
        }
    }
}
