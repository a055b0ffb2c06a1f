/*
 * Immutable Wire protocol-buffer message holding eighteen optional fields: unsigned integer ids
 * and amounts, three time strings and a BetCurrency value. A message is made either through the
 * public positional constructor or through the nested Builder. The Builder's chained setters fill
 * its public fields, and build() passes them to the private constructor, which also hands the
 * builder to the Wire base class. equals and hashCode cover every declared field and tolerate
 * nulls, and the hash is cached in the inherited field after it is first computed. No field is
 * REQUIRED, so build() never rejects an incomplete builder, and unset fields stay null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BetSystemTrade extends Message {

    /**
     * These defaults are for callers to substitute when a field is null. Neither the constructors
     * nor the builder shown here apply them, so an unset field reads as null, not 0 or the empty
     * string.
     */
    public static final Integer DEFAULT_TOPICID = 0;
    public static final Integer DEFAULT_EVENTID = 0;
    public static final Integer DEFAULT_TRADEID = 0;
    public static final Integer DEFAULT_WINAMT = 0;
    public static final Integer DEFAULT_LOSEAMT = 0;
    public static final Integer DEFAULT_TRADEQTY = 0;
    public static final Integer DEFAULT_PURCHASEQTY = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final String DEFAULT_UTC8TIMECREATE = "";
    public static final String DEFAULT_UTC8TIMECLOSE = "";
    public static final String DEFAULT_UTC8TIMESETTLE = "";
    public static final Integer DEFAULT_DEPOSITSILVER = 0;
    public static final Integer DEFAULT_PROFITSILVER = 0;
    public static final Integer DEFAULT_CHESTCOST = 0;
    public static final Integer DEFAULT_ADJUSTEDWINAMT = 0;
    private static final long  serialVersionUID = 0;
    /**
     * Tags 1 to 18 are each field's identity on the wire and must not be changed or reused. UINT32
     * values travel as unsigned 32-bit numbers but are held in a signed Integer, so anything above
     * 2147483647 reads back negative; for example, 4294967295 becomes -1.
     */
    @ProtoField(tag = 1 , type = Message.Datatype.UINT32) public final Integer TopicId;
    @ProtoField(tag = 2 , type = Message.Datatype.UINT32) public final Integer EventId;
    @ProtoField(tag = 3 , type = Message.Datatype.UINT32) public final Integer TradeId;
    @ProtoField(tag = 4 , type = Message.Datatype.UINT32) public final Integer WinAmt;
    @ProtoField(tag = 5 , type = Message.Datatype.UINT32) public final Integer LoseAmt;
    @ProtoField(tag = 6 , type = Message.Datatype.UINT32) public final Integer TradeQty;
    @ProtoField(tag = 7 , type = Message.Datatype.UINT32) public final Integer PurchaseQty;
    @ProtoField(tag = 8 , type = Message.Datatype.UINT32) public final Integer UserId;
    @ProtoField(tag = 9 , type = Message.Datatype.UINT32) public final Integer ChannelId;
    @ProtoField(tag = 10 , type = Message.Datatype.UINT32) public final Integer SubChannelId;
    @ProtoField(tag = 11 , type = Message.Datatype.STRING) public final String UTC8TimeCreate;
    /**
     * No datatype is given, so Wire takes the encoding from the declared BetCurrency type. Its tag
     * 12 sits between the string time fields at tags 11 and 13.
     */
    @ProtoField(tag = 12) public final BetCurrency Currency;
    @ProtoField(tag = 13 , type = Message.Datatype.STRING) public final String UTC8TimeClose;
    @ProtoField(tag = 14 , type = Message.Datatype.STRING) public final String UTC8TimeSettle;
    @ProtoField(tag = 15 , type = Message.Datatype.UINT32) public final Integer DepositSilver;
    @ProtoField(tag = 16 , type = Message.Datatype.UINT32) public final Integer ProfitSilver;
    @ProtoField(tag = 17 , type = Message.Datatype.UINT32) public final Integer ChestCost;
    @ProtoField(tag = 18 , type = Message.Datatype.UINT32) public final Integer AdjustedWinAmt;

    /**
     * Arguments are positional in tag order, with long runs of Integers and Strings, so swapping
     * two of them still compiles. The Builder's named setters avoid that risk. Values are stored
     * exactly as given, nulls included.
     */
    public BetSystemTrade(final Integer TopicId, final Integer EventId, final Integer TradeId, final Integer WinAmt, final Integer LoseAmt, final Integer TradeQty, final Integer PurchaseQty, final Integer UserId, final Integer ChannelId, final Integer SubChannelId, final String UTC8TimeCreate, final BetCurrency Currency, final String UTC8TimeClose, final String UTC8TimeSettle, final Integer DepositSilver, final Integer ProfitSilver, final Integer ChestCost, final Integer AdjustedWinAmt) {
        this.TopicId = TopicId;
        this.EventId = EventId;
        this.TradeId = TradeId;
        this.WinAmt = WinAmt;
        this.LoseAmt = LoseAmt;
        this.TradeQty = TradeQty;
        this.PurchaseQty = PurchaseQty;
        this.UserId = UserId;
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
        this.UTC8TimeCreate = UTC8TimeCreate;
        this.Currency = Currency;
        this.UTC8TimeClose = UTC8TimeClose;
        this.UTC8TimeSettle = UTC8TimeSettle;
        this.DepositSilver = DepositSilver;
        this.ProfitSilver = ProfitSilver;
        this.ChestCost = ChestCost;
        this.AdjustedWinAmt = AdjustedWinAmt;
    }

    /**
     * Only Builder.build() calls this. It passes the builder's fields in the same positional order
     * as the public constructor, then setBuilder gives the builder to the Wire base class so it
     * can carry over the builder's unknown fields.
     */
    private BetSystemTrade(Builder builder) {
        this(builder.TopicId, builder.EventId, builder.TradeId, builder.WinAmt, builder.LoseAmt, builder.TradeQty, builder.PurchaseQty, builder.UserId, builder.ChannelId, builder.SubChannelId, builder.UTC8TimeCreate, builder.Currency, builder.UTC8TimeClose, builder.UTC8TimeSettle, builder.DepositSilver, builder.ProfitSilver, builder.ChestCost, builder.AdjustedWinAmt);
        setBuilder(builder);
    }

    /**
     * Two trades are equal only when all eighteen declared fields match under the two-argument
     * equals helper inherited from Message, where two nulls count as equal. A null or foreign obj
     * fails instanceof, hits the empty else-if and leaves result false. Unknown fields are not
     * compared.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        if (obj == this) result = true;
        else if (!(obj instanceof BetSystemTrade)) ;
        else {
            final BetSystemTrade o = (BetSystemTrade) obj;
            result = equals(this.TopicId, o.TopicId) && equals(this.EventId, o.EventId) && equals(this.TradeId, o.TradeId) && equals(this.WinAmt, o.WinAmt) && equals(this.LoseAmt, o.LoseAmt) && equals(this.TradeQty, o.TradeQty) && equals(this.PurchaseQty, o.PurchaseQty) && equals(this.UserId, o.UserId) && equals(this.ChannelId, o.ChannelId) && equals(this.SubChannelId, o.SubChannelId) && equals(this.UTC8TimeCreate, o.UTC8TimeCreate) && equals(this.Currency, o.Currency) && equals(this.UTC8TimeClose, o.UTC8TimeClose) && equals(this.UTC8TimeSettle, o.UTC8TimeSettle) && equals(this.DepositSilver, o.DepositSilver) && equals(this.ProfitSilver, o.ProfitSilver) && equals(this.ChestCost, o.ChestCost) && equals(this.AdjustedWinAmt, o.AdjustedWinAmt);
        }
        return result;
    }

    /**
     * Folds the fields in tag order as result * 37 + fieldHash, with a null field adding 0, and
     * stores the total in the inherited hashCode field. Zero means "not yet computed", so a
     * message whose hash really is 0 (for example, all fields null) is recomputed on every call.
     * Keep this field list in step with equals.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (this.TopicId != null ? this.TopicId.hashCode() : 0);
            result = result * 37 + (this.EventId != null ? this.EventId.hashCode() : 0);
            result = result * 37 + (this.TradeId != null ? this.TradeId.hashCode() : 0);
            result = result * 37 + (this.WinAmt != null ? this.WinAmt.hashCode() : 0);
            result = result * 37 + (this.LoseAmt != null ? this.LoseAmt.hashCode() : 0);
            result = result * 37 + (this.TradeQty != null ? this.TradeQty.hashCode() : 0);
            result = result * 37 + (this.PurchaseQty != null ? this.PurchaseQty.hashCode() : 0);
            result = result * 37 + (this.UserId != null ? this.UserId.hashCode() : 0);
            result = result * 37 + (this.ChannelId != null ? this.ChannelId.hashCode() : 0);
            result = result * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
            result = result * 37 + (this.UTC8TimeCreate != null ? this.UTC8TimeCreate.hashCode() : 0);
            result = result * 37 + (this.Currency != null ? this.Currency.hashCode() : 0);
            result = result * 37 + (this.UTC8TimeClose != null ? this.UTC8TimeClose.hashCode() : 0);
            result = result * 37 + (this.UTC8TimeSettle != null ? this.UTC8TimeSettle.hashCode() : 0);
            result = result * 37 + (this.DepositSilver != null ? this.DepositSilver.hashCode() : 0);
            result = result * 37 + (this.ProfitSilver != null ? this.ProfitSilver.hashCode() : 0);
            result = result * 37 + (this.ChestCost != null ? this.ChestCost.hashCode() : 0);
            result = result * 37 + (this.AdjustedWinAmt != null ? this.AdjustedWinAmt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a trade. Its public fields start null, each setter assigns one
     * field and returns this for chaining, and every build() call creates a new message from the
     * current values.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<BetSystemTrade> {

        public Integer TopicId;
        public Integer EventId;
        public Integer TradeId;
        public Integer WinAmt;
        public Integer LoseAmt;
        public Integer TradeQty;
        public Integer PurchaseQty;
        public Integer UserId;
        public Integer ChannelId;
        public Integer SubChannelId;
        public String UTC8TimeCreate;
        public BetCurrency Currency;
        public String UTC8TimeClose;
        public String UTC8TimeSettle;
        public Integer DepositSilver;
        public Integer ProfitSilver;
        public Integer ChestCost;
        public Integer AdjustedWinAmt;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message. The Wire base builder receives the
         * message first, then every declared field is copied; a null message leaves all fields
         * null.
         */
        public Builder(final BetSystemTrade message) {
            super(message);
            if (message != null) {
                this.TopicId = message.TopicId;
                this.EventId = message.EventId;
                this.TradeId = message.TradeId;
                this.WinAmt = message.WinAmt;
                this.LoseAmt = message.LoseAmt;
                this.TradeQty = message.TradeQty;
                this.PurchaseQty = message.PurchaseQty;
                this.UserId = message.UserId;
                this.ChannelId = message.ChannelId;
                this.SubChannelId = message.SubChannelId;
                this.UTC8TimeCreate = message.UTC8TimeCreate;
                this.Currency = message.Currency;
                this.UTC8TimeClose = message.UTC8TimeClose;
                this.UTC8TimeSettle = message.UTC8TimeSettle;
                this.DepositSilver = message.DepositSilver;
                this.ProfitSilver = message.ProfitSilver;
                this.ChestCost = message.ChestCost;
                this.AdjustedWinAmt = message.AdjustedWinAmt;
            }
        }

        /**
         * There is no checkRequiredFields call because no field is marked REQUIRED, so an
         * untouched builder yields a message with all eighteen fields null.
         */
        @Override
        public BetSystemTrade build() {
            return new BetSystemTrade(this);
        }

        /**
         * Setters accept null, which puts the field back to unset.
         */
        public Builder TopicId(final Integer v) {
            this.TopicId = v;
            return this;
        }

        public Builder EventId(final Integer v) {
            this.EventId = v;
            return this;
        }

        public Builder TradeId(final Integer v) {
            this.TradeId = v;
            return this;
        }

        public Builder WinAmt(final Integer v) {
            this.WinAmt = v;
            return this;
        }

        public Builder LoseAmt(final Integer v) {
            this.LoseAmt = v;
            return this;
        }

        public Builder TradeQty(final Integer v) {
            this.TradeQty = v;
            return this;
        }

        public Builder PurchaseQty(final Integer v) {
            this.PurchaseQty = v;
            return this;
        }

        public Builder UserId(final Integer v) {
            this.UserId = v;
            return this;
        }

        public Builder ChannelId(final Integer v) {
            this.ChannelId = v;
            return this;
        }

        public Builder SubChannelId(final Integer v) {
            this.SubChannelId = v;
            return this;
        }

        public Builder UTC8TimeCreate(final String v) {
            this.UTC8TimeCreate = v;
            return this;
        }

        public Builder Currency(final BetCurrency v) {
            this.Currency = v;
            return this;
        }

        public Builder UTC8TimeClose(final String v) {
            this.UTC8TimeClose = v;
            return this;
        }

        public Builder UTC8TimeSettle(final String v) {
            this.UTC8TimeSettle = v;
            return this;
        }

        public Builder DepositSilver(final Integer v) {
            this.DepositSilver = v;
            return this;
        }

        public Builder ProfitSilver(final Integer v) {
            this.ProfitSilver = v;
            return this;
        }

        public Builder ChestCost(final Integer v) {
            this.ChestCost = v;
            return this;
        }

        public Builder AdjustedWinAmt(final Integer v) {
            this.AdjustedWinAmt = v;
            return this;
        }

    }

}
