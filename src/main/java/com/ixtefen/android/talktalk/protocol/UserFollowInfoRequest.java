/*
 * Wire message carrying a single REQUIRED uint32 UserId. Builder.build() runs checkRequiredFields
 * before construction, while the public constructor accepts null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserFollowInfoRequest extends Message {

    public static final Integer DEFAULT_USERID = 0;

    private static final long serialVersionUID = 0L;

    @ProtoField(label = REQUIRED, type = UINT32, tag = 1)
    public final Integer UserId;

    public UserFollowInfoRequest(Integer UserId) {
        this.UserId = UserId;
    }

    private UserFollowInfoRequest(Builder builder) {
        this(builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserFollowInfoRequest)) return false;
        UserFollowInfoRequest o = (UserFollowInfoRequest) other;
        return equals(UserId, o.UserId);
    }

    @Override
    public int hashCode() {
        // The hash is just UserId's Integer hash, for example 42 for UserId 42. A null or zero
        // UserId hashes to 0, which the cache treats as unset, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserFollowInfoRequest> {

        public Integer UserId;

        public Builder() {
        }

        /**
         * Starting from an existing message copies its UserId; after super(message), a null
         * message leaves the builder empty.
         */
        public Builder(UserFollowInfoRequest message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        @Override
        public UserFollowInfoRequest build() {
            // A builder with no UserId fails here instead of producing a message without its
            // REQUIRED field.
            checkRequiredFields();
            return new UserFollowInfoRequest(this);
        }
    }
}
