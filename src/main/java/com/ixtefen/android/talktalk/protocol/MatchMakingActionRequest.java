/*
 * Defines an immutable Wire protobuf message for a matchmaking action on a subchannel. The
 * subchannel id and a MatchMakingAction are required, and the rest are optional: a map, a slot, a
 * user, subchannel enable/disable settings, a repeated MatchMakingSlot list, a game-info string
 * and a minimum-wins count. The Builder collects values, and its build() checks both required
 * fields before passing itself to a private constructor. equals and hashCode cover all ten fields,
 * and the hash is cached after first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MatchMakingActionRequest extends Message {
    public static final String DEFAULT_GAMEINFO = "";
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    /**
     * MM_ACTION_SELMAP is the entry numbered 1. Like the other defaults, it is never applied by
     * the constructors, so an unset Action stays null.
     */
    public static final MatchMakingAction DEFAULT_ACTION = MatchMakingAction.MM_ACTION_SELMAP;
    public static final GameMap DEFAULT_MAPID = GameMap.GAME_MAP_NONE;
    public static final Integer DEFAULT_SLOTID = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_ENABLESUBCHANNELID = 0;
    public static final Boolean DEFAULT_DISABLESUBCHANNELID = false;
    /**
     * The slot-list default is an empty list rather than null.
     */
    public static final List<MatchMakingSlot> DEFAULT_SLOTLIST = Collections.emptyList();
    public static final Integer DEFAULT_MINIMUMWINS = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer SubChannelId;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.ENUM)
    public final MatchMakingAction Action;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final GameMap MapId;
    /**
     * These UINT32 fields are held as Integer, so any value above Integer.MAX_VALUE reads as
     * negative.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer SlotId;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer UserId;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer EnableSubChannelId;
    @ProtoField(tag = 7, type = Message.Datatype.BOOL)
    public final Boolean DisableSubChannelId;
    /**
     * A repeated field, so it holds a List; messageType names the element class.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = MatchMakingSlot.class, tag = 8)
    public final List<MatchMakingSlot> SlotList;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String GameInfo;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer MinimumWins;

    public MatchMakingActionRequest(Integer SubChannelId, MatchMakingAction Action, GameMap MapId, Integer SlotId, Integer UserId, Integer EnableSubChannelId, Boolean DisableSubChannelId, List<MatchMakingSlot> SlotList, String GameInfo, Integer MinimumWins) {
        this.SubChannelId = SubChannelId;
        this.Action = Action;
        this.MapId = MapId;
        this.SlotId = SlotId;
        this.UserId = UserId;
        this.EnableSubChannelId = EnableSubChannelId;
        this.DisableSubChannelId = DisableSubChannelId;
        // SlotList is the only field passed through the inherited immutableCopyOf helper instead
        // of being assigned directly.
        this.SlotList = immutableCopyOf(SlotList);
        this.GameInfo = GameInfo;
        this.MinimumWins = MinimumWins;
    }

    private MatchMakingActionRequest(Builder builder) {
        this(builder.SubChannelId, builder.Action, builder.MapId, builder.SlotId, builder.UserId, builder.EnableSubChannelId, builder.DisableSubChannelId, builder.SlotList, builder.GameInfo, builder.MinimumWins);
        setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MatchMakingActionRequest)) {
            return false;
        }
        MatchMakingActionRequest other = (MatchMakingActionRequest) o;
        // Every field, the slot list included, is compared through the inherited equals helper,
        // and all ten fields must match.
        if (equals(this.SubChannelId, other.SubChannelId) && equals(this.Action, other.Action) && equals(this.MapId, other.MapId) && equals(this.SlotId, other.SlotId) && equals(this.UserId, other.UserId) && equals(this.EnableSubChannelId, other.EnableSubChannelId) && equals(this.DisableSubChannelId, other.DisableSubChannelId) && equals(this.SlotList, other.SlotList) && equals(this.GameInfo, other.GameInfo) && equals(this.MinimumWins, other.MinimumWins)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached value of 0 counts as not yet computed, so a hash that works out to 0 is
        // recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int result = 0;
        // Starts the same hash = hash * 37 + fieldHash fold, with null adding 0. For example,
        // SubChannelId = 5 and an Action hashing to a give (5 * 37 + a) * 37, and each later field
        // multiplies the running value by 37 again.
        int hashCode2 = ((this.Action != null ? this.Action.hashCode() : 0) + ((this.SubChannelId != null ? this.SubChannelId.hashCode() : 0) * 37)) * 37;
        hashCode = (this.MapId != null ? this.MapId.hashCode() : 0) + hashCode2;
        hashCode2 = (this.SlotId != null ? this.SlotId.hashCode() : 0) + (hashCode * 37);
        hashCode = (this.UserId != null ? this.UserId.hashCode() : 0) + (hashCode2 * 37);
        hashCode2 = (this.EnableSubChannelId != null ? this.EnableSubChannelId.hashCode() : 0) + (hashCode * 37);
        hashCode = (this.DisableSubChannelId != null ? this.DisableSubChannelId.hashCode() : 0) + (hashCode2 * 37);
        // A null SlotList adds 1 rather than 0, the same value List.hashCode gives an empty list,
        // so a null list and an empty list hash alike.
        hashCode2 = ((this.SlotList != null ? this.SlotList.hashCode() : 1) + (hashCode * 37)) * 37;
        hashCode = (this.GameInfo != null ? this.GameInfo.hashCode() : 0) + hashCode2;
        if (this.MinimumWins != null) {
            result = this.MinimumWins.hashCode();
        }
        result = (hashCode * 37) + result;
        this.hashCode = result;
        return result;
    }

    /**
     * Mutable staging area for the request. Setters return this for chaining, and nothing is
     * checked until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<MatchMakingActionRequest> {
        public MatchMakingAction Action;
        public Boolean DisableSubChannelId;
        public Integer EnableSubChannelId;
        public GameMap MapId;
        public Integer MinimumWins;
        public String GameInfo;
        public Integer SlotId;
        public List<MatchMakingSlot> SlotList;
        public Integer SubChannelId;
        public Integer UserId;

        public Builder() {
        }

        public Builder(MatchMakingActionRequest message) {
            super(message);
            if (message != null) {
                this.SubChannelId = message.SubChannelId;
                this.Action = message.Action;
                this.MapId = message.MapId;
                this.SlotId = message.SlotId;
                this.UserId = message.UserId;
                this.EnableSubChannelId = message.EnableSubChannelId;
                this.DisableSubChannelId = message.DisableSubChannelId;
                // Only the slot list goes through copyOf; every other field is assigned as-is from
                // the source message.
                this.SlotList = copyOf(message.SlotList);
                this.GameInfo = message.GameInfo;
                this.MinimumWins = message.MinimumWins;
            }
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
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
            // checkForNulls checks the list's elements for nulls before storing it. Assigning the
            // public SlotList field directly skips this check.
            this.SlotList = checkForNulls(SlotList);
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

        /**
         * checkRequiredFields fails the build when SubChannelId or Action, the two REQUIRED
         * fields, is null.
         */
        public MatchMakingActionRequest build() {
            checkRequiredFields();
            return new MatchMakingActionRequest(this);
        }
    }
}
