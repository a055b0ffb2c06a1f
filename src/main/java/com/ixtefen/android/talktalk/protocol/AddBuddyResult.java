/*
 * Immutable Wire message holding two required 32-bit fields, UserId and Action. Instances come
 * from the public constructor or from Builder.build, which validates both fields first. equals
 * compares the two fields, and hashCode caches its result in the Message base.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddBuddyResult extends Message {
    private static final long serialVersionUID = 0L;
    public static final java.lang.Integer DEFAULT_USERID = 0;
    public static final java.lang.Integer DEFAULT_ACTION = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final java.lang.Integer UserId;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final java.lang.Integer Action;

    /**
     * Arguments are stored as given, null included; the DEFAULT_ constants are not substituted
     * here.
     */
    public AddBuddyResult(java.lang.Integer userId, java.lang.Integer action) {
        this.UserId = userId;
        this.Action = action;
    }

    private AddBuddyResult(Builder builder) {
        this(builder.UserId, builder.Action);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof AddBuddyResult)) {
                result = false;
            } else {
                AddBuddyResult o = (AddBuddyResult) other;
                // Message.equals is null-safe, so two messages whose fields are both null compare
                // equal.
                result = equals(this.UserId, o.UserId) && equals(this.Action, o.Action);
            }
            return result;
        }
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a hash that works out to 0 (both fields null) is
        // recomputed on every call. For UserId 5 and Action 2 the result is 5*37+2 = 187.
        int result = super.hashCode;
        if (result == 0) {
            result = this.UserId != null ? this.UserId.hashCode() : 0;
            int hash = result * 37;
            result = this.Action != null ? this.Action.hashCode() : 0;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AddBuddyResult> {
        public java.lang.Integer UserId;
        public java.lang.Integer Action;

        public Builder() {
        }

        /**
         * A null message leaves an empty builder; otherwise the builder starts from that message's
         * field values.
         */
        public Builder(AddBuddyResult message) {
            super(message);
            if (message != null) {
                this.UserId = message.UserId;
                this.Action = message.Action;
            }

        }

        public Builder UserId(java.lang.Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder Action(java.lang.Integer Action) {
            this.Action = Action;
            return this;
        }

        public AddBuddyResult build() {
            // Throws IllegalStateException when UserId or Action is still null.
            this.checkRequiredFields();
            return new AddBuddyResult(this);
        }
    }
}
