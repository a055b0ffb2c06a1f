/*
 * Immutable Wire protobuf message with a required UserId and five optional fields: three raw-byte
 * values (ManagerName, PlayerName, Position) and two unsigned counters (Level, Wins). With no
 * repeated fields, both constructors store each value exactly as passed. The nested Builder
 * collects values, checks the required field in build() and passes itself to the private
 * constructor, which forwards it to Message via setBuilder. equals compares all six fields, and
 * hashCode caches a combination of them with 37 as the multiplier.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GameUserInfoFSF extends Message {

    private static final long serialVersionUID = 0;

    /**
     * The constructors never apply these defaults, so an unset optional field stays null.
     */
    public static final Integer DEFAULT_USERID = Integer.valueOf(0);

    public static final ByteString DEFAULT_MANAGERNAME = ByteString.EMPTY;

    public static final ByteString DEFAULT_PLAYERNAME = ByteString.EMPTY;

    public static final ByteString DEFAULT_POSITION = ByteString.EMPTY;

    public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);

    public static final Integer DEFAULT_WINS = Integer.valueOf(0);

    /**
     * Only UserId is REQUIRED, and changing any tag or type breaks compatibility with encoded
     * data. As UINT32 in an Integer, values of 2^31 and above read as negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer UserId;

    /**
     * BYTES fields carry no charset, so whoever displays these names must decode the bytes.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString ManagerName;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString PlayerName;

    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString Position;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer Level;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer Wins;

    /**
     * Skips the required-field check, so a null UserId is accepted when this constructor is called
     * directly.
     */
    public GameUserInfoFSF(Integer userId, ByteString managerName, ByteString playerName, ByteString position, Integer level, Integer wins) {
        this.UserId = userId;
        this.ManagerName = managerName;
        this.PlayerName = playerName;
        this.Position = position;
        this.Level = level;
        this.Wins = wins;
    }

    /**
     * Reached only from build(), once UserId has been checked. setBuilder keeps the builder's
     * unknown fields with the message.
     */
    private GameUserInfoFSF(GameUserInfoFSF.Builder builder) {
        this(builder.UserId, builder.ManagerName, builder.PlayerName, builder.Position, builder.Level, builder.Wins);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameUserInfoFSF)) {
            return false;
        }
        GameUserInfoFSF o = (GameUserInfoFSF) other;
        return equals(UserId, o.UserId) && equals(ManagerName, o.ManagerName) && equals(PlayerName, o.PlayerName) && equals(Position, o.Position) && equals(Level, o.Level) && equals(Wins, o.Wins);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's field, and 0 means not yet computed. For example, UserId
        // 7 with everything else null gives 7*37 = 259, then 9583, 354571, 13119127 and 485407699.
        // Large values wrap silently under int overflow.
        int result = hashCode;
        if (result == 0) {
            result = (UserId != null ? UserId.hashCode() : 0) * 37;
            result = (result + (ManagerName != null ? ManagerName.hashCode() : 0)) * 37;
            result = (result + (PlayerName != null ? PlayerName.hashCode() : 0)) * 37;
            result = (result + (Position != null ? Position.hashCode() : 0)) * 37;
            result = (result + (Level != null ? Level.hashCode() : 0)) * 37;
            result = (result + (Wins != null ? Wins.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    /**
     * Public fields and same-named chained setters both write the same state, and build() can be
     * called repeatedly.
     */
    public static final class Builder extends Message.Builder<GameUserInfoFSF> {

        public Integer UserId;

        public ByteString ManagerName;

        public ByteString PlayerName;

        public ByteString Position;

        public Integer Level;

        public Integer Wins;

        public Builder() {
        }

        /**
         * A null message leaves the builder empty. The copied values are immutable Integer and
         * ByteString objects, so sharing them with the source message is harmless.
         */
        public Builder(GameUserInfoFSF message) {
            super(message);
            if (message == null) {
                return;
            }
            UserId = message.UserId;
            ManagerName = message.ManagerName;
            PlayerName = message.PlayerName;
            Position = message.Position;
            Level = message.Level;
            Wins = message.Wins;
        }

        /**
         * Java keeps methods and fields in separate namespaces, which lets each setter share its
         * field's name. Each setter returns the builder for chaining.
         */
        public GameUserInfoFSF.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public GameUserInfoFSF.Builder ManagerName(ByteString ManagerName) {
            this.ManagerName = ManagerName;
            return this;
        }

        public GameUserInfoFSF.Builder PlayerName(ByteString PlayerName) {
            this.PlayerName = PlayerName;
            return this;
        }

        public GameUserInfoFSF.Builder Position(ByteString Position) {
            this.Position = Position;
            return this;
        }

        public GameUserInfoFSF.Builder Level(Integer Level) {
            this.Level = Level;
            return this;
        }

        public GameUserInfoFSF.Builder Wins(Integer Wins) {
            this.Wins = Wins;
            return this;
        }

        @Override
        public GameUserInfoFSF build() {
            // Throws if UserId is null, before any message is constructed.
            checkRequiredFields();
            return new GameUserInfoFSF(this);
        }
    }

}
