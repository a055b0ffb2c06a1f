/*
 * Immutable Wire protobuf message holding the outcome of a bet topic: topic and result ids, a
 * validity flag, the winning event id and a result time string. Instances come either from
 * Builder.build(), which routes through the private constructor and hands the builder to the base
 * class, or from the public constructor directly. equals and hashCode cover all five fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BetSystemResult extends Message
{
	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TOPICID = 0;
	public static final Integer DEFAULT_RESULTID = 0;
	/**
	 * Fallback for readers when Valid is null; the constructors never substitute it, so an unset
	 * flag stays null rather than false.
	 */
	public static final Boolean DEFAULT_VALID = false;
	public static final Integer DEFAULT_WINEVENTID = 0;
	public static final String DEFAULT_UTC8TIMERESULT = "";

	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer TopicId;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer ResultId;

	@ProtoField(tag = 3, type = Message.Datatype.BOOL)
	public final Boolean Valid;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer WinEventId;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String UTC8TimeResult;

	public BetSystemResult(Integer TopicId, Integer ResultId, Boolean Valid, Integer WinEventId, String UTC8TimeResult)
	{
		this.TopicId = TopicId;
		this.ResultId = ResultId;
		this.Valid = Valid;
		this.WinEventId = WinEventId;
		this.UTC8TimeResult = UTC8TimeResult;
	}

	/**
	 * Snapshots the builder's values into the final fields before setBuilder runs, so later
	 * builder changes leave this message unchanged.
	 */
	private BetSystemResult(Builder builder)
	{
		this(builder.TopicId, builder.ResultId, builder.Valid, builder.WinEventId, builder.UTC8TimeResult);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof BetSystemResult))
			return false;
		BetSystemResult other = (BetSystemResult) o;
		return equals(TopicId, other.TopicId)
			&& equals(ResultId, other.ResultId)
			&& equals(Valid, other.Valid)
			&& equals(WinEventId, other.WinEventId)
			&& equals(UTC8TimeResult, other.UTC8TimeResult);
	}

	/**
	 * Cached hash folded as total*37 plus each field's hash in declaration order, null counting as
	 * 0. With TopicId 1 and everything else null the running total goes 1, 37, 1369, 50653, then
	 * 1874161, which is stored; a result of 0 is never cached and is recomputed on each call.
	 */
	@Override
	public int hashCode()
	{
		int result = hashCode;
		return result != 0 ? result : (hashCode = ((((TopicId != null ? TopicId.hashCode() : 0) * 37 + (ResultId != null ? ResultId.hashCode() : 0)) * 37 + (Valid != null ? Valid.hashCode() : 0)) * 37 + (WinEventId != null ? WinEventId.hashCode() : 0)) * 37 + (UTC8TimeResult != null ? UTC8TimeResult.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<BetSystemResult>
	{

		public Integer TopicId;
		public Integer ResultId;
		public Boolean Valid;
		public Integer WinEventId;
		public String UTC8TimeResult;

		public Builder()
		{
		}

		/**
		 * Copies an existing result for editing; a null message stops right after super(message)
		 * and leaves all fields null.
		 */
		public Builder(BetSystemResult message)
		{
			super(message);
			if (message == null)
				return;
			this.TopicId = message.TopicId;
			this.ResultId = message.ResultId;
			this.Valid = message.Valid;
			this.WinEventId = message.WinEventId;
			this.UTC8TimeResult = message.UTC8TimeResult;
		}

		public Builder TopicId(Integer TopicId)
		{
			this.TopicId = TopicId;
			return this;
		}

		public Builder ResultId(Integer ResultId)
		{
			this.ResultId = ResultId;
			return this;
		}

		public Builder Valid(Boolean Valid)
		{
			this.Valid = Valid;
			return this;
		}

		public Builder WinEventId(Integer WinEventId)
		{
			this.WinEventId = WinEventId;
			return this;
		}

		public Builder UTC8TimeResult(String UTC8TimeResult)
		{
			this.UTC8TimeResult = UTC8TimeResult;
			return this;
		}

		/**
		 * Returns a new message on each call, taken from the builder's current values.
		 */
		@Override
		public BetSystemResult build()
		{
			return new BetSystemResult(this);
		}
	}

}
