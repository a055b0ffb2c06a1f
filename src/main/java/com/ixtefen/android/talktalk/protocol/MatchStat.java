/*
 * Immutable Wire message with four uint32 fields: a required type (tag 1) and optional wins, losts
 * and leaves. Builder gathers the values, and build() verifies that type is set before
 * constructing. The public constructor assigns its four arguments directly without that check.
 * Unset optional fields stay null instead of taking the DEFAULT_ zeros.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MatchStat extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_WINS = 0;
	public static final Integer DEFAULT_LOSTS = 0;
	public static final Integer DEFAULT_LEAVES = 0;

	/**
	 * This is the only field build() insists on.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer type;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer wins;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer losts;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer leaves;

	private MatchStat(Builder builder) {
		this(builder.type, builder.wins, builder.losts, builder.leaves);
		setBuilder(builder);
	}

	/**
	 * Takes the values as given, so a null type is accepted when this constructor is used instead
	 * of the builder.
	 */
	public MatchStat(Integer type, Integer wins, Integer losts, Integer leaves) {
		this.type = type;
		this.wins = wins;
		this.losts = losts;
		this.leaves = leaves;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MatchStat))
			return false;
		MatchStat o = (MatchStat) other;
		// All four fields must match. The cached hash is not compared.
		return equals(type, o.type) && equals(wins, o.wins) && equals(losts, o.losts) && equals(leaves, o.leaves);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: type 1, wins 2, losts 0, leaves 0 fold as 1, 39, 1443, 53391, and the final
			// value is cached in the inherited hashCode field.
			result = type != null ? type.hashCode() : 0;
			result = result * 37 + (wins != null ? wins.hashCode() : 0);
			result = result * 37 + (losts != null ? losts.hashCode() : 0);
			result = result * 37 + (leaves != null ? leaves.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MatchStat> {

		public Integer type;
		public Integer wins;
		public Integer losts;
		public Integer leaves;

		public Builder() {
		}

		public Builder(MatchStat message) {
			super(message);
			if (message == null)
				return;
			type = message.type;
			wins = message.wins;
			losts = message.losts;
			leaves = message.leaves;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder wins(Integer wins) {
			this.wins = wins;
			return this;
		}

		public Builder losts(Integer losts) {
			this.losts = losts;
			return this;
		}

		public Builder leaves(Integer leaves) {
			this.leaves = leaves;
			return this;
		}

		@Override
		public MatchStat build() {
			// Refuses a builder with no type before any message is created.
			checkRequiredFields();
			return new MatchStat(this);
		}
	}
}
