/*
 * Pairs a gift id with a quantity as a small immutable Wire message, the element type of
 * GetUserReceivedGiftResponse's GiftList. Values go into the nested Builder, build checks that
 * both REQUIRED fields are set, and equals and hashCode combine the two fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftCollection extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_GIFTID = 0;
    public static final Integer DEFAULT_QUANTITY = 0;

    /**
     * Both fields are REQUIRED UINT32 values held in an Integer, so a value above
     * Integer.MAX_VALUE reads as negative in Java.
     */
    @ProtoField(
            tag = 1,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.UINT32
    )
    public final Integer GiftId;

    @ProtoField(
            tag = 2,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.UINT32
    )
    public final Integer Quantity;

    /**
     * Stores both values as passed, null included; only build enforces the REQUIRED labels.
     */
    public GiftCollection(Integer GiftId, Integer Quantity) {
        this.GiftId = GiftId;
        this.Quantity = Quantity;
    }

    private GiftCollection(com.ixtefen.android.talktalk.protocol.GiftCollection.Builder builder) {
        this(builder.GiftId, builder.Quantity);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GiftCollection)) {
            return false;
        } else {
            GiftCollection o = (GiftCollection) other;
            return this.equals(this.GiftId, o.GiftId) && this.equals(this.Quantity, o.Quantity);
        }
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. For
     * example, GiftId 5 and Quantity 2 give 5*37+2 = 187.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.GiftId != null ? this.GiftId.hashCode() : 0;
            result = result * 37 + (this.Quantity != null ? this.Quantity.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<com.ixtefen.android.talktalk.protocol.GiftCollection> {
        public Integer GiftId;
        public Integer Quantity;

        public Builder() {
        }

        /**
         * A null message leaves both fields null, the same as the no-argument constructor.
         */
        public Builder(GiftCollection message) {
            super(message);
            if (message != null) {
                this.GiftId = message.GiftId;
                this.Quantity = message.Quantity;
            }
        }

        public com.ixtefen.android.talktalk.protocol.GiftCollection.Builder GiftId(Integer GiftId) {
            this.GiftId = GiftId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GiftCollection.Builder Quantity(Integer Quantity) {
            this.Quantity = Quantity;
            return this;
        }

        /**
         * Fails through checkRequiredFields if either GiftId or Quantity is still null, so a
         * GiftCollection made by build has both.
         */
        public GiftCollection build() {
            this.checkRequiredFields();
            return new GiftCollection(this);
        }
    }
}
