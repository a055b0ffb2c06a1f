/*
 * Wire protobuf message holding a repeated list of nested KickSubChannelUserResult entries, a
 * required unsigned ExpiryDate, and an optional Reason and AdminId. Each nested entry pairs a
 * required sub-channel id with a repeated list of user ids. Both message classes pass their list
 * through immutableCopyOf in the constructor. Both builders run a list through checkForNulls when
 * it is set, and through copyOf when seeded from a message. Each build() calls checkRequiredFields
 * first, and each hashCode counts a null list as 1.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class KickAllUsersResult extends Message {
    public static final String DEFAULT_REASON = "";
    /**
     * This is the empty-list default for the repeated field; the constructor does not substitute
     * it when the list is null.
     */
    public static final List<KickSubChannelUserResult> DEFAULT_SUBCHANNELRESULTS = Collections.emptyList();
    public static final Integer DEFAULT_EXPIRYDATE = 0;
    public static final Integer DEFAULT_ADMINID = 0;
    private static final long serialVersionUID = 0;
    /**
     * A REPEATED field carries no REQUIRED label, so checkRequiredFields never rejects this list
     * being unset or empty.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = KickSubChannelUserResult.class)
    public final List<KickSubChannelUserResult> SubChannelResults;
    /**
     * The value is UINT32 on the wire but held in an Integer, so values above 2147483647 read as
     * negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer ExpiryDate;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String Reason;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer AdminId;

    public KickAllUsersResult(List<KickSubChannelUserResult> SubChannelResults, Integer ExpiryDate, String Reason, Integer AdminId) {
        super();
        // The list goes through the Message base's immutableCopyOf before it is stored in the
        // final field.
        this.SubChannelResults = immutableCopyOf(SubChannelResults);
        this.ExpiryDate = ExpiryDate;
        this.Reason = Reason;
        this.AdminId = AdminId;
    }

    private KickAllUsersResult(Builder builder) {
        this(builder.SubChannelResults, builder.ExpiryDate, builder.Reason, builder.AdminId);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KickAllUsersResult)) {
            return false;
        }
        KickAllUsersResult o2;
        o2 = (KickAllUsersResult) o;
        return this.equals(this.SubChannelResults, o2.SubChannelResults) && this.equals(this.ExpiryDate, o2.ExpiryDate) && this.equals(this.Reason, o2.Reason) && this.equals(this.AdminId, o2.AdminId);
    }

    /**
     * A null list contributes 1 rather than 0, which is the value an empty java.util.List hashes
     * to, so null and empty lists hash alike. The fields fold as h*37 + next in the order
     * SubChannelResults, ExpiryDate, Reason, AdminId. For example, an empty list, ExpiryDate 10,
     * Reason null and AdminId 3 give ((1*37+10)*37+0)*37+3 = 64346.
     */
    @Override
    public int hashCode() {
        int n = this.hashCode;
        if (n == 0) {
            int hashCode;
            if (this.SubChannelResults != null) {
                hashCode = this.SubChannelResults.hashCode();
            } else {
                hashCode = 1;
            }
            hashCode *= 37;
            int hashCode2;
            if (this.ExpiryDate != null) {
                hashCode2 = this.ExpiryDate.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = hashCode + hashCode2;
            if (this.Reason != null) {
                hashCode2 = this.Reason.hashCode();
            } else {
                hashCode2 = 0;
            }
            // From this point the running value is held in hashCode2; hashCode is not read again.
            hashCode2 = hashCode2 + hashCode * 37;
            if (this.AdminId != null) {
                n = this.AdminId.hashCode();
            }
            this.hashCode = hashCode2 * 37 + n;
        }
        return this.hashCode;
    }

    /**
     * Each entry of SubChannelResults is one of these. SubChannelId is required, and UserIds is a
     * repeated INT32 list.
     */
    public static final class KickSubChannelUserResult extends Message {
        public static final Integer DEFAULT_SUBCHANNELID = 0;
        public static final List<Integer> DEFAULT_USERIDS = Collections.emptyList();
        private static final long serialVersionUID = 0;
        @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
        public final Integer SubChannelId;
        @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
        public final List<Integer> UserIds;

        public KickSubChannelUserResult(Integer SubChannelId, List<Integer> UserIds) {
            super();
            this.SubChannelId = SubChannelId;
            this.UserIds = immutableCopyOf(UserIds);
        }

        private KickSubChannelUserResult(Builder builder) {
            this(builder.SubChannelId, builder.UserIds);
            this.setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof KickSubChannelUserResult)) {
                return false;
            }
            KickSubChannelUserResult o2;
            o2 = (KickSubChannelUserResult) o;
            return this.equals(this.SubChannelId, o2.SubChannelId) && this.equals(this.UserIds, o2.UserIds);
        }

        /**
         * The hash is SubChannelId*37 plus the hash of the list, with a null id as 0 and a null
         * list as 1. For example, SubChannelId 4 with an empty list gives 4*37+1 = 149.
         */
        @Override
        public int hashCode() {
            int n = this.hashCode;
            if (n == 0) {
                int hashCode;
                if (this.SubChannelId != null) {
                    hashCode = this.SubChannelId.hashCode();
                } else {
                    hashCode = 0;
                }
                hashCode *= 37;
                if (this.UserIds != null) {
                    n = this.UserIds.hashCode();
                } else {
                    n = 1;
                }
                this.hashCode = hashCode + n;
            }
            return this.hashCode;
        }

        public static final class Builder extends Message.Builder<KickSubChannelUserResult> {
            public Integer SubChannelId;
            public List<Integer> UserIds;

            public Builder() {
            }

            /**
             * Seeds the builder from a message, passing UserIds through copyOf instead of
             * assigning the message's list field directly.
             */
            public Builder(KickSubChannelUserResult info) {
                super(info);
                if (info == null) {
                    return;
                }
                this.SubChannelId = info.SubChannelId;
                this.UserIds = KickSubChannelUserResult.copyOf(info.UserIds);
            }

            public Builder SubChannelId(Integer SubChannelId) {
                this.SubChannelId = SubChannelId;
                return this;
            }

            /**
             * checkForNulls screens the given list for null elements before it is stored.
             */
            public Builder UserIds(List<Integer> UserIds) {
                this.UserIds = checkForNulls(UserIds);
                return this;
            }

            @Override
            public KickSubChannelUserResult build() {
                // Fails when SubChannelId is null; an unset UserIds is allowed.
                this.checkRequiredFields();
                return new KickSubChannelUserResult(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<KickAllUsersResult> {
        public List<KickSubChannelUserResult> SubChannelResults;
        public Integer ExpiryDate;
        public String Reason;
        public Integer AdminId;

        public Builder() {
        }

        /**
         * Seeds all four fields. SubChannelResults goes through copyOf, while the scalar fields
         * are assigned directly.
         */
        public Builder(KickAllUsersResult info) {
            super(info);
            if (info == null) {
                return;
            }
            this.SubChannelResults = KickAllUsersResult.copyOf(info.SubChannelResults);
            this.ExpiryDate = info.ExpiryDate;
            this.Reason = info.Reason;
            this.AdminId = info.AdminId;
        }

        /**
         * Applies the same null-element screening as the nested builder.
         */
        public Builder SubChannelResults(List<KickSubChannelUserResult> SubChannelResults) {
            this.SubChannelResults = checkForNulls(SubChannelResults);
            return this;
        }

        public Builder ExpiryDate(Integer ExpiryDate) {
            this.ExpiryDate = ExpiryDate;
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

        /**
         * Requires ExpiryDate; the list, Reason and AdminId are optional.
         */
        @Override
        public KickAllUsersResult build() {
            this.checkRequiredFields();
            return new KickAllUsersResult(this);
        }
    }
}
