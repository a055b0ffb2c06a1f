/*
 * Reports why deleting one buddy failed. The REQUIRED int32 UserId under tag 1 names the buddy,
 * and the optional enum Error under tag 2 gives the reason; NOT_EXISTS, with wire value 1, is its
 * only constant. The Builder is declared ahead of the fields, checks the required fields in build,
 * and then calls the private constructor. equals and the cached hash cover both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeleteBuddyError extends Message {

    public static final class Builder extends Message.Builder<DeleteBuddyError> {

        public Integer UserId;
        public DeleteBuddyErrorType Error;

        public Builder() {
        }

        public Builder(DeleteBuddyError message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.Error = message.Error;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder Error(DeleteBuddyErrorType Error) {
            this.Error = Error;
            return this;
        }

        @Override
        public DeleteBuddyError build() {
            // Only UserId is REQUIRED, so a builder whose Error is still null passes this check.
            checkRequiredFields();
            return new DeleteBuddyError(this);
        }
    }

    public enum DeleteBuddyErrorType implements ProtoEnum {
        NOT_EXISTS(1);

        private final int value;

        private DeleteBuddyErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = 0;
    /**
     * Error is optional, and readers that find it null can fall back on this default, which is the
     * enum's only constant.
     */
    public static final DeleteBuddyErrorType DEFAULT_ERROR = DeleteBuddyErrorType.NOT_EXISTS;

    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer UserId;

    @ProtoField(tag = 2, type = ENUM)
    public final DeleteBuddyErrorType Error;

    public DeleteBuddyError(Integer UserId, DeleteBuddyErrorType Error) {
        this.UserId = UserId;
        this.Error = Error;
    }

    private DeleteBuddyError(Builder builder) {
        this(builder.UserId, builder.Error);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeleteBuddyError)) return false;
        DeleteBuddyError o = (DeleteBuddyError) other;
        return equals(UserId, o.UserId)
                && equals(Error, o.Error);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, UserId 4 with Error null gives 4 * 37 + 0 = 148.
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (Error != null ? Error.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
