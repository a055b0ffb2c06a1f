/*
 * Immutable Wire protobuf message that reports how a ban on one user turned out: a user id, a ban
 * type code and a SUCCESS or FAILURE result. Callers either pass all three values to the public
 * constructor or fill a Builder and call build. build refuses to finish while any of the three
 * required fields is null, then goes through the private constructor, which copies the builder's
 * fields and passes the builder to the base class. equals and hashCode look only at these three
 * declared fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class BanUserResult extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_BANTYPE = 0;
    /**
     * None of the DEFAULT_ constants are used by either constructor, so a field that is never set
     * stays null and is not replaced by its default.
     */
    public static final BanUserResultType DEFAULT_RESULT = BanUserResultType.SUCCESS;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer BanType;

    @ProtoField(tag = 3, type = ENUM, label = REQUIRED)
    public final BanUserResultType Result;

    public BanUserResult(Integer UserId, Integer BanType, BanUserResultType Result) {
        this.UserId = UserId;
        this.BanType = BanType;
        this.Result = Result;
    }

    private BanUserResult(Builder builder) {
        this(builder.UserId, builder.BanType, builder.Result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BanUserResult)) return false;
        BanUserResult o2 = (BanUserResult)o;
        // Wire's equals helper handles nulls, so two messages that both leave a field null still
        // compare equal on that field.
        return equals(UserId, o2.UserId)
                && equals(BanType, o2.BanType)
                && equals(Result, o2.Result);
    }

    @Override
    public int hashCode() {
        // The base class keeps the hash in its hashCode field, where 0 means not yet computed.
        // Example: UserId 5, BanType 2 and Result null give 5*37+2 = 187, then 187*37+0 = 6919. A
        // set Result adds the enum's identity hash, so the value can differ between runs of the
        // program.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (BanType != null ? BanType.hashCode() : 0);
            result = result * 37 + (Result != null ? Result.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public enum BanUserResultType implements ProtoEnum {
        /**
         * getValue reports the number given here, not ordinal(), as the protobuf enum value, so
         * SUCCESS is sent as 1 and FAILURE as 2.
         */
        SUCCESS(1),
        FAILURE(2);

        private final int value;
        private BanUserResultType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BanUserResult> {

        public Integer UserId;
        public Integer BanType;
        public BanUserResultType Result;

        public Builder() {
        }

        public Builder(BanUserResult message) {
            super(message);
            // A null source leaves every field null, as the no-argument constructor does.
            if (message == null) return;
            this.UserId = message.UserId;
            this.BanType = message.BanType;
            this.Result = message.Result;
        }

        public com.ixtefen.android.talktalk.protocol.BanUserResult.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.BanUserResult.Builder BanType(Integer BanType) {
            this.BanType = BanType;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.BanUserResult.Builder Result(BanUserResultType Result) {
            this.Result = Result;
            return this;
        }

        @Override
        public com.ixtefen.android.talktalk.protocol.BanUserResult build() {
            // Throws while UserId, BanType or Result is still null, so build never returns a
            // result with a required field unset.
            checkRequiredFields();
            return new com.ixtefen.android.talktalk.protocol.BanUserResult(this);
        }
    }
}
