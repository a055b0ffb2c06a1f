/*
 * Returns the channel ids found for a pattern lookup, as an immutable Wire protobuf message. It
 * holds a required ErrorCodeType result, a repeated UINT32 id list and an optional pattern string.
 * The list passes through immutableCopyOf in the constructor, through copyOf when a Builder is
 * seeded from a message, and through checkForNulls when set on a Builder. build() rejects a
 * builder without ErrorCode.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class QueryChannelIdResult extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorCodeType DEFAULT_ERRORCODE = ErrorCodeType.OK;
	/**
	 * The list default is an empty list. Each id is UINT32 held in a signed Integer, so ids of
	 * 2^31 or more read back as negative.
	 */
	public static final List<Integer> DEFAULT_CHANNELIDLIST = Collections.emptyList();
	public static final String DEFAULT_PATTERN = "";

	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
	public final ErrorCodeType ErrorCode;

	@ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.UINT32)
	public final List<Integer> ChannelIdList;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String pattern;

	public QueryChannelIdResult(ErrorCodeType ErrorCode, List<Integer> ChannelIdList,
			String pattern) {
		this.ErrorCode = ErrorCode;
		this.ChannelIdList = immutableCopyOf(ChannelIdList);
		this.pattern = pattern;
	}

	private QueryChannelIdResult(Builder builder) {
		this(builder.ErrorCode, builder.ChannelIdList, builder.pattern);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryChannelIdResult))
			return false;
		QueryChannelIdResult other = (QueryChannelIdResult) o;
		return equals(ErrorCode, other.ErrorCode) && equals(ChannelIdList, other.ChannelIdList)
				&& equals(pattern, other.pattern);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ErrorCode != null ? ErrorCode.hashCode() : 0;
			// A null list contributes 1 rather than 0. For example, ErrorCode null, ChannelIdList
			// [7] and pattern null give the list hash 31+7 = 38, then 38*37 = 1406.
			result = result * 37 + (ChannelIdList != null ? ChannelIdList.hashCode() : 1);
			result = result * 37 + (pattern != null ? pattern.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<QueryChannelIdResult> {

		public ErrorCodeType ErrorCode;
		public List<Integer> ChannelIdList;
		public String pattern;

		public Builder() {
		}

		public Builder(QueryChannelIdResult message) {
			super(message);
			if (message == null)
				return;
			ErrorCode = message.ErrorCode;
			ChannelIdList = copyOf(message.ChannelIdList);
			pattern = message.pattern;
		}

		public Builder ErrorCode(ErrorCodeType ErrorCode) {
			this.ErrorCode = ErrorCode;
			return this;
		}

		public Builder ChannelIdList(List<Integer> ChannelIdList) {
			// checkForNulls rejects a list that holds a null element, so that mistake is caught
			// when the list is set on the builder.
			this.ChannelIdList = checkForNulls(ChannelIdList);
			return this;
		}

		public Builder pattern(String pattern) {
			this.pattern = pattern;
			return this;
		}

		@Override
		public QueryChannelIdResult build() {
			checkRequiredFields();
			return new QueryChannelIdResult(this);
		}
	}

	public enum ErrorCodeType implements ProtoEnum {
		/**
		 * The wire numbers equal the ordinals here. OK, at 0, is also the default result code.
		 */
		OK(0), NoQueryResult(1), SystemError(2);

		private final int value;

		private ErrorCodeType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

}
