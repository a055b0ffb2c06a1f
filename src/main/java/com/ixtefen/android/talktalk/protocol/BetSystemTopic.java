/*
 * Immutable Wire protobuf message describing a bet topic: its id and description text, the
 * creating user and channel ids, three time strings for creation, settlement and clearing, and a
 * silver total. The Builder collects values through chaining setters, and build() passes them
 * through the private constructor, which also hands the builder to the base class;
 * Builder(BetSystemTopic) copies a message back for editing. equals and hashCode use all nine
 * fields, and the hash is cached after its first nonzero computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BetSystemTopic extends Message
{
	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TOPICID = 0;
	public static final String DEFAULT_TOPICDESC = "";
	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_CHANNELID = 0;
	public static final Integer DEFAULT_SUBCHANNELID = 0;
	public static final String DEFAULT_UTC8TIMECREATE = "";
	public static final String DEFAULT_UTC8TIMESETTLE = "";
	public static final String DEFAULT_UTC8TIMECLEAR = "";
	/**
	 * Long rather than Integer because ProfitSilver here is UINT64, unlike the UINT32 ProfitSilver
	 * in BetSystemPurchase; code moving values between the two has to widen or narrow explicitly.
	 */
	public static final Long DEFAULT_PROFITSILVER = 0L;

	/**
	 * UINT32 held in a signed Integer, so ids above 2147483647 read back as negative; the same
	 * applies to UserId, ChannelId and SubChannelId.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer TopicId;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String TopicDesc;

	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer ChannelId;

	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer SubChannelId;

	/**
	 * The three time fields are plain strings; nothing here parses them or checks their order.
	 */
	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String UTC8TimeCreate;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String UTC8TimeSettle;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public final String UTC8TimeClear;

	/**
	 * Unsigned 64-bit on the wire but a signed Long in Java, so values at or above 2^63 appear
	 * negative.
	 */
	@ProtoField(tag = 9, type = Message.Datatype.UINT64)
	public final Long ProfitSilver;

	/**
	 * Direct constructor; stores each argument as passed, nulls included, and does not call
	 * setBuilder.
	 */
	public BetSystemTopic(Integer TopicId, String TopicDesc, Integer UserId, Integer ChannelId, Integer SubChannelId, String UTC8TimeCreate, String UTC8TimeSettle, String UTC8TimeClear, Long ProfitSilver)
	{
		this.TopicId = TopicId;
		this.TopicDesc = TopicDesc;
		this.UserId = UserId;
		this.ChannelId = ChannelId;
		this.SubChannelId = SubChannelId;
		this.UTC8TimeCreate = UTC8TimeCreate;
		this.UTC8TimeSettle = UTC8TimeSettle;
		this.UTC8TimeClear = UTC8TimeClear;
		this.ProfitSilver = ProfitSilver;
	}

	/**
	 * Copies builder values into the final fields before setBuilder, so reassigning builder fields
	 * later leaves this message unchanged.
	 */
	private BetSystemTopic(Builder builder)
	{
		this(builder.TopicId, builder.TopicDesc, builder.UserId, builder.ChannelId, builder.SubChannelId, builder.UTC8TimeCreate, builder.UTC8TimeSettle, builder.UTC8TimeClear, builder.ProfitSilver);
		setBuilder(builder);
	}

	/**
	 * Field-by-field comparison through the base class's two-argument equals, stopping at the
	 * first field that differs.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof BetSystemTopic))
			return false;
		BetSystemTopic other = (BetSystemTopic) o;
		return equals(TopicId, other.TopicId)
			&& equals(TopicDesc, other.TopicDesc)
			&& equals(UserId, other.UserId)
			&& equals(ChannelId, other.ChannelId)
			&& equals(SubChannelId, other.SubChannelId)
			&& equals(UTC8TimeCreate, other.UTC8TimeCreate)
			&& equals(UTC8TimeSettle, other.UTC8TimeSettle)
			&& equals(UTC8TimeClear, other.UTC8TimeClear)
			&& equals(ProfitSilver, other.ProfitSilver);
	}

	/**
	 * Folds fields in declaration order as total*37 plus the field's hash, null as 0, and stores
	 * the result in the inherited hashCode field; 0 doubles as not computed, so a zero hash is
	 * recomputed on each call. With only ProfitSilver set to 5L, the first eight steps stay 0 and
	 * the last gives 0*37 + 5 = 5.
	 */
	@Override
	public int hashCode()
	{
		int result = hashCode;
		return result != 0 ? result : (hashCode = ((((((((TopicId != null ? TopicId.hashCode() : 0) * 37 + (TopicDesc != null ? TopicDesc.hashCode() : 0)) * 37 + (UserId != null ? UserId.hashCode() : 0)) * 37 + (ChannelId != null ? ChannelId.hashCode() : 0)) * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0)) * 37 + (UTC8TimeCreate != null ? UTC8TimeCreate.hashCode() : 0)) * 37 + (UTC8TimeSettle != null ? UTC8TimeSettle.hashCode() : 0)) * 37 + (UTC8TimeClear != null ? UTC8TimeClear.hashCode() : 0)) * 37 + (ProfitSilver != null ? ProfitSilver.hashCode() : 0));
	}

	/**
	 * Mutable, unsynchronized builder; its public fields may be set directly or through the
	 * setters, which do no validation and return the builder for chaining.
	 */
	public static final class Builder extends Message.Builder<BetSystemTopic>
	{

		public Integer TopicId;
		public String TopicDesc;
		public Integer UserId;
		public Integer ChannelId;
		public Integer SubChannelId;
		public String UTC8TimeCreate;
		public String UTC8TimeSettle;
		public String UTC8TimeClear;
		public Long ProfitSilver;

		public Builder()
		{
		}

		/**
		 * A null message leaves every field null after super(message), matching the empty builder.
		 */
		public Builder(BetSystemTopic message)
		{
			super(message);
			if (message == null)
				return;
			this.TopicId = message.TopicId;
			this.TopicDesc = message.TopicDesc;
			this.UserId = message.UserId;
			this.ChannelId = message.ChannelId;
			this.SubChannelId = message.SubChannelId;
			this.UTC8TimeCreate = message.UTC8TimeCreate;
			this.UTC8TimeSettle = message.UTC8TimeSettle;
			this.UTC8TimeClear = message.UTC8TimeClear;
			this.ProfitSilver = message.ProfitSilver;
		}

		public Builder TopicId(Integer TopicId)
		{
			this.TopicId = TopicId;
			return this;
		}

		public Builder TopicDesc(String TopicDesc)
		{
			this.TopicDesc = TopicDesc;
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

		public Builder UTC8TimeSettle(String UTC8TimeSettle)
		{
			this.UTC8TimeSettle = UTC8TimeSettle;
			return this;
		}

		public Builder UTC8TimeClear(String UTC8TimeClear)
		{
			this.UTC8TimeClear = UTC8TimeClear;
			return this;
		}

		public Builder ProfitSilver(Long ProfitSilver)
		{
			this.ProfitSilver = ProfitSilver;
			return this;
		}

		/**
		 * Builds a fresh message on each call from the builder's current values.
		 */
		@Override
		public BetSystemTopic build()
		{
			return new BetSystemTopic(this);
		}
	}

}
