/*
 * Single-field Wire protobuf request holding a required UserId. Builder.build() checks that UserId
 * is set before calling the private constructor, while the public constructor accepts any value
 * including null. equals compares UserId alone, and hashCode returns UserId's own hash, cached in
 * Message's hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetUserReceivedGift extends Message {

    private static final long serialVersionUID = 0;

    public static final Integer DEFAULT_USERID = Integer.valueOf(0);

    /**
     * REQUIRED UINT32 mapped to Integer, so ids of 2^31 and above read as negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer UserId;

    public GetUserReceivedGift(Integer UserId) {
        this.UserId = UserId;
    }

    private GetUserReceivedGift(GetUserReceivedGift.Builder builder) {
        this(builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUserReceivedGift)) {
            return false;
        }
        GetUserReceivedGift o = (GetUserReceivedGift) other;
        return equals(UserId, o.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Integer.hashCode is the int value itself, so UserId 42 hashes to 42. A UserId of 0 or
        // null yields 0, which looks uncached and is recomputed on each call.
        return result != 0 ? result : (hashCode = (UserId != null) ? UserId.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<GetUserReceivedGift> {

        public Integer UserId;

        public Builder() {
        }

        public Builder(GetUserReceivedGift message) {
            super(message);
            if (message == null) {
                return;
            }
            UserId = message.UserId;
        }

        public GetUserReceivedGift.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        @Override
        public GetUserReceivedGift build() {
            // Throws when UserId is null, before the private constructor runs.
            checkRequiredFields();
            return new GetUserReceivedGift(this);
        }
    }

}
