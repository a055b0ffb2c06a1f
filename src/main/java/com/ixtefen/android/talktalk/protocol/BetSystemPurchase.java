/*
 * Immutable protobuf message, read and written through the Wire runtime, that records one purchase
 * under a bet topic: trade, purchase and user ids, a quantity, channel ids, creation and
 * settlement times as strings, a currency sub-message, a purchase mode and silver amounts. Callers
 * fill a Builder through its chaining setters and call build(), which passes through the private
 * constructor into the public one and then hands the builder to the base class. A Builder made
 * from an existing message copies every field back for editing. equals and hashCode use all
 * thirteen declared fields, and the hash is cached once computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class BetSystemPurchase extends Message
{
	/**
	 * Purchase modes with their wire numbers; getValue supplies the number written to the wire, so
	 * renumbering a constant changes how already stored or sent messages decode.
	 */
	public enum PurchaseType implements ProtoEnum
	{
		/**
		 * Number 0, the same constant DEFAULT_PURCHASEMODE names as the fallback when PurchaseMode
		 * is null.
		 */
		PURCHASE_EXACT(0),
		PURCHASE_REMAINING(1);

		private final int value;

		private PurchaseType(int value)
		{
			this.value = value;
		}

		@Override
		public int getValue()
		{
			return value;
		}
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Fallbacks for readers when a field is null; neither constructor applies them, so an unset
	 * field stays null rather than taking these values.
	 */
	public static final Integer DEFAULT_TRADEID = 0;
	public static final Integer DEFAULT_PURCHASEID = 0;
	public static final Integer DEFAULT_PURCHASEQTY = 0;
	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_CHANNELID = 0;
	public static final Integer DEFAULT_SUBCHANNELID = 0;
	public static final String DEFAULT_UTC8TIMECREATE = "";
	public static final PurchaseType DEFAULT_PURCHASEMODE = PurchaseType.PURCHASE_EXACT;
	public static final String DEFAULT_UTC8TIMESETTLE = "";
	public static final Integer DEFAULT_TOPICID = 0;
	public static final Integer DEFAULT_DEPOSITSILVER = 0;
	public static final Integer DEFAULT_PROFITSILVER = 0;

	/**
	 * UINT32 on the wire but held in a signed Java Integer, so values above 2147483647 read back
	 * as negative; the same holds for every UINT32 field in this class.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer TradeId;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer PurchaseId;

	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer PurchaseQty;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer ChannelId;

	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer SubChannelId;

	/**
	 * Times travel as plain strings; nothing in this class parses or checks their format.
	 */
	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String UTC8TimeCreate;

	/**
	 * No datatype is given, so the field is carried as an embedded BetCurrency message rather than
	 * a scalar.
	 */
	@ProtoField(tag = 8)
	public final BetCurrency Currency;

	@ProtoField(tag = 9, type = Message.Datatype.ENUM)
	public final PurchaseType PurchaseMode;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public final String UTC8TimeSettle;

	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer TopicId;

	@ProtoField(tag = 12, type = Message.Datatype.UINT32)
	public final Integer DepositSilver;

	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer ProfitSilver;

	/**
	 * Stores each argument as passed, nulls included, with no validation or defaulting; unlike the
	 * builder path it never calls setBuilder.
	 */
	public BetSystemPurchase(Integer TradeId, Integer PurchaseId, Integer PurchaseQty, Integer UserId, Integer ChannelId, Integer SubChannelId, String UTC8TimeCreate, BetCurrency Currency, PurchaseType PurchaseMode, String UTC8TimeSettle, Integer TopicId, Integer DepositSilver, Integer ProfitSilver)
	{
		this.TradeId = TradeId;
		this.PurchaseId = PurchaseId;
		this.PurchaseQty = PurchaseQty;
		this.UserId = UserId;
		this.ChannelId = ChannelId;
		this.SubChannelId = SubChannelId;
		this.UTC8TimeCreate = UTC8TimeCreate;
		this.Currency = Currency;
		this.PurchaseMode = PurchaseMode;
		this.UTC8TimeSettle = UTC8TimeSettle;
		this.TopicId = TopicId;
		this.DepositSilver = DepositSilver;
		this.ProfitSilver = ProfitSilver;
	}

	/**
	 * Copies the builder's current values into the final fields first, then passes the builder to
	 * the Message base through setBuilder so the base can take over what the builder holds beyond
	 * the declared fields. Reassigning builder fields afterwards does not reach this message.
	 */
	private BetSystemPurchase(Builder builder)
	{
		this(builder.TradeId, builder.PurchaseId, builder.PurchaseQty, builder.UserId, builder.ChannelId, builder.SubChannelId, builder.UTC8TimeCreate, builder.Currency, builder.PurchaseMode, builder.UTC8TimeSettle, builder.TopicId, builder.DepositSilver, builder.ProfitSilver);
		setBuilder(builder);
	}

	/**
	 * Each field is compared through the base class's two-argument equals, and the chain stops at
	 * the first mismatch; only the declared fields take part.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof BetSystemPurchase))
			return false;
		BetSystemPurchase other = (BetSystemPurchase) o;
		return equals(TradeId, other.TradeId)
			&& equals(PurchaseId, other.PurchaseId)
			&& equals(PurchaseQty, other.PurchaseQty)
			&& equals(UserId, other.UserId)
			&& equals(ChannelId, other.ChannelId)
			&& equals(SubChannelId, other.SubChannelId)
			&& equals(UTC8TimeCreate, other.UTC8TimeCreate)
			&& equals(Currency, other.Currency)
			&& equals(PurchaseMode, other.PurchaseMode)
			&& equals(UTC8TimeSettle, other.UTC8TimeSettle)
			&& equals(TopicId, other.TopicId)
			&& equals(DepositSilver, other.DepositSilver)
			&& equals(ProfitSilver, other.ProfitSilver);
	}

	/**
	 * Computes the hash lazily and caches it in the inherited hashCode field, with 0 meaning not
	 * yet computed. Each step multiplies the running total by 37 and adds the next field's hash in
	 * declaration order, a null field counting as 0; int overflow wraps silently. A message whose
	 * hash works out to 0 is recomputed on every call.
	 */
	@Override
	public int hashCode()
	{
		int result = hashCode;
		return result != 0 ? result : (hashCode = ((((((((((((TradeId != null ? TradeId.hashCode() : 0) * 37 + (PurchaseId != null ? PurchaseId.hashCode() : 0)) * 37 + (PurchaseQty != null ? PurchaseQty.hashCode() : 0)) * 37 + (UserId != null ? UserId.hashCode() : 0)) * 37 + (ChannelId != null ? ChannelId.hashCode() : 0)) * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0)) * 37 + (UTC8TimeCreate != null ? UTC8TimeCreate.hashCode() : 0)) * 37 + (Currency != null ? Currency.hashCode() : 0)) * 37 + (PurchaseMode != null ? PurchaseMode.hashCode() : 0)) * 37 + (UTC8TimeSettle != null ? UTC8TimeSettle.hashCode() : 0)) * 37 + (TopicId != null ? TopicId.hashCode() : 0)) * 37 + (DepositSilver != null ? DepositSilver.hashCode() : 0)) * 37 + (ProfitSilver != null ? ProfitSilver.hashCode() : 0));
	}

	/**
	 * Mutable, unsynchronized holder with one public field per message field; fields can be set
	 * directly or through the setters, which store without checks and return the builder for
	 * chaining.
	 */
	public static final class Builder extends Message.Builder<BetSystemPurchase>
	{

		public Integer TradeId;
		public Integer PurchaseId;
		public Integer PurchaseQty;
		public Integer UserId;
		public Integer ChannelId;
		public Integer SubChannelId;
		public String UTC8TimeCreate;
		public BetCurrency Currency;
		public PurchaseType PurchaseMode;
		public String UTC8TimeSettle;
		public Integer TopicId;
		public Integer DepositSilver;
		public Integer ProfitSilver;

		public Builder()
		{
		}

		/**
		 * Seeds the builder from an existing message for copy-and-modify; a null message returns
		 * right after super(message), leaving every field null as with the empty constructor.
		 */
		public Builder(BetSystemPurchase message)
		{
			super(message);
			if (message == null)
				return;
			this.TradeId = message.TradeId;
			this.PurchaseId = message.PurchaseId;
			this.PurchaseQty = message.PurchaseQty;
			this.UserId = message.UserId;
			this.ChannelId = message.ChannelId;
			this.SubChannelId = message.SubChannelId;
			this.UTC8TimeCreate = message.UTC8TimeCreate;
			this.Currency = message.Currency;
			this.PurchaseMode = message.PurchaseMode;
			this.UTC8TimeSettle = message.UTC8TimeSettle;
			this.TopicId = message.TopicId;
			this.DepositSilver = message.DepositSilver;
			this.ProfitSilver = message.ProfitSilver;
		}

		public Builder TradeId(Integer TradeId)
		{
			this.TradeId = TradeId;
			return this;
		}

		public Builder PurchaseId(Integer PurchaseId)
		{
			this.PurchaseId = PurchaseId;
			return this;
		}

		public Builder PurchaseQty(Integer PurchaseQty)
		{
			this.PurchaseQty = PurchaseQty;
			return this;
		}

		public Builder UserId(Integer UserId)
		{
			this.UserId = UserId;
			return this;
		}

		public Builder ChannelId(Integer ChannelId)
		{
			this.ChannelId = ChannelId;
			return this;
		}

		public Builder SubChannelId(Integer SubChannelId)
		{
			this.SubChannelId = SubChannelId;
			return this;
		}

		public Builder UTC8TimeCreate(String UTC8TimeCreate)
		{
			this.UTC8TimeCreate = UTC8TimeCreate;
			return this;
		}

		public Builder Currency(BetCurrency Currency)
		{
			this.Currency = Currency;
			return this;
		}

		public Builder PurchaseMode(PurchaseType PurchaseMode)
		{
			this.PurchaseMode = PurchaseMode;
			return this;
		}

		public Builder UTC8TimeSettle(String UTC8TimeSettle)
		{
			this.UTC8TimeSettle = UTC8TimeSettle;
			return this;
		}

		public Builder TopicId(Integer TopicId)
		{
			this.TopicId = TopicId;
			return this;
		}

		public Builder DepositSilver(Integer DepositSilver)
		{
			this.DepositSilver = DepositSilver;
			return this;
		}

		public Builder ProfitSilver(Integer ProfitSilver)
		{
			this.ProfitSilver = ProfitSilver;
			return this;
		}

		/**
		 * Each call makes a new message from the builder's current values, so one builder can
		 * produce several messages.
		 */
		@Override
		public BetSystemPurchase build()
		{
			return new BetSystemPurchase(this);
		}
	}

}
