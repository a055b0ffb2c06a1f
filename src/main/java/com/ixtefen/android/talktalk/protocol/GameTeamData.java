/*
 * Immutable Wire protobuf message that ties a required game id to a repeated list of PlayerData
 * entries. The constructor stores Players through Wire's immutableCopyOf, so the message keeps its
 * own read-only list, and Builder(message) hands back a fresh copy for editing. build() enforces
 * only GameId, so the player list may be left unset.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameTeamData extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GAMEID = 0;
    /**
     * The constructors do not use this constant. Whether an unset Players stays null depends on
     * immutableCopyOf, not on this default.
     */
    public static final List<PlayerData> DEFAULT_PLAYERS = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer GameId;

    @ProtoField(label = Label.REPEATED, messageType = PlayerData.class, tag = 2)
    public final List<PlayerData> Players;

    public GameTeamData(Integer GameId, List<PlayerData> Players) {
        this.GameId = GameId;
        this.Players = immutableCopyOf(Players);
    }

    private GameTeamData(Builder builder) {
        this(builder.GameId, builder.Players);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameTeamData)) return false;
        GameTeamData o = (GameTeamData) other;
        return equals(GameId, o.GameId)
                && equals(Players, o.Players);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = GameId != null ? GameId.hashCode() : 0;
            // A null Players adds 1, and an empty list also hashes to 1 under List.hashCode, so
            // both give the same result. For example, GameId 5 with either yields 5*37+1 = 186.
            result = result * 37 + (Players != null ? Players.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameTeamData> {
        
        public Integer GameId;

        
        public List<PlayerData> Players;

        public Builder() {
            super();
        }

        public Builder(GameTeamData message) {
            super(message);
            if (message == null) {
                return;
            }
            this.GameId = message.GameId;
            // Copies the list so edits made through the builder cannot reach the message's list.
            this.Players = GameTeamData.copyOf(message.Players);
        }

        public Builder GameId(Integer GameId) {
            this.GameId = GameId;
            return this;
        }

        public Builder Players(List<PlayerData> Players) {
            // checkForNulls rejects a list that contains null elements before it is stored.
            this.Players = checkForNulls(Players);
            return this;
        }

        @Override
        public GameTeamData build() {
            checkRequiredFields();
            return new GameTeamData(this);
        }
    }

}
