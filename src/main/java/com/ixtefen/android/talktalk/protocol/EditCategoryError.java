/*
 * Returns the reason a category edit failed as one REQUIRED enum field under tag 1. Its only
 * constant, MAX_NUM_CATEGORY_REACHED, has wire value 1. The Builder sets that field, and build
 * checks it is present before passing the builder to the private constructor. equals and the
 * cached hash depend on that one field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EditCategoryError extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * This is the enum's only constant, so the default and every valid value are the same.
     */
    public static final EditCategoryErrorType DEFAULT_ERROR = EditCategoryErrorType.MAX_NUM_CATEGORY_REACHED;

    @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
    public final EditCategoryErrorType Error;

    public EditCategoryError(EditCategoryErrorType Error) {
        this.Error = Error;
    }

    private EditCategoryError(Builder builder) {
        this(builder.Error);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EditCategoryError)) return false;
        EditCategoryError o = (EditCategoryError) other;
        return equals(Error, o.Error);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is the enum constant's identity hash, so it can differ between runs. When
            // Error is null the hash is 0, and it is worked out again on every call.
            result = Error != null ? Error.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EditCategoryError> {

        public EditCategoryErrorType Error;

        public Builder() {
        }

        public Builder(EditCategoryError message) {
            super(message);
            if (message == null) return;
            this.Error = message.Error;
        }

        public Builder Error(EditCategoryErrorType Error) {
            this.Error = Error;
            return this;
        }

        @Override
        public EditCategoryError build() {
            checkRequiredFields();
            return new EditCategoryError(this);
        }
    }

    public enum EditCategoryErrorType implements ProtoEnum {
        MAX_NUM_CATEGORY_REACHED(1);

        private final int value;

        private EditCategoryErrorType(int value) {
            this.value = value;
        }

        /**
         * Gives the number written on the wire for this constant.
         */
        public int getValue() {
            return value;
        }
    }
}
