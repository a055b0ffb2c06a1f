/*
 * Immutable protobuf message on Square Wire's Message, holding one user's game profile: a required
 * uid, optional numeric and raw-byte fields, and two repeated fields, champions as byte strings
 * and matchstats as embedded MatchStat messages. Callers build instances either through the public
 * constructor or through the nested Builder. Builder.build() runs the required-field check and
 * then calls the private constructor. equals and hashCode cover all eight fields, and the hash is
 * cached in Message's hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import java.util.Collections;
import java.util.List;

public final class GameUserInfo extends Message {

    /**
     * Pinned so that Java serialization does not derive a new version id from the class shape each
     * time a field changes.
     */
    private static final long serialVersionUID = 0;

    /**
     * Neither constructor applies the DEFAULT_ constants, so an unset field stays null in the
     * message and these are the values code reading it can fall back on.
     */
    public static final Integer DEFAULT_UID = Integer.valueOf(0);

    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;

    public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);

    public static final Integer DEFAULT_WINS = Integer.valueOf(0);

    public static final Integer DEFAULT_RATES = Integer.valueOf(0);

    public static final List<ByteString> DEFAULT_CHAMPIONS = Collections.emptyList();

    public static final ByteString DEFAULT_REGION = ByteString.EMPTY;

    public static final List<MatchStat> DEFAULT_MATCHSTATS = Collections.emptyList();

    /**
     * Tag numbers and wire types fix the encoding, and changing either breaks decoding of data
     * written with the old values. A UINT32 held in an Integer reads values of 2^31 and above as
     * negative, so 4294967295 comes back as -1.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer uid;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString name;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer level;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer wins;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer rates;

    /**
     * Names are kept as raw bytes with no character decoding. Repeated lists pass through
     * immutableCopyOf in the constructor rather than being stored as given.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 6, type = Message.Datatype.BYTES)
    public final List<ByteString> champions;

    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString region;

    @ProtoField(label = Message.Label.REPEATED, tag = 8, messageType = MatchStat.class)
    public final List<MatchStat> matchstats;

    /**
     * No required-field check runs here, so a caller using this constructor directly must supply
     * uid itself.
     */
    public GameUserInfo(Integer uid, ByteString name, Integer level, Integer wins, Integer rates, List<ByteString> champions, ByteString region, List<MatchStat> matchstats) {
        this.uid = uid;
        this.name = name;
        this.level = level;
        this.wins = wins;
        this.rates = rates;
        this.champions = immutableCopyOf(champions);
        this.region = region;
        this.matchstats = immutableCopyOf(matchstats);
    }

    /**
     * Only build() calls this, and only after checkRequiredFields has passed. setBuilder then
     * hands the builder to Message so that unknown fields gathered while parsing stay with the
     * result.
     */
    private GameUserInfo(GameUserInfo.Builder builder) {
        this(builder.uid, builder.name, builder.level, builder.wins, builder.rates, builder.champions, builder.region, builder.matchstats);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameUserInfo)) {
            return false;
        }
        GameUserInfo o = (GameUserInfo) other;
        // Uses Message's two-argument equals helper for each field. The order of the checks only
        // affects how early a mismatch exits.
        return equals(uid, o.uid) && equals(name, o.name) && equals(level, o.level) && equals(wins, o.wins) && equals(rates, o.rates) && equals(champions, o.champions) && equals(region, o.region) && equals(matchstats, o.matchstats);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the hash, and 0 means not yet computed, so a message
        // whose hash really is 0 gets recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (uid != null ? uid.hashCode() : 0) * 37;
            result = (result + (name != null ? name.hashCode() : 0)) * 37;
            result = (result + (level != null ? level.hashCode() : 0)) * 37;
            result = (result + (wins != null ? wins.hashCode() : 0)) * 37;
            result = (result + (rates != null ? rates.hashCode() : 0)) * 37;
            // A null repeated field adds 1, the same value an empty list hashes to, so null and
            // empty hash alike. For example, with every field null the running value stays 0 until
            // here, becomes (0+1)*37 = 37, then 1369 after region, and ends at 1370.
            result = (result + (champions != null ? champions.hashCode() : 1)) * 37;
            result = (result + (region != null ? region.hashCode() : 0)) * 37;
            result = (result + (matchstats != null ? matchstats.hashCode() : 1));
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object whose fields can be set directly or through the chained setters. Each
     * build() call constructs a new message, so a builder can be edited and built again.
     */
    public static final class Builder extends Message.Builder<GameUserInfo> {

        public Integer uid;

        public ByteString name;

        public Integer level;

        public Integer wins;

        public Integer rates;

        public List<ByteString> champions;

        public ByteString region;

        public List<MatchStat> matchstats;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message for edit-and-rebuild, and a null message
         * leaves every field null. Repeated fields pass through copyOf, while Integer and
         * ByteString values are immutable and shared as they are.
         */
        public Builder(GameUserInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            uid = message.uid;
            name = message.name;
            level = message.level;
            wins = message.wins;
            rates = message.rates;
            champions = copyOf(message.champions);
            region = message.region;
            matchstats = copyOf(message.matchstats);
        }

        public GameUserInfo.Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public GameUserInfo.Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public GameUserInfo.Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public GameUserInfo.Builder wins(Integer wins) {
            this.wins = wins;
            return this;
        }

        public GameUserInfo.Builder rates(Integer rates) {
            this.rates = rates;
            return this;
        }

        /**
         * checkForNulls rejects a list containing null elements when it is set. Assigning the
         * public field directly bypasses this setter's check.
         */
        public GameUserInfo.Builder champions(List<ByteString> champions) {
            this.champions = checkForNulls(champions);
            return this;
        }

        public GameUserInfo.Builder region(ByteString region) {
            this.region = region;
            return this;
        }

        public GameUserInfo.Builder matchstats(List<MatchStat> matchstats) {
            this.matchstats = checkForNulls(matchstats);
            return this;
        }

        @Override
        public GameUserInfo build() {
            // Throws when uid, the only REQUIRED field, is null, so an incomplete builder never
            // reaches the private constructor.
            checkRequiredFields();
            return new GameUserInfo(this);
        }
    }

}
