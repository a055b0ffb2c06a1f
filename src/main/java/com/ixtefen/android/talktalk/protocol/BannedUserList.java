/*
 * Wire protobuf message holding a repeated list of banned users. Each nested BannedUser entry has
 * a user id, an expiry value, the id of the admin who banned them and an optional user name. The
 * list and its entries are immutable and are created through constructors or Builders. The list
 * Builder rejects null elements, and the entry Builder requires the three integer fields but not
 * the name. Equality and hashing come only from the declared fields, and the outer list is
 * compared in order through BannedUser.equals.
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

public final class BannedUserList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<BannedUser> DEFAULT_BANNEDUSERS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = BannedUser.class, label = REPEATED)
    public final List<BannedUser> BannedUsers;

    public BannedUserList(List<BannedUser> BannedUsers) {
        this.BannedUsers = immutableCopyOf(BannedUsers);
    }

    private BannedUserList(Builder builder) {
        this(builder.BannedUsers);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BannedUserList)) return false;
        // List equality depends on order, so the same users listed in a different sequence make
        // unequal messages.
        return equals(BannedUsers, ((BannedUserList)o).BannedUsers);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, which is also an empty list's hash, so these collide. The
            // nonzero result means the base class cache is filled after the first call.
            result = BannedUsers != null ? BannedUsers.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class BannedUser extends Message {


        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_USERID = 0;
        public static final Integer DEFAULT_EXPIRYDATE = 0;
        public static final Integer DEFAULT_ADMINID = 0;
        /**
         * The constructors never apply these defaults, so a field that is never set is null, not
         * its default.
         */
        public static final String DEFAULT_USERNAME = "";

        @ProtoField(tag = 1, type = INT32, label = REQUIRED)
        public final Integer UserId;

        @ProtoField(tag = 2, type = INT32, label = REQUIRED)
        public final Integer ExpiryDate;

        @ProtoField(tag = 3, type = INT32, label = REQUIRED)
        public final Integer AdminId;

        /**
         * UserName has no REQUIRED label, so it is the one field an entry can be built without.
         * Code reading entries must handle a null name.
         */
        @ProtoField(tag = 4, type = STRING)
        public final String UserName;

        public BannedUser(Integer UserId, Integer ExpiryDate, Integer AdminId, String UserName) {
            this.UserId = UserId;
            this.ExpiryDate = ExpiryDate;
            this.AdminId = AdminId;
            this.UserName = UserName;
        }

        private BannedUser(Builder builder) {
            this(builder.UserId, builder.ExpiryDate, builder.AdminId, builder.UserName);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof BannedUser)) return false;
            BannedUser o2 = (BannedUser)o;
            // Fields are compared through Wire's null-safe helper, so two entries that both lack a
            // UserName still match on that field.
            return equals(UserId, o2.UserId)
                    && equals(ExpiryDate, o2.ExpiryDate)
                    && equals(AdminId, o2.AdminId)
                    && equals(UserName, o2.UserName);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: UserId 7, ExpiryDate 0, AdminId 2 and UserName null give 7*37+0 = 259,
                // then 259*37+2 = 9585, then 9585*37+0 = 354645.
                result = UserId != null ? UserId.hashCode() : 0;
                result = result * 37 + (ExpiryDate != null ? ExpiryDate.hashCode() : 0);
                result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
                result = result * 37 + (UserName != null ? UserName.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<BannedUser> {

            public Integer UserId;
            public Integer ExpiryDate;
            public Integer AdminId;
            public String UserName;

            public Builder() {
            }

            public Builder(BannedUser message) {
                super(message);
                // A null source leaves every field null, just like the empty constructor.
                if (message == null) return;
                this.UserId = message.UserId;
                this.ExpiryDate = message.ExpiryDate;
                this.AdminId = message.AdminId;
                this.UserName = message.UserName;
            }

            public com.ixtefen.android.talktalk.protocol.BannedUserList.BannedUser.Builder UserId(Integer UserId) {
                this.UserId = UserId;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedUserList.BannedUser.Builder ExpiryDate(Integer ExpiryDate) {
                this.ExpiryDate = ExpiryDate;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedUserList.BannedUser.Builder AdminId(Integer AdminId) {
                this.AdminId = AdminId;
                return this;
            }

            public com.ixtefen.android.talktalk.protocol.BannedUserList.BannedUser.Builder UserName(String UserName) {
                this.UserName = UserName;
                return this;
            }

            @Override
            public com.ixtefen.android.talktalk.protocol.BannedUserList.BannedUser build() {
                // Throws while UserId, ExpiryDate or AdminId is null, so every built entry has all
                // three integer fields. UserName may remain null.
                checkRequiredFields();
                return new com.ixtefen.android.talktalk.protocol.BannedUserList.BannedUser(this);
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BannedUserList> {

        public List<BannedUser> BannedUsers;

        public Builder() {
        }

        public Builder(BannedUserList message) {
            super(message);
            if (message == null) return;
            this.BannedUsers = copyOf(message.BannedUsers);
        }

        public com.ixtefen.android.talktalk.protocol.BannedUserList.Builder BannedUsers(List<BannedUser> BannedUsers) {
            // checkForNulls rejects a list with null entries, so every element reached through
            // BannedUsers is a real BannedUser.
            this.BannedUsers = checkForNulls(BannedUsers);
            return this;
        }

        @Override
        public com.ixtefen.android.talktalk.protocol.BannedUserList build() {
            // Nothing is checked here, because the only field is repeated and may be left unset.
            return new BannedUserList(this);
        }
    }
}
