/*
 * Wraps a repeated int32 list of user ids (tag 1) as a Wire protobuf message. Callers either pass
 * a list to the public constructor or fill a Builder and call build(), which goes through the
 * private constructor, so both paths store the list via immutableCopyOf. equals compares only the
 * list, and hashCode caches its result in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Moves a list of users.
 */
public final class MoveUser extends Message {
    private static final long serialVersionUID = 0L;
    public static final List<Integer> DEFAULT_USERID = Collections.emptyList();
    /**
     * List of users to be moved
     */
    @ProtoField(label = REPEATED, tag = 1, type = INT32)
    public final List<Integer> UserId;
    public MoveUser(List<Integer> UserId) {
        this.UserId = immutableCopyOf(UserId);
    }

    private MoveUser(Builder builder) {
        this(builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MoveUser)) return false;
        MoveUser o = (MoveUser) obj;
        return equals(UserId, o.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value List.hashCode gives an empty list, so null
            // and empty collide. For [5] the result is 31*1+5 = 36. A computed 0 is never cached
            // and is worked out again on each call.
            result = UserId ==null ? 1 : UserId.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MoveUser> {

        public List<Integer> UserId;

        public Builder() {
        }

        public Builder(MoveUser message) {
            super(message);
            if (message == null) return;
            this.UserId = copyOf(message.UserId);
        }

        /**
         * List of users to be moved
         */
        public Builder UserId(List<Integer> UserId) {
            this.UserId = checkForNulls(UserId);
            return this;
        }

        @Override
        public MoveUser build() {
            return new MoveUser(this);
        }
    }

}
