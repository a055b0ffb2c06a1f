/*
 * Describes one slot as an immutable Wire message with five tagged fields, of which only SlotId
 * (tag 1) is required. MatchMakingActionResponse carries a repeated list of these under its tag 7.
 * Builder collects values through chainable setters, and build() checks the required field before
 * handing itself to the private constructor. The public constructor assigns its arguments without
 * that check, and equals and hashCode cover all five fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MatchMakingSlot extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * No constructor applies these defaults, so an optional field left unset stays null.
	 */
	public static final Integer DEFAULT_SLOTID = 0;
	public static final GamePosition DEFAULT_POSITIONID = GamePosition.GAME_POS_NONE;
	public static final Boolean DEFAULT_DISABLED = false;
	public static final Integer DEFAULT_USERID = 0;
	public static final String DEFAULT_GAMEINFO = "";

	/**
	 * Required field: build() refuses a builder whose SlotId is null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer SlotId;

	@ProtoField(tag = 2, type = Datatype.ENUM)
	public final GamePosition PositionId;

	@ProtoField(tag = 3, type = Datatype.BOOL)
	public final Boolean Disabled;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String GameInfo;

	/**
	 * Only build() reaches this. It sets all fields first and then passes the builder to
	 * setBuilder.
	 */
	private MatchMakingSlot(Builder builder) {
		this(builder.SlotId, builder.PositionId, builder.Disabled, builder.UserId, builder.GameInfo);
		setBuilder(builder);
	}

	public MatchMakingSlot(Integer SlotId, GamePosition PositionId, Boolean Disabled, Integer UserId, String GameInfo) {
		this.SlotId = SlotId;
		this.PositionId = PositionId;
		this.Disabled = Disabled;
		this.UserId = UserId;
		this.GameInfo = GameInfo;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MatchMakingSlot))
			return false;
		MatchMakingSlot o = (MatchMakingSlot) other;
		return equals(SlotId, o.SlotId) && equals(PositionId, o.PositionId) && equals(Disabled, o.Disabled)
				&& equals(UserId, o.UserId) && equals(GameInfo, o.GameInfo);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: SlotId 2 with every other field null folds as 2, 74, 2738, 101306, 3748322.
			// That value is then cached in the inherited hashCode field.
			result = SlotId != null ? SlotId.hashCode() : 0;
			result = result * 37 + (PositionId != null ? PositionId.hashCode() : 0);
			result = result * 37 + (Disabled != null ? Disabled.hashCode() : 0);
			result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
			result = result * 37 + (GameInfo != null ? GameInfo.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MatchMakingSlot> {

		public Integer SlotId;
		public GamePosition PositionId;
		public Boolean Disabled;
		public Integer UserId;
		public String GameInfo;

		public Builder() {
		}

		/**
		 * A null source skips the copies and leaves every field null.
		 */
		public Builder(MatchMakingSlot message) {
			super(message);
			if (message == null)
				return;
			SlotId = message.SlotId;
			PositionId = message.PositionId;
			Disabled = message.Disabled;
			UserId = message.UserId;
			GameInfo = message.GameInfo;
		}

		public Builder SlotId(Integer SlotId) {
			this.SlotId = SlotId;
			return this;
		}

		public Builder PositionId(GamePosition PositionId) {
			this.PositionId = PositionId;
			return this;
		}

		public Builder Disabled(Boolean Disabled) {
			this.Disabled = Disabled;
			return this;
		}

		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}

		public Builder GameInfo(String GameInfo) {
			this.GameInfo = GameInfo;
			return this;
		}

		@Override
		public MatchMakingSlot build() {
			// Stops before construction when SlotId is unset.
			checkRequiredFields();
			return new MatchMakingSlot(this);
		}
	}
}
