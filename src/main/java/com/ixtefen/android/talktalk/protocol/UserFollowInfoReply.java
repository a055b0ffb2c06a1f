/*
 * Wire message with a REQUIRED uint32 Version, a repeated list of uint32 user ids and an optional
 * uint32 UserId. Builder collects the fields, and build() calls checkRequiredFields before the
 * private constructor, so Version must be set on that path. The public constructor performs no
 * such check. Both paths pass FollowUsers through immutableCopyOf, and equality and the cached
 * hash use just the three declared fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserFollowInfoReply extends Message {

    /**
     * The constructor does not fill in these defaults, so a null Version or UserId stays null in
     * the message.
     */
    public static final Integer DEFAULT_VERSION = 0;
    public static final List<Integer> DEFAULT_FOLLOWUSERS = Collections.emptyList();
    public static final Integer DEFAULT_USERID = 0;

    private static final long serialVersionUID = 0L;

    /**
     * uint32 values are held in a signed Integer, so a wire value above 2147483647 reads back as
     * negative.
     */
    @ProtoField(label = REQUIRED, type = UINT32, tag = 1)
    public final Integer Version;

    @ProtoField(label = REPEATED, type = UINT32, tag = 2)
    public final List<Integer> FollowUsers;

    @ProtoField(type = UINT32, tag = 3)
    public final Integer UserId;

    public UserFollowInfoReply(Integer Version, List<Integer> FollowUsers, Integer UserId) {
        this.Version = Version;
        this.FollowUsers = immutableCopyOf(FollowUsers);
        this.UserId = UserId;
    }

    private UserFollowInfoReply(Builder builder) {
        this(builder.Version, builder.FollowUsers, builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserFollowInfoReply)) return false;
        UserFollowInfoReply o = (UserFollowInfoReply) other;
        return equals(Version, o.Version)
                && equals(FollowUsers, o.FollowUsers)
                && equals(UserId, o.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = Version != null ? Version.hashCode() : 0;
            // Example: Version 1, an empty FollowUsers (List hash 1) and a null UserId give
            // (1*37+1)*37+0 = 1406. A result of 0 means not yet computed, so a true hash of 0 is
            // recomputed on every call.
            result = result * 37 + (FollowUsers != null ? FollowUsers.hashCode() : 1);
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserFollowInfoReply> {

        public Integer Version;
        public List<Integer> FollowUsers;
        public Integer UserId;

        public Builder() {
        }

        public Builder(UserFollowInfoReply message) {
            super(message);
            if (message == null) return;
            this.Version = message.Version;
            // The list goes through copyOf, while the immutable Integer fields are shared
            // directly.
            this.FollowUsers = copyOf(message.FollowUsers);
            this.UserId = message.UserId;
        }

        public Builder Version(Integer Version) {
            this.Version = Version;
            return this;
        }

        public Builder FollowUsers(List<Integer> FollowUsers) {
            this.FollowUsers = checkForNulls(FollowUsers);
            return this;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        @Override
        public UserFollowInfoReply build() {
            checkRequiredFields();
            return new UserFollowInfoReply(this);
        }
    }
}
