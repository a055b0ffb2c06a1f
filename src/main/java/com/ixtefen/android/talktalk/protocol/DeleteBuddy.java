/*
 * Asks for buddies to be removed by carrying a repeated int32 list of user ids under tag 1. No
 * field is REQUIRED, so the Builder's build constructs at once without a required-field check. The
 * constructor passes the list through immutableCopyOf, and the builder passes it through
 * checkForNulls when it is set.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class DeleteBuddy extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_USERID = Collections.emptyList();

    @ProtoField(label = REPEATED, tag = 1, type = INT32)
    public final List<Integer> UserId;

    public DeleteBuddy(List<Integer> UserId) {
        this.UserId = immutableCopyOf(UserId);
    }

    private DeleteBuddy(Builder builder) {
        this(builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeleteBuddy)) return false;
        DeleteBuddy o = (DeleteBuddy) other;
        return equals(UserId, o.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value List.hashCode gives an empty list, so null
            // and empty agree. For example, [7] gives 31 * 1 + 7 = 38.
            result = UserId != null ? UserId.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DeleteBuddy> {

        public List<Integer> UserId;

        public Builder() {
        }

        public Builder(DeleteBuddy message) {
            super(message);
            if (message == null) return;
            this.UserId = copyOf(message.UserId);
        }

        public Builder UserId(List<Integer> UserId) {
            this.UserId = checkForNulls(UserId);
            return this;
        }

        @Override
        public DeleteBuddy build() {
            return new DeleteBuddy(this);
        }
    }
}
