/*
 * Defines GiftQuantity, a Wire protobuf message that pairs a gift id with a quantity, and its
 * Builder. Both fields are REQUIRED int32 values. build() runs checkRequiredFields before the
 * private constructor copies the values and attaches the builder, while the public constructor
 * skips that check and accepts nulls.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftQuantity extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GIFTID = 0;
    public static final Integer DEFAULT_QUANTITY = 0;

    /**
     * INT32 keeps the sign, so negative values round-trip, though protobuf encodes each negative
     * varint in ten bytes.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer GiftId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer Quantity;

    public GiftQuantity(Integer GiftId, Integer Quantity) {
        this.GiftId = GiftId;
        this.Quantity = Quantity;
    }

    private GiftQuantity(Builder builder) {
        this(builder.GiftId, builder.Quantity);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftQuantity)) return false;
        GiftQuantity other = (GiftQuantity) o;
        return equals(GiftId, other.GiftId)
            && equals(Quantity, other.Quantity);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded as in the other messages. For example, GiftId 5 and Quantity 3
            // give 5 * 37 + 3 = 188, which is then cached.
            result = GiftId != null ? GiftId.hashCode() : 0;
            result = result * 37 + (Quantity != null ? Quantity.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GiftQuantity> {

        public Integer GiftId;
        public Integer Quantity;

        public Builder() {
        }

        public Builder(GiftQuantity message) {
            super(message);
            if (message != null) {
                this.GiftId = message.GiftId;
                this.Quantity = message.Quantity;
            }
        }

        public Builder GiftId(Integer GiftId) {
            this.GiftId = GiftId;
            return this;
        }

        public Builder Quantity(Integer Quantity) {
            this.Quantity = Quantity;
            return this;
        }

        @Override
        public GiftQuantity build() {
            // Runs before construction, so an unset GiftId or Quantity is reported by build()
            // instead of producing a message that lacks a required field.
            checkRequiredFields();
            return new GiftQuantity(this);
        }
    }
}
