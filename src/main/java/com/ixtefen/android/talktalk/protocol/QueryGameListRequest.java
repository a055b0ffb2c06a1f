/*
 * Asks for the game list, as an immutable Wire protobuf message carrying one optional ctx string.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryGameListRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_CTX = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String ctx;

	public QueryGameListRequest(String ctx) {
		this.ctx = ctx;
	}

	private QueryGameListRequest(Builder builder) {
		this(builder.ctx);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryGameListRequest))
			return false;
		QueryGameListRequest other = (QueryGameListRequest) o;
		return equals(ctx, other.ctx);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ctx != null ? ctx.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<QueryGameListRequest> {

		public String ctx;

		public Builder() {
		}

		public Builder(QueryGameListRequest message) {
			super(message);
			if (message == null)
				return;
			ctx = message.ctx;
		}

		public Builder ctx(String ctx) {
			this.ctx = ctx;
			return this;
		}

		/**
		 * No field is REQUIRED, so build() skips checkRequiredFields. An empty Builder yields a
		 * message whose ctx is null, and its hash is then 0 and is recomputed on every call.
		 */
		@Override
		public QueryGameListRequest build() {
			return new QueryGameListRequest(this);
		}
	}

}
