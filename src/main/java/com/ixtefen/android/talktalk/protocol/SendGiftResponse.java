/*
 * Holds the reply to a gift send as an immutable Wire protobuf message with nineteen optional
 * fields, tags 1 to 19, each kept in a public final field. Instances come either from the public
 * all-field constructor or from the nested Builder. The Builder's build() passes every builder
 * field through the private constructor, which then hands the builder to the inherited setBuilder.
 * equals and hashCode cover only the declared fields, and hashCode caches its result in the
 * inherited hashCode field. The nested SendGiftErrorType enum maps names to wire integers, but no
 * field here is typed with it; ErrorCode stays a plain integer.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendGiftResponse
        extends Message {

    /**
     * These DEFAULT_ constants are never applied by this class. A field left unset stays null, so
     * whoever reads a field needs to fall back to the matching DEFAULT_ value when it is null.
     */
    public static final GiftType DEFAULT_GIFTID = GiftType.GIFT_FLOWER;
    public static final Integer DEFAULT_QUANTITY = 0;
    public static final Integer DEFAULT_ACCUMULATEDQUANTITY = 0;
    public static final Integer DEFAULT_FROMUSER = 0;
    public static final Integer DEFAULT_TOUSER = 0;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_ERRORCODE = 0;
    public static final Integer DEFAULT_EXPERIENCE = 0;
    public static final CurrencyType DEFAULT_CURRENCY = CurrencyType.CURRENCY_NONE;
    public static final Long DEFAULT_STREAMINGEXP = 0L;
    public static final ByteString DEFAULT_CONTEXT = ByteString.EMPTY;
    public static final Integer DEFAULT_INTIMACY = 0;
    public static final String DEFAULT_TIMENOW = "";
    public static final Integer DEFAULT_NEWGIFTID = 0;
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_COMBOTIMES = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_REQUESTID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers, not field names, identify each value on the wire, so renumbering a tag makes
     * data encoded under the old number decode into a different field. No field here has a label,
     * so every one is optional.
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final GiftType GiftId;
    /**
     * UINT32 values are unsigned on the wire but held in a signed Integer, so a wire value above
     * 2147483647 reads back negative; for example 4294967295 appears as -1. The same holds for
     * every UINT32 field below.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer Quantity;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer AccumulatedQuantity;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer FromUser;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer ToUser;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer ChannelId;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer SubChannelId;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer ErrorCode;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer Experience;
    @ProtoField(tag = 10, type = Datatype.ENUM)
    public final CurrencyType currency;
    /**
     * UINT64 in a signed Long behaves the same way: a value above Long.MAX_VALUE reads back
     * negative.
     */
    @ProtoField(tag = 11, type = Datatype.UINT64)
    public final Long StreamingExp;
    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString Context;
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public final Integer Intimacy;
    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String TimeNow;
    @ProtoField(tag = 15, type = Datatype.UINT32)
    public final Integer NewGiftId;
    /**
     * Level is the only signed INT32 field in this message. A negative Level is valid here and, as
     * in standard protobuf varint encoding, takes ten bytes on the wire.
     */
    @ProtoField(tag = 16, type = Datatype.INT32)
    public final Integer Level;
    @ProtoField(tag = 17, type = Datatype.UINT32)
    public final Integer ComboTimes;
    @ProtoField(tag = 18, type = Datatype.UINT32)
    public final Integer Timestamp;
    @ProtoField(tag = 19, type = Datatype.UINT32)
    public final Integer RequestId;


    /**
     * Stores every argument exactly as given, with no null checks and no defaults; the first
     * parameter fills GiftId. Building through this constructor attaches nothing via setBuilder.
     */
    public SendGiftResponse(GiftType Ggift, Integer Quantity, Integer AccumulatedQuantity, Integer FromUser, Integer ToUser, Integer ChannelId, Integer SubChannelId, Integer ErrorCode, Integer Experience, CurrencyType currency, Long StreamingExp, ByteString Context, Integer Intimacy, String TimeNow, Integer NewGiftId, Integer Level, Integer ComboTimes, Integer Timestamp, Integer RequestId) {

        this.GiftId = Ggift;
        this.Quantity = Quantity;
        this.AccumulatedQuantity = AccumulatedQuantity;
        this.FromUser = FromUser;
        this.ToUser = ToUser;
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
        this.ErrorCode = ErrorCode;
        this.Experience = Experience;
        this.currency = currency;
        this.StreamingExp = StreamingExp;
        this.Context = Context;
        this.Intimacy = Intimacy;
        this.TimeNow = TimeNow;
        this.NewGiftId = NewGiftId;
        this.Level = Level;
        this.ComboTimes = ComboTimes;
        this.Timestamp = Timestamp;
        this.RequestId = RequestId;

    }


    /**
     * Only build() reaches this constructor. The builder's values are copied once here, so later
     * changes to the builder do not alter this message. setBuilder comes after the copy because
     * this(...) must be the first statement.
     */
    private SendGiftResponse(Builder builder) {

        this(builder.GiftId, builder.Quantity, builder.AccumulatedQuantity, builder.FromUser, builder.ToUser, builder.ChannelId, builder.SubChannelId, builder.ErrorCode, builder.Experience, builder.currency, builder.StreamingExp, builder.Context, builder.Intimacy, builder.TimeNow, builder.NewGiftId, builder.Level, builder.ComboTimes, builder.Timestamp, builder.RequestId);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The class is final, so this instanceof test works the same as an exact class check.
        if (!(other instanceof SendGiftResponse)) {
            return false;
        }
        SendGiftResponse o = (SendGiftResponse) other;
        // The inherited two-argument equals helper treats two nulls as equal. So a message with
        // Quantity unset equals another with Quantity unset, but not one whose Quantity is the
        // default 0.
        return equals(this.GiftId, o.GiftId) && equals(this.Quantity, o.Quantity) && equals(this.AccumulatedQuantity, o.AccumulatedQuantity) && equals(this.FromUser, o.FromUser) && equals(this.ToUser, o.ToUser) && equals(this.ChannelId, o.ChannelId) && equals(this.SubChannelId, o.SubChannelId) && equals(this.ErrorCode, o.ErrorCode) && equals(this.Experience, o.Experience) && equals(this.currency, o.currency) && equals(this.StreamingExp, o.StreamingExp) && equals(this.Context, o.Context) && equals(this.Intimacy, o.Intimacy) && equals(this.TimeNow, o.TimeNow) && equals(this.NewGiftId, o.NewGiftId) && equals(this.Level, o.Level) && equals(this.ComboTimes, o.ComboTimes) && equals(this.Timestamp, o.Timestamp) && equals(this.RequestId, o.RequestId);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning "not yet computed".
        // Caching holds because every field is final. A message whose combined hash comes out as
        // 0, such as one with all fields null, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = GiftId != null ? GiftId.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. Overflow simply wraps, which is harmless because only
            // consistency with equals matters.
            result = result * 37 + (Quantity != null ? Quantity.hashCode() : 0);
            result = result * 37 + (AccumulatedQuantity != null ? AccumulatedQuantity.hashCode() : 0);
            result = result * 37 + (FromUser != null ? FromUser.hashCode() : 0);
            result = result * 37 + (ToUser != null ? ToUser.hashCode() : 0);
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
            result = result * 37 + (Experience != null ? Experience.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (StreamingExp != null ? StreamingExp.hashCode() : 0);
            result = result * 37 + (Context != null ? Context.hashCode() : 0);
            result = result * 37 + (Intimacy != null ? Intimacy.hashCode() : 0);
            result = result * 37 + (TimeNow != null ? TimeNow.hashCode() : 0);
            result = result * 37 + (NewGiftId != null ? NewGiftId.hashCode() : 0);
            result = result * 37 + (Level != null ? Level.hashCode() : 0);
            result = result * 37 + (ComboTimes != null ? ComboTimes.hashCode() : 0);
            result = result * 37 + (Timestamp != null ? Timestamp.hashCode() : 0);
            result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each constant carries the integer that getValue returns. The values skip 14 and 15, so past
     * CreditFilterBlock a constant's value is not ordinal()+1: NoPermissions has ordinal 13 but
     * value 16. Any conversion must use getValue rather than ordinal.
     */
    public enum SendGiftErrorType
            implements ProtoEnum {
        UserNotLogined(1),
        NoSuchChannel(2),
        NoSuchSubChannel(3),
        ReceiverNotInChannel(4),
        SenderNotInChannel(5),
        NotEntertainmentScheme(6),
        NotQueueMode(7),
        ReceiverNotInQueueHead(8),
        NotEnoughFlowers(9),
        NotEnoughSilverCoins(10),
        GiftServerUnknownError(11),
        NotEnoughShells(12),
        CreditFilterBlock(13),
        NoPermissions(16),
        NotEnough(17);

        private final int value;

        private SendGiftErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable counterpart of the message, and its fields all start null. Values can be assigned
     * directly or through the chaining setters. build() runs no required-field check because every
     * field of this message is optional.
     */
    public static final class Builder
            extends Message.Builder<SendGiftResponse> {

        public GiftType GiftId;
        public Integer Quantity;
        public Integer AccumulatedQuantity;
        public Integer FromUser;
        public Integer ToUser;
        public Integer ChannelId;
        public Integer SubChannelId;
        public Integer ErrorCode;
        public Integer Experience;
        public CurrencyType currency;
        public Long StreamingExp;
        public ByteString Context;
        public Integer Intimacy;
        public String TimeNow;
        public Integer NewGiftId;
        public Integer Level;
        public Integer ComboTimes;
        public Integer Timestamp;
        public Integer RequestId;

        public Builder() {
        }

        /**
         * Copies each field reference from an existing message so it can be changed and rebuilt.
         * super(message) runs first so the base builder sees the source message. A null message
         * leaves every field null, just like the no-argument constructor.
         */
        public Builder(SendGiftResponse message) {
            super(message);
            if (message == null) {
                return;
            }
            this.GiftId = message.GiftId;
            this.Quantity = message.Quantity;
            this.AccumulatedQuantity = message.AccumulatedQuantity;
            this.FromUser = message.FromUser;
            this.ToUser = message.ToUser;
            this.ChannelId = message.ChannelId;
            this.SubChannelId = message.SubChannelId;
            this.ErrorCode = message.ErrorCode;
            this.Experience = message.Experience;
            this.currency = message.currency;
            this.StreamingExp = message.StreamingExp;
            this.Context = message.Context;
            this.Intimacy = message.Intimacy;
            this.TimeNow = message.TimeNow;
            this.NewGiftId = message.NewGiftId;
            this.Level = message.Level;
            this.ComboTimes = message.ComboTimes;
            this.Timestamp = message.Timestamp;
            this.RequestId = message.RequestId;
        }


        /**
         * Like every setter below, this stores the value without checks and returns this for
         * chaining. Passing null clears the field, so it is left out of the encoding.
         */
        public Builder GiftId(GiftType val) {

            GiftId = val;
            return this;
        }

        public Builder Quantity(Integer val) {

            Quantity = val;
            return this;
        }

        public Builder AccumulatedQuantity(Integer val) {

            AccumulatedQuantity = val;
            return this;
        }


        public Builder FromUser(Integer val) {

            FromUser = val;
            return this;
        }

        public Builder ToUser(Integer val) {

            ToUser = val;
            return this;
        }

        public Builder ChannelId(Integer val) {

            ChannelId = val;
            return this;
        }

        public Builder SubChannelId(Integer val) {

            SubChannelId = val;
            return this;
        }

        public Builder ErrorCode(Integer val) {

            ErrorCode = val;
            return this;
        }

        public Builder Experience(Integer val) {

            Experience = val;
            return this;
        }

        public Builder currency(CurrencyType val) {

            currency = val;
            return this;
        }

        public Builder StreamingExp(Long val) {

            StreamingExp = val;
            return this;
        }

        public Builder Context(ByteString val) {

            Context = val;
            return this;
        }

        public Builder Intimacy(Integer val) {

            Intimacy = val;
            return this;
        }

        public Builder TimeNow(String val) {

            TimeNow = val;
            return this;
        }

        public Builder NewGiftId(Integer val) {

            NewGiftId = val;
            return this;
        }

        public Builder Level(Integer val) {

            Level = val;
            return this;
        }

        public Builder ComboTimes(Integer val) {

            ComboTimes = val;
            return this;
        }

        public Builder Timestamp(Integer val) {

            Timestamp = val;
            return this;
        }

        public Builder RequestId(Integer val) {

            RequestId = val;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new message from the builder's current
         * values.
         */
        @Override
        public SendGiftResponse build() {
            return new SendGiftResponse(this);
        }
    }

}
