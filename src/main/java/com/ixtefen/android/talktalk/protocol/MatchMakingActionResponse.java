/*
 * Holds one match-making action response as an immutable Wire protobuf message with ten tagged
 * fields. Action is the only required field, and SlotList is a repeated list of MatchMakingSlot.
 * Instances come from Builder, whose build() checks the required field and then passes itself to
 * the private constructor, or from the public constructor, which does no such check. A field that
 * is never set stays null, because no constructor here applies the DEFAULT_ constants. equals and
 * hashCode cover every field, and MatchMakingError supplies the numeric codes for ErrorCode.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MatchMakingActionResponse extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are defaults for the optional fields, but nothing in this class substitutes them, so
	 * an unset field stays null rather than taking the value listed here.
	 */
	public static final MatchMakingAction DEFAULT_ACTION = MatchMakingAction.MM_ACTION_SELMAP;
	public static final GameMap DEFAULT_MAPID = GameMap.GAME_MAP_NONE;
	public static final Integer DEFAULT_SLOTID = 0;
	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_ENABLESUBCHANNELID = 0;
	public static final Boolean DEFAULT_DISABLESUBCHANNELID = false;
	public static final List<MatchMakingSlot> DEFAULT_SLOTLIST = Collections.emptyList();
	public static final MatchMakingError DEFAULT_ERRORCODE = MatchMakingError.MM_ERROR_NONE;
	public static final String DEFAULT_GAMEINFO = "";
	public static final Integer DEFAULT_MINIMUMWINS = 0;

	/**
	 * Tag 1 is the only required field, and build() refuses a builder whose Action is null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
	public final MatchMakingAction Action;

	@ProtoField(tag = 2, type = Datatype.ENUM)
	public final GameMap MapId;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer SlotId;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer EnableSubChannelId;

	@ProtoField(tag = 6, type = Datatype.BOOL)
	public final Boolean DisableSubChannelId;

	/**
	 * Repeated field of nested MatchMakingSlot messages under tag 7; the constructor stores it
	 * through immutableCopyOf rather than keeping the caller's list.
	 */
	@ProtoField(label = Label.REPEATED, messageType = MatchMakingSlot.class, tag = 7)
	public final List<MatchMakingSlot> SlotList;

	@ProtoField(tag = 8, type = Datatype.ENUM)
	public final MatchMakingError ErrorCode;

	@ProtoField(tag = 9, type = Datatype.STRING)
	public final String GameInfo;

	@ProtoField(tag = 10, type = Datatype.UINT32)
	public final Integer MinimumWins;

	/**
	 * Only build() calls this. It fills every field through the public constructor and then calls
	 * setBuilder, once all fields are assigned.
	 */
	private MatchMakingActionResponse(Builder builder) {
		this(builder.Action, builder.MapId, builder.SlotId, builder.UserId, builder.EnableSubChannelId,
				builder.DisableSubChannelId, builder.SlotList, builder.ErrorCode, builder.GameInfo, builder.MinimumWins);
		setBuilder(builder);
	}

	/**
	 * Assigns each argument as given, except SlotList. No required-field check runs here, so a
	 * direct call with a null Action succeeds.
	 */
	public MatchMakingActionResponse(MatchMakingAction Action, GameMap MapId, Integer SlotId, Integer UserId,
			Integer EnableSubChannelId, Boolean DisableSubChannelId, List<MatchMakingSlot> SlotList,
			MatchMakingError ErrorCode, String GameInfo, Integer MinimumWins) {
		this.Action = Action;
		this.MapId = MapId;
		this.SlotId = SlotId;
		this.UserId = UserId;
		this.EnableSubChannelId = EnableSubChannelId;
		this.DisableSubChannelId = DisableSubChannelId;
		this.SlotList = immutableCopyOf(SlotList);
		this.ErrorCode = ErrorCode;
		this.GameInfo = GameInfo;
		this.MinimumWins = MinimumWins;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MatchMakingActionResponse))
			return false;
		MatchMakingActionResponse o = (MatchMakingActionResponse) other;
		// Compares all ten fields pairwise with the two-argument equals helper from Message. The
		// cached hash takes no part in the comparison.
		return equals(Action, o.Action) && equals(MapId, o.MapId) && equals(SlotId, o.SlotId)
				&& equals(UserId, o.UserId) && equals(EnableSubChannelId, o.EnableSubChannelId)
				&& equals(DisableSubChannelId, o.DisableSubChannelId) && equals(SlotList, o.SlotList)
				&& equals(ErrorCode, o.ErrorCode) && equals(GameInfo, o.GameInfo)
				&& equals(MinimumWins, o.MinimumWins);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, with 0 meaning "not computed yet",
		// so a message whose hash really is 0 is recomputed on every call. Each field folds in as
		// result * 37 + its hash, and a null field counts as 0.
		int result = hashCode;
		if (result == 0) {
			result = Action != null ? Action.hashCode() : 0;
			result = result * 37 + (MapId != null ? MapId.hashCode() : 0);
			result = result * 37 + (SlotId != null ? SlotId.hashCode() : 0);
			result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
			result = result * 37 + (EnableSubChannelId != null ? EnableSubChannelId.hashCode() : 0);
			result = result * 37 + (DisableSubChannelId != null ? DisableSubChannelId.hashCode() : 0);
			// A null SlotList contributes 1 rather than 0. An empty list also hashes to 1 under
			// the List contract, so null and empty give the same hash.
			result = result * 37 + (SlotList != null ? SlotList.hashCode() : 1);
			result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
			result = result * 37 + (GameInfo != null ? GameInfo.hashCode() : 0);
			result = result * 37 + (MinimumWins != null ? MinimumWins.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable counterpart with public fields and chainable setters. Nothing is validated until
	 * build().
	 */
	public static final class Builder extends Message.Builder<MatchMakingActionResponse> {

		public MatchMakingAction Action;
		public GameMap MapId;
		public Integer SlotId;
		public Integer UserId;
		public Integer EnableSubChannelId;
		public Boolean DisableSubChannelId;
		public List<MatchMakingSlot> SlotList;
		public MatchMakingError ErrorCode;
		public String GameInfo;
		public Integer MinimumWins;

		public Builder() {
		}

		public Builder(MatchMakingActionResponse message) {
			super(message);
			// With a null source the field copies are skipped, and every field stays null.
			if (message == null)
				return;
			Action = message.Action;
			MapId = message.MapId;
			SlotId = message.SlotId;
			UserId = message.UserId;
			EnableSubChannelId = message.EnableSubChannelId;
			DisableSubChannelId = message.DisableSubChannelId;
			// SlotList goes through copyOf, while the other fields take the message's references
			// directly.
			SlotList = copyOf(message.SlotList);
			ErrorCode = message.ErrorCode;
			GameInfo = message.GameInfo;
			MinimumWins = message.MinimumWins;
		}

		public Builder Action(MatchMakingAction Action) {
			this.Action = Action;
			return this;
		}

		public Builder MapId(GameMap MapId) {
			this.MapId = MapId;
			return this;
		}

		public Builder SlotId(Integer SlotId) {
			this.SlotId = SlotId;
			return this;
		}

		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}

		public Builder EnableSubChannelId(Integer EnableSubChannelId) {
			this.EnableSubChannelId = EnableSubChannelId;
			return this;
		}

		public Builder DisableSubChannelId(Boolean DisableSubChannelId) {
			this.DisableSubChannelId = DisableSubChannelId;
			return this;
		}

		public Builder SlotList(List<MatchMakingSlot> SlotList) {
			// checkForNulls runs when the list is set, so a bad list is caught here rather than at
			// build().
			this.SlotList = checkForNulls(SlotList);
			return this;
		}

		public Builder ErrorCode(MatchMakingError ErrorCode) {
			this.ErrorCode = ErrorCode;
			return this;
		}

		public Builder GameInfo(String GameInfo) {
			this.GameInfo = GameInfo;
			return this;
		}

		public Builder MinimumWins(Integer MinimumWins) {
			this.MinimumWins = MinimumWins;
			return this;
		}

		@Override
		public MatchMakingActionResponse build() {
			// Fails before construction if Action is unset, so this path never yields a response
			// without tag 1.
			checkRequiredFields();
			return new MatchMakingActionResponse(this);
		}
	}

	/**
	 * These are the error codes for tag 8. getValue returns the number used on the wire; for
	 * example, MM_KICK_FAIL encodes as 6.
	 */
	public enum MatchMakingError implements ProtoEnum {

		MM_ERROR_NONE(0),

		MM_JOIN_FAIL(1),

		MM_GO_SUBCHANNEL_NOT_EXIST(2),

		MM_GO_NO_AUTH_USER(3),

		MM_OP_NOT_ALLOW(4),

		MM_SELMAP_FAIL(5),

		MM_KICK_FAIL(6),

		MM_ILLIEGAL_ACTION(7);

		private final int value;

		private MatchMakingError(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

}
