/*
 * Asks for a named action to be run for a user. The REQUIRED int32 UserId (tag 1) and string
 * Action (tag 2) say who and what, and the optional bytes Parameter (tag 3) carries an opaque
 * argument as an okio ByteString. A Builder gathers the three fields, checks the required pair in
 * build, and hands itself to the private constructor. equals and the cached hashCode cover all
 * three fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DoActionCode extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = 0;
    public static final String DEFAULT_ACTION = "";
    /**
     * Parameter is a bytes field, held as type f; the default is ByteString.EMPTY.
     */
    public static final ByteString DEFAULT_PARAMETER = ByteString.EMPTY;

    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer UserId;

    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String Action;

    @ProtoField(tag = 3, type = BYTES)
    public final ByteString Parameter;

    /**
     * No check runs here, so the required UserId or Action may be null when the message is built
     * this way.
     */
    public DoActionCode(Integer UserId, String Action, ByteString Parameter) {
        this.UserId = UserId;
        this.Action = Action;
        this.Parameter = Parameter;
    }

    private DoActionCode(Builder builder) {
        this(builder.UserId, builder.Action, builder.Parameter);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DoActionCode)) return false;
        DoActionCode o = (DoActionCode) other;
        return equals(UserId, o.UserId)
                && equals(Action, o.Action)
                && equals(Parameter, o.Parameter);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 37. For example, UserId 1, Action
        // "a" (hash 97) and Parameter null give (1 * 37 + 97) * 37 + 0 = 4958.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (Action != null ? Action.hashCode() : 0);
            result = result * 37 + (Parameter != null ? Parameter.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DoActionCode> {

        public Integer UserId;
        public String Action;
        public ByteString Parameter;

        public Builder() {
        }

        /**
         * Lists are absent here, so every field, including the ByteString, is shared by reference
         * with the source message.
         */
        public Builder(DoActionCode message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.Action = message.Action;
            this.Parameter = message.Parameter;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder Action(String Action) {
            this.Action = Action;
            return this;
        }

        public Builder Parameter(ByteString Parameter) {
            this.Parameter = Parameter;
            return this;
        }

        @Override
        public DoActionCode build() {
            // Only UserId and Action are REQUIRED, so Parameter may still be null when this check
            // runs.
            checkRequiredFields();
            return new DoActionCode(this);
        }
    }
}
