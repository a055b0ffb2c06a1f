/*
 * Wraps a request id and a numeric error code, together with five repeated lists of other messages
 * (topics, events, results, trades and purchases), in one immutable Wire message on tags 1 to 7.
 * The Builder collects the values, and its list setters pass each list through the inherited
 * checkForNulls. Its build() hands the Builder to the private constructor, which stores each list
 * through immutableCopyOf. Error codes travel as plain numbers, and the nested BetErrorCode enum
 * names the values 0 to 13. Equality and a cached hash cover all seven fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BetSystemMsg extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_REQUESTID = 0;
    public static final Integer DEFAULT_ERRORCODE = 0;
    /**
     * Neither constructor assigns these empty-list defaults to the fields; the lists are set only
     * from constructor arguments or Builder fields.
     */
    public static final List<BetSystemTopic> DEFAULT_TOPICS = Collections.emptyList();
    public static final List<BetSystemEvent> DEFAULT_EVENTS = Collections.emptyList();
    public static final List<BetSystemResult> DEFAULT_RESULTS = Collections.emptyList();
    public static final List<BetSystemTrade> DEFAULT_TRADES = Collections.emptyList();
    public static final List<BetSystemPurchase> DEFAULT_PURCHASES = Collections.emptyList();

    /**
     * Each constant carries an explicit number that getValue returns. Reordering the constants or
     * inserting a new one leaves existing numbers unchanged, whereas ordinal() would shift.
     * SUCCESS is 0, which matches DEFAULT_ERRORCODE.
     */
    public enum BetErrorCode implements ProtoEnum {
        SUCCESS(0),
        NETWORK_EXCEPTION(1),
        NOT_ENOUGH_SHELLS(2),
        NOT_ENOUGH_SILVERS(3),
        CREDIT_FILTER_BLOCK(4),
        PAYMENT_WS_EXCEPTION(5),
        DATABASE_EXCEPTION(6),
        DATABASE_ERROR(7),
        STATUS_ERROR(8),
        TRADE_SOLD_OUT(9),
        TOPIC_LIMITED_REACHED(10),
        NOT_FOUND_TOPIC(11),
        OPERATION_FORBIDDEN(12),
        INVALID_ARGUMENT(13);

        private final int value;

        BetErrorCode(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer RequestId;

    /**
     * This field is declared as UINT32 rather than as the enum, so a number outside 0 to 13 is
     * held without complaint. To test it, compare against a constant's getValue(), for example 9
     * for TRADE_SOLD_OUT.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer ErrorCode;

    @ProtoField(tag = 3, messageType = BetSystemTopic.class, label = Label.REPEATED)
    public final List<BetSystemTopic> Topics;

    @ProtoField(tag = 4, messageType = BetSystemEvent.class, label = Label.REPEATED)
    public final List<BetSystemEvent> Events;

    @ProtoField(tag = 5, messageType = BetSystemResult.class, label = Label.REPEATED)
    public final List<BetSystemResult> Results;

    @ProtoField(tag = 6, messageType = BetSystemTrade.class, label = Label.REPEATED)
    public final List<BetSystemTrade> Trades;

    @ProtoField(tag = 7, messageType = BetSystemPurchase.class, label = Label.REPEATED)
    public final List<BetSystemPurchase> Purchases;

    /**
     * The five lists go through the inherited immutableCopyOf, while the two scalar fields are
     * stored as given, null included.
     */
    public BetSystemMsg(Integer RequestId, Integer ErrorCode, List<BetSystemTopic> Topics, List<BetSystemEvent> Events, List<BetSystemResult> Results, List<BetSystemTrade> Trades, List<BetSystemPurchase> Purchases) {
        this.RequestId = RequestId;
        this.ErrorCode = ErrorCode;
        this.Topics = immutableCopyOf(Topics);
        this.Events = immutableCopyOf(Events);
        this.Results = immutableCopyOf(Results);
        this.Trades = immutableCopyOf(Trades);
        this.Purchases = immutableCopyOf(Purchases);
    }

    private BetSystemMsg(Builder builder) {
        this(builder.RequestId, builder.ErrorCode, builder.Topics, builder.Events, builder.Results, builder.Trades, builder.Purchases);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BetSystemMsg)) return false;
        BetSystemMsg o = (BetSystemMsg) other;
        return equals(RequestId, o.RequestId)
                && equals(ErrorCode, o.ErrorCode)
                && equals(Topics, o.Topics)
                && equals(Events, o.Events)
                && equals(Results, o.Results)
                && equals(Trades, o.Trades)
                && equals(Purchases, o.Purchases);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null scalars add 0 and null lists add 1. An empty list also hashes to 1 under the
            // List contract, so an absent list and an empty one add the same amount. For RequestId
            // 7, ErrorCode 0 and no list entries, the steps give 7, 259, 9584, 354609, 13120534
            // and 485459759. The last step wraps past int range to 782141900.
            result = RequestId != null ? RequestId.hashCode() : 0;
            result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
            result = result * 37 + (Topics != null ? Topics.hashCode() : 1);
            result = result * 37 + (Events != null ? Events.hashCode() : 1);
            result = result * 37 + (Results != null ? Results.hashCode() : 1);
            result = result * 37 + (Trades != null ? Trades.hashCode() : 1);
            result = result * 37 + (Purchases != null ? Purchases.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BetSystemMsg> {

        public Integer RequestId;
        public Integer ErrorCode;
        public List<BetSystemTopic> Topics;
        public List<BetSystemEvent> Events;
        public List<BetSystemResult> Results;
        public List<BetSystemTrade> Trades;
        public List<BetSystemPurchase> Purchases;

        public Builder() {
        }

        /**
         * The lists pass through copyOf before they are stored on the builder, while RequestId and
         * ErrorCode are assigned directly. A null message returns early and leaves every field
         * null.
         */
        public Builder(BetSystemMsg message) {
            super(message);
            if (message == null) return;
            this.RequestId = message.RequestId;
            this.ErrorCode = message.ErrorCode;
            this.Topics = copyOf(message.Topics);
            this.Events = copyOf(message.Events);
            this.Results = copyOf(message.Results);
            this.Trades = copyOf(message.Trades);
            this.Purchases = copyOf(message.Purchases);
        }

        public Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public Builder ErrorCode(Integer ErrorCode) {
            this.ErrorCode = ErrorCode;
            return this;
        }

        /**
         * All five list setters have the same shape: the list goes through checkForNulls, is
         * stored, and the setter returns this for chaining.
         */
        public Builder Topics(List<BetSystemTopic> Topics) {
            this.Topics = checkForNulls(Topics);
            return this;
        }

        public Builder Events(List<BetSystemEvent> Events) {
            this.Events = checkForNulls(Events);
            return this;
        }

        public Builder Results(List<BetSystemResult> Results) {
            this.Results = checkForNulls(Results);
            return this;
        }

        public Builder Trades(List<BetSystemTrade> Trades) {
            this.Trades = checkForNulls(Trades);
            return this;
        }

        public Builder Purchases(List<BetSystemPurchase> Purchases) {
            this.Purchases = checkForNulls(Purchases);
            return this;
        }

        @Override
        public BetSystemMsg build() {
            // build() may be called more than once, and each call constructs a new message from
            // the builder's current fields.
            return new BetSystemMsg(this);
        }
    }

}
