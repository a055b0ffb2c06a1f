/*
 * Immutable Wire message with two optional fields, MinimumWins (tag 1, uint32) and Game (tag 2,
 * enum), created either through Builder or through the public constructor. Because neither field
 * is required, build() skips checkRequiredFields, and an empty builder yields a message whose
 * fields are both null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MatchMakingSchemeSettings extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither constructor applies these defaults, so an unset field stays null.
	 */
	public static final Integer DEFAULT_MINIMUMWINS = 0;
	public static final GameType DEFAULT_GAME = GameType.GAME_TYPE_NONE;

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer MinimumWins;

	@ProtoField(tag = 2, type = Datatype.ENUM)
	public final GameType Game;

	private MatchMakingSchemeSettings(Builder builder) {
		this(builder.MinimumWins, builder.Game);
		setBuilder(builder);
	}

	public MatchMakingSchemeSettings(Integer MinimumWins, GameType Game) {
		this.MinimumWins = MinimumWins;
		this.Game = Game;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MatchMakingSchemeSettings))
			return false;
		MatchMakingSchemeSettings o = (MatchMakingSchemeSettings) other;
		return equals(MinimumWins, o.MinimumWins) && equals(Game, o.Game);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: MinimumWins 3 with Game null gives 3, then 3 * 37 + 0 = 111. The result is
			// cached in the inherited hashCode field and is recomputed only while that field is 0.
			result = MinimumWins != null ? MinimumWins.hashCode() : 0;
			result = result * 37 + (Game != null ? Game.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MatchMakingSchemeSettings> {

		public Integer MinimumWins;
		public GameType Game;

		public Builder() {
		}

		public Builder(MatchMakingSchemeSettings message) {
			super(message);
			if (message == null)
				return;
			MinimumWins = message.MinimumWins;
			Game = message.Game;
		}

		public Builder MinimumWins(Integer MinimumWins) {
			this.MinimumWins = MinimumWins;
			return this;
		}

		public Builder Game(GameType Game) {
			this.Game = Game;
			return this;
		}

		@Override
		public MatchMakingSchemeSettings build() {
			return new MatchMakingSchemeSettings(this);
		}
	}
}
