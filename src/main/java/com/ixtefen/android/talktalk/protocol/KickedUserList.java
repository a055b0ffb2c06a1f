/*
 * Defines an immutable Wire protocol buffer message that holds a subchannel id and a repeated list
 * of nested KickedUser entries, each a message with a user id, an expiry value and an admin id.
 * The outer message and each KickedUser are assembled through their own Builder. The outer build()
 * checks only SubChannelId, while each entry checks its own three fields when that entry is built.
 * The outer constructor stores the list through immutableCopyOf. equals and hashCode at both
 * levels cover every field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * // subchannel id of the kicked list
 * // list of users being kicked
 */
public final class KickedUserList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    /**
     * The empty list here is, like the other defaults, never filled in by the constructors or
     * builders.
     */
    public static final List<KickedUser> DEFAULT_KICKEDUSERS = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    /**
     * Labelled REPEATED rather than REQUIRED, so an empty or unset list still passes build(); each
     * element is encoded as a nested KickedUser under tag 2.
     */
    @ProtoField(tag = 2, messageType = KickedUser.class, label = REPEATED)
    public final List<KickedUser> KickedUsers;

    public KickedUserList(Integer subChannelId, List<KickedUser> kickedUsers) {
        this.SubChannelId = subChannelId;
        this.KickedUsers = immutableCopyOf(kickedUsers);
    }

    private KickedUserList(Builder builder) {
        this(builder.SubChannelId, builder.KickedUsers);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof KickedUserList)) return false;
        KickedUserList other = (KickedUserList) obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(KickedUsers, other.KickedUsers);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            // A null list contributes 1, the same value an empty List's hashCode gives. Example:
            // SubChannelId 3 with an empty list yields 3*37+1=112.
            result = result * 37 + (KickedUsers != null ? KickedUsers.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KickedUserList> {

        public Integer SubChannelId;
        public List<KickedUser> KickedUsers;

        public Builder() {
        }

        public Builder(KickedUserList message) {
            super(message);
            if (message == null) return;
            this.SubChannelId = message.SubChannelId;
            // Takes the list through copyOf so that later builder edits work on the builder's own
            // list; the super call keeps the message's unknown fields.
            this.KickedUsers = copyOf(message.KickedUsers);
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder KickedUsers(List<KickedUser> KickedUsers) {
            // checkForNulls rejects a list that holds a null element, so every stored entry is a
            // real KickedUser.
            this.KickedUsers = checkForNulls(KickedUsers);
            return this;
        }

        @Override
        public KickedUserList build() {
            // Only SubChannelId is verified here. Entries made with the public KickedUser
            // constructor never went through their own required-field check.
            checkRequiredFields();
            return new KickedUserList(this);
        }
    }

    /**
     * // user id that got kicked
     * // expired date of the kicked
     * // kicked admin by who
     */
    public static final class KickedUser extends Message {

        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_USERID = 0;
        /**
         * As in the outer message, these defaults are not applied automatically; unset fields
         * remain null.
         */
        public static final Integer DEFAULT_EXPIRYDATE = 0;
        public static final Integer DEFAULT_ADMINID = 0;

        @ProtoField(tag = 1, type = INT32, label = REQUIRED)
        public final Integer UserId;

        /**
         * Unlike the outer list, all three fields of an entry are REQUIRED, so
         * KickedUser.Builder.build() needs each one set.
         */
        @ProtoField(tag = 2, type = INT32, label = REQUIRED)
        public final Integer ExpiryDate;

        @ProtoField(tag = 3, type = INT32, label = REQUIRED)
        public final Integer AdminId;

        /**
         * Bypasses the check that KickedUser.Builder.build() makes, so an entry built this way may
         * carry null required fields.
         */
        public KickedUser(Integer userId, Integer expiryDate, Integer adminId) {
            this.UserId = userId;
            this.ExpiryDate = expiryDate;
            this.AdminId = adminId;
        }

        private KickedUser(Builder builder) {
            this(builder.UserId, builder.ExpiryDate, builder.AdminId);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof KickedUser)) return false;
            KickedUser other = (KickedUser) obj;
            return equals(UserId, other.UserId)
                    && equals(ExpiryDate, other.ExpiryDate)
                    && equals(AdminId, other.AdminId);
        }

        @Override
        public int hashCode() {
            // Example: UserId 5, ExpiryDate 0 and AdminId 9 give 5*37+0=185, then 185*37+9=6854.
            int result = hashCode;
            if (result == 0) {
                result = UserId != null ? UserId.hashCode() : 0;
                result = result * 37 + (ExpiryDate != null ? ExpiryDate.hashCode() : 0);
                result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<KickedUser> {

            public Integer UserId;
            public Integer ExpiryDate;
            public Integer AdminId;

            public Builder() {
            }

            public Builder(KickedUser message) {
                super(message);
                if (message == null) return;
                this.UserId = message.UserId;
                this.ExpiryDate = message.ExpiryDate;
                this.AdminId = message.AdminId;
            }

            public Builder UserId(Integer UserId) {
                this.UserId = UserId;
                return this;
            }

            public Builder ExpiryDate(Integer ExpiryDate) {
                this.ExpiryDate = ExpiryDate;
                return this;
            }

            public Builder AdminId(Integer AdminId) {
                this.AdminId = AdminId;
                return this;
            }

            @Override
            public KickedUser build() {
                // Throws if UserId, ExpiryDate or AdminId is null.
                checkRequiredFields();
                return new KickedUser(this);
            }
        }
    }
}
