/*
 * A Wire message with three REQUIRED fields: a target user id, a GiftType and a quantity. Its
 * optional fields are a currency, opaque context bytes, a numeric gift id, a combo count, a
 * timestamp and a request id. Callers set fields on the Builder and call build, which checks the
 * three REQUIRED fields before calling the private constructor. That constructor delegates to the
 * public one and attaches the builder through setBuilder. equals compares all nine fields, and
 * hashCode folds them in declaration order and caches the result in the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendGift extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_TOUSERID = Integer.valueOf(0);
    /**
     * Schema defaults only: GiftId defaults to GIFT_FLOWER and Currency to CURRENCY_NONE, but the
     * constructors never substitute them, so unset fields stay null.
     */
    public static final GiftType DEFAULT_GIFTID = GiftType.GIFT_FLOWER;
    public static final Integer DEFAULT_QUANTITY = Integer.valueOf(0);
    public static final CurrencyType DEFAULT_CURRENCY = CurrencyType.CURRENCY_NONE;
    public static final ByteString DEFAULT_CONTEXT = ByteString.EMPTY;
    public static final Integer DEFAULT_NEWGIFTID = Integer.valueOf(0);
    public static final Integer DEFAULT_COMBOTIMES = Integer.valueOf(0);
    public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);
    public static final Integer DEFAULT_REQUESTID = Integer.valueOf(0);

    /**
     * REQUIRED together with GiftId and Quantity; these three fields are the ones build checks.
     */
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.UINT32
    )
    public final Integer ToUserId;

    @ProtoField(
            tag = 2,
            label = Label.REQUIRED,
            type = Datatype.ENUM
    )
    public final GiftType GiftId;

    /**
     * UINT32 held in a signed Integer, so quantities above 2147483647 read back as negative
     * numbers.
     */
    @ProtoField(
            tag = 3,
            label = Label.REQUIRED,
            type = Datatype.UINT32
    )
    public final Integer Quantity;

    @ProtoField(
            tag = 4,
            type = Datatype.ENUM
    )
    public final CurrencyType Currency;

    /**
     * Raw bytes that this class never inspects. ByteString is immutable, so the builder and the
     * message can share one instance.
     */
    @ProtoField(
            tag = 5,
            type = Datatype.BYTES
    )
    public final ByteString Context;

    /**
     * An optional numeric id carried alongside the REQUIRED GiftId enum; nothing here checks that
     * the two agree.
     */
    @ProtoField(
            tag = 6,
            type = Datatype.UINT32
    )
    public final Integer NewGiftId;

    @ProtoField(
            tag = 7,
            type = Datatype.UINT32
    )
    public final Integer ComboTimes;

    /**
     * UINT32 in an Integer, so as with the other UINT32 fields, values above 2147483647 show as
     * negative in Java.
     */
    @ProtoField(
            tag = 8,
            type = Datatype.UINT32
    )
    public final Integer Timestamp;

    @ProtoField(
            tag = 9,
            type = Datatype.UINT32
    )
    public final Integer RequestId;

    public SendGift(Integer ToUserId, GiftType GiftId, Integer Quantity, CurrencyType Currency, ByteString Context, Integer NewGiftId, Integer ComboTimes, Integer Timestamp, Integer RequestId) {
        this.ToUserId = ToUserId;
        this.GiftId = GiftId;
        this.Quantity = Quantity;
        this.Currency = Currency;
        this.Context = Context;
        this.NewGiftId = NewGiftId;
        this.ComboTimes = ComboTimes;
        this.Timestamp = Timestamp;
        this.RequestId = RequestId;
    }

    private SendGift(SendGift.Builder builder) {
        this(builder.ToUserId, builder.GiftId, builder.Quantity, builder.Currency, builder.Context, builder.NewGiftId, builder.ComboTimes, builder.Timestamp, builder.RequestId);
        this.setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof SendGift)) {
            return false;
        } else {
            SendGift other = (SendGift)obj;
            // All nine fields must match, and Context is compared byte by byte through
            // ByteString.equals.
            return this.equals(this.ToUserId, other.ToUserId) && this.equals(this.GiftId, other.GiftId) && this.equals(this.Quantity, other.Quantity) && this.equals(this.Currency, other.Currency) && this.equals(this.Context, other.Context) && this.equals(this.NewGiftId, other.NewGiftId) && this.equals(this.ComboTimes, other.ComboTimes) && this.equals(this.Timestamp, other.Timestamp) && this.equals(this.RequestId, other.RequestId);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Fields fold as hash*37 + fieldHash in declaration order, with null counting as 0 and
            // int overflow wrapping. For example, Timestamp 1 and RequestId 9 with all else null
            // give 1*37+9 = 46.
            int hashCode = this.ToUserId != null?this.ToUserId.hashCode():0;
            hashCode = hashCode * 37 + (this.GiftId != null?this.GiftId.hashCode():0);
            hashCode = hashCode * 37 + (this.Quantity != null?this.Quantity.hashCode():0);
            hashCode = hashCode * 37 + (this.Currency != null?this.Currency.hashCode():0);
            hashCode = hashCode * 37 + (this.Context != null?this.Context.hashCode():0);
            hashCode = hashCode * 37 + (this.NewGiftId != null?this.NewGiftId.hashCode():0);
            hashCode = hashCode * 37 + (this.ComboTimes != null?this.ComboTimes.hashCode():0);
            hashCode = hashCode * 37 + (this.Timestamp != null?this.Timestamp.hashCode():0);
            result = hashCode * 37 + (this.RequestId != null?this.RequestId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SendGift> {
        public Integer ToUserId;
        public GiftType GiftId;
        public Integer Quantity;
        public CurrencyType Currency;
        public ByteString Context;
        public Integer NewGiftId;
        public Integer ComboTimes;
        public Integer Timestamp;
        public Integer RequestId;

        public Builder() {
        }

        /**
         * A null message leaves every field null; otherwise every field is copied by reference.
         */
        public Builder(SendGift message) {
            super(message);
            if(message != null) {
                this.ToUserId = message.ToUserId;
                this.GiftId = message.GiftId;
                this.Quantity = message.Quantity;
                this.Currency = message.Currency;
                this.Context = message.Context;
                this.NewGiftId = message.NewGiftId;
                this.ComboTimes = message.ComboTimes;
                this.Timestamp = message.Timestamp;
                this.RequestId = message.RequestId;
            }

        }

        public SendGift.Builder ToUserId(Integer ToUserId) {
            this.ToUserId = ToUserId;
            return this;
        }

        public SendGift.Builder GiftId(GiftType GiftId) {
            this.GiftId = GiftId;
            return this;
        }

        public SendGift.Builder Quantity(Integer Quantity) {
            this.Quantity = Quantity;
            return this;
        }

        public SendGift.Builder Currency(CurrencyType Currency) {
            this.Currency = Currency;
            return this;
        }

        /**
         * Stored as given, so an empty ByteString and null stay distinct values for equals and
         * hashCode.
         */
        public SendGift.Builder Context(ByteString Context) {
            this.Context = Context;
            return this;
        }

        public SendGift.Builder NewGiftId(Integer NewGiftId) {
            this.NewGiftId = NewGiftId;
            return this;
        }

        public SendGift.Builder ComboTimes(Integer ComboTimes) {
            this.ComboTimes = ComboTimes;
            return this;
        }

        public SendGift.Builder Timestamp(Integer Timestamp) {
            this.Timestamp = Timestamp;
            return this;
        }

        public SendGift.Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public SendGift build() {
            // Throws when ToUserId, GiftId or Quantity is null; the six optional fields may remain
            // null.
            this.checkRequiredFields();
            return new SendGift(this);
        }
    }
}
