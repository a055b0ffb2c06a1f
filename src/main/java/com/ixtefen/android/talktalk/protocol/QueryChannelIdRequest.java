/*
 * Sends a text pattern for looking up channel ids, as an immutable Wire protobuf message holding
 * one required string. Builder.build() rejects the builder while pattern is null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryChannelIdRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_PATTERN = "";

	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
	public final String pattern;

	/**
	 * Unlike build(), this constructor does not check the required field, so a message with a null
	 * pattern can be made this way.
	 */
	public QueryChannelIdRequest(String pattern) {
		this.pattern = pattern;
	}

	private QueryChannelIdRequest(Builder builder) {
		this(builder.pattern);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryChannelIdRequest))
			return false;
		QueryChannelIdRequest other = (QueryChannelIdRequest) o;
		return equals(pattern, other.pattern);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash is the pattern's String hash, cached on first use. For example, "a" gives
			// 97. A null pattern gives 0 and is recomputed on every call.
			result = pattern != null ? pattern.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<QueryChannelIdRequest> {

		public String pattern;

		public Builder() {
		}

		public Builder(QueryChannelIdRequest message) {
			super(message);
			if (message == null)
				return;
			pattern = message.pattern;
		}

		public Builder pattern(String pattern) {
			this.pattern = pattern;
			return this;
		}

		@Override
		public QueryChannelIdRequest build() {
			checkRequiredFields();
			return new QueryChannelIdRequest(this);
		}
	}

}
