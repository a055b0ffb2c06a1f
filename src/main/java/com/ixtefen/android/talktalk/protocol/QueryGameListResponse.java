/*
 * Answers a game-list query as an immutable Wire protobuf message holding an optional ctx string
 * and a repeated list of game names. Neither field is required, so build() goes straight to the
 * private constructor. The list passes through immutableCopyOf there, through copyOf when a
 * Builder is seeded from a message, and through checkForNulls when set on a Builder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class QueryGameListResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_CTX = "";
	public static final List<String> DEFAULT_GAME_LIST = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String ctx;

	@ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.STRING)
	public final List<String> game_list;

	public QueryGameListResponse(String ctx, List<String> game_list) {
		this.ctx = ctx;
		this.game_list = immutableCopyOf(game_list);
	}

	private QueryGameListResponse(Builder builder) {
		this(builder.ctx, builder.game_list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryGameListResponse))
			return false;
		QueryGameListResponse other = (QueryGameListResponse) o;
		return equals(ctx, other.ctx) && equals(game_list, other.game_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ctx != null ? ctx.hashCode() : 0;
			// A null list adds 1, the same as an empty list's own hash of 1, so the hash does not
			// tell those two apart. For example, ctx null with game_list ["a"] gives 31+97 = 128.
			result = result * 37 + (game_list != null ? game_list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<QueryGameListResponse> {

		public String ctx;
		public List<String> game_list;

		public Builder() {
		}

		public Builder(QueryGameListResponse message) {
			super(message);
			if (message == null)
				return;
			ctx = message.ctx;
			game_list = copyOf(message.game_list);
		}

		public Builder ctx(String ctx) {
			this.ctx = ctx;
			return this;
		}

		public Builder game_list(List<String> game_list) {
			// checkForNulls rejects a list containing a null name at the time it is set, before
			// build() is called.
			this.game_list = checkForNulls(game_list);
			return this;
		}

		@Override
		public QueryGameListResponse build() {
			return new QueryGameListResponse(this);
		}
	}

}
