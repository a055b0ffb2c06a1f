/*
 * Wire protobuf message carrying a required integer status, a required ErrorType value and an
 * optional request id. The nested enum supplies the wire integers for the error field. The
 * Builder's build() rejects a missing Status or Error, and the private constructor copies all
 * three values and passes the builder to setBuilder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class SetVoiceStatusError
        extends Message {

    public static final Integer DEFAULT_STATUS = 0;
    /**
     * UnknownError is both the first constant and the one with value 0, which makes it the natural
     * fallback when Error is null.
     */
    public static final ErrorType DEFAULT_ERROR = ErrorType.UnknownError;
    public static final Integer DEFAULT_REQUESTID = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer Status;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.ENUM)
    public final ErrorType Error;
    /**
     * RequestId here is an optional signed INT32, so it can hold negatives, unlike the UINT32
     * RequestId in SendGiftResponse.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer RequestId;


    public SetVoiceStatusError(Integer Status, ErrorType Error, Integer RequestId) {

        this.Status = Status;
        this.Error = Error;
        this.RequestId = RequestId;
    }


    private SetVoiceStatusError(Builder builder) {

        this(builder.Status, builder.Error, builder.RequestId);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetVoiceStatusError)) {
            return false;
        }
        SetVoiceStatusError o = (SetVoiceStatusError) other;
        return equals(this.Status, o.Status) && equals(this.Error, o.Error) && equals(this.RequestId, o.RequestId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example: Status 1, Error null and RequestId 7 give (1*37+0)*37+7 = 1376. When
            // Error is set, its enum hashCode is identity-based, so the result can differ from one
            // run to the next.
            result = Status != null ? Status.hashCode() : 0;
            result = result * 37 + (Error != null ? Error.hashCode() : 0);
            result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Values run 0 to 3 in declaration order, so getValue currently matches ordinal(). Encoding
     * goes through getValue, so a constant inserted out of order would still encode correctly even
     * though ordinal() would no longer match.
     */
    public enum ErrorType
            implements ProtoEnum {
        UnknownError(0),
        MaxConcurrentSpeakers(1),
        Banned(2),
        ModeRestriction(3);

        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder
            extends Message.Builder<SetVoiceStatusError> {

        public Integer Status;
        public ErrorType Error;
        public Integer RequestId;

        public Builder() {
        }

        public Builder(SetVoiceStatusError message) {
            super(message);
            if (message == null) {
                return;
            }
            this.Status = message.Status;
            this.Error = message.Error;
            this.RequestId = message.RequestId;
        }


        public Builder Status(Integer val) {

            Status = val;
            return this;
        }

        public Builder Error(ErrorType val) {

            Error = val;
            return this;
        }

        public Builder RequestId(Integer val) {

            RequestId = val;
            return this;
        }

        @Override
        public SetVoiceStatusError build() {
            // Throws IllegalStateException if Status or Error is null; RequestId may be left
            // unset.
            checkRequiredFields();
            return new SetVoiceStatusError(this);
        }
    }

}
