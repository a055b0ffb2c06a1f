/*
 * Holds one reply about the gifts a user has received, as an immutable Wire protocol buffer
 * message with a mutable nested Builder. A caller fills the Builder through its chained setters,
 * and build checks the required fields before the private constructor passes each value on to the
 * public constructor. The Builder(message) constructor goes the other way: it seeds a builder from
 * an existing message so the message can be changed and rebuilt. equals and hashCode cover every
 * field, and hashCode caches its result in the inherited hashCode field. Each GiftList entry is a
 * GiftCollection.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetUserReceivedGiftResponse extends Message {

    /**
     * Fixed at 0, so the serialized form of this class keeps one stable version id.
     */
    private static final long serialVersionUID = 0L;
    /**
     * The constructor applies none of these DEFAULT values, so an unset optional field stays null
     * and whoever reads it has to fall back on the matching default.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final List<GiftCollection> DEFAULT_GIFTLIST = Collections.emptyList();
    public static final Integer DEFAULT_EXPERIENCE = 0;
    public static final Long DEFAULT_ALBUM = 0L;
    public static final Long DEFAULT_STREAMINGEXP = 0L;
    public static final Long DEFAULT_STREAMINGALBUM = 0L;
    public static final Boolean DEFAULT_BETSYSTEM = false;

    /**
     * Tag 1 is the only REQUIRED field here, so build fails while it is null. Because it is a
     * UINT32 held in an Integer, ids above Integer.MAX_VALUE read as negative in Java.
     */
    @ProtoField(
            tag = 1,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.UINT32
    )
    public final Integer UserId;

    /**
     * Because tag 2 is REPEATED, each GiftCollection goes on the wire as its own tag-2 entry.
     */
    @ProtoField(
            tag = 2,
            label = Message.Label.REPEATED,
            messageType = GiftCollection.class
    )
    public final List<GiftCollection> GiftList;

    @ProtoField(
            tag = 3,
            type = Message.Datatype.UINT32
    )
    public final Integer Experience;

    /**
     * The three UINT64 fields are held in Long, so values at or above 2^63 read as negative in
     * Java.
     */
    @ProtoField(
            tag = 4,
            type = Message.Datatype.UINT64
    )
    public final Long Album;

    @ProtoField(
            tag = 5,
            type = Message.Datatype.UINT64
    )
    public final Long StreamingExp;

    @ProtoField(
            tag = 6,
            type = Message.Datatype.UINT64
    )
    public final Long StreamingAlbum;

    @ProtoField(
            tag = 7,
            type = Message.Datatype.BOOL
    )
    public final Boolean BetSystem;

    public GetUserReceivedGiftResponse(Integer UserId, List<GiftCollection> GiftList, Integer Experience, Long Album, Long StreamingExp, Long StreamingAlbum, Boolean BetSystem) {
        this.UserId = UserId;
        // Only the list passes through Wire's immutableCopyOf. Every other argument is stored as
        // given, including null, and no required-field check runs here.
        this.GiftList = Message.immutableCopyOf(GiftList);
        this.Experience = Experience;
        this.Album = Album;
        this.StreamingExp = StreamingExp;
        this.StreamingAlbum = StreamingAlbum;
        this.BetSystem = BetSystem;
    }

    private GetUserReceivedGiftResponse(com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder builder) {
        this(builder.UserId, builder.GiftList, builder.Experience, builder.Album, builder.StreamingExp, builder.StreamingAlbum, builder.BetSystem);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetUserReceivedGiftResponse)) {
            return false;
        } else {
            GetUserReceivedGiftResponse o = (GetUserReceivedGiftResponse) other;
            // The inherited two-argument equals compares each pair of fields in tag order, and the
            // && chain stops at the first pair that differs.
            return this.equals(this.UserId, o.UserId) && this.equals(this.GiftList, o.GiftList) && this.equals(this.Experience, o.Experience) && this.equals(this.Album, o.Album) && this.equals(this.StreamingExp, o.StreamingExp) && this.equals(this.StreamingAlbum, o.StreamingAlbum) && this.equals(this.BetSystem, o.BetSystem);
        }
    }

    public int hashCode() {
        // A stored 0 means the hash is not yet computed, so a message whose fields really hash to
        // 0 is recomputed on every call. The fields are final, so a cached value does not go stale
        // through reassignment.
        int result = this.hashCode;
        if (result == 0) {
            result = this.UserId != null ? this.UserId.hashCode() : 0;
            // A null GiftList adds 1 rather than 0. For example, UserId 3 with a null list gives
            // 3*37+1 = 112 before the next field is folded in.
            result = result * 37 + (this.GiftList != null ? this.GiftList.hashCode() : 1);
            result = result * 37 + (this.Experience != null ? this.Experience.hashCode() : 0);
            result = result * 37 + (this.Album != null ? this.Album.hashCode() : 0);
            result = result * 37 + (this.StreamingExp != null ? this.StreamingExp.hashCode() : 0);
            result = result * 37 + (this.StreamingAlbum != null ? this.StreamingAlbum.hashCode() : 0);
            result = result * 37 + (this.BetSystem != null ? this.BetSystem.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * A mutable staging area: its fields are public, its setters return this so calls can chain,
     * and nothing is checked until build.
     */
    public static final class Builder extends Message.Builder<com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse> {
        public Integer UserId;
        public List<GiftCollection> GiftList;
        public Integer Experience;
        public Long Album;
        public Long StreamingExp;
        public Long StreamingAlbum;
        public Boolean BetSystem;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same as the no-argument constructor.
         */
        public Builder(GetUserReceivedGiftResponse message) {
            super(message);
            if (message != null) {
                this.UserId = message.UserId;
                // Only the list passes through copyOf. The other fields are immutable boxed values
                // and are shared as they are.
                this.GiftList = GetUserReceivedGiftResponse.copyOf(message.GiftList);
                this.Experience = message.Experience;
                this.Album = message.Album;
                this.StreamingExp = message.StreamingExp;
                this.StreamingAlbum = message.StreamingAlbum;
                this.BetSystem = message.BetSystem;
            }
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder GiftList(List<GiftCollection> GiftList) {
            // Unlike the other setters, this one routes the list through checkForNulls before
            // storing it.
            this.GiftList = checkForNulls(GiftList);
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder Experience(Integer Experience) {
            this.Experience = Experience;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder Album(Long Album) {
            this.Album = Album;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder StreamingExp(Long StreamingExp) {
            this.StreamingExp = StreamingExp;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder StreamingAlbum(Long StreamingAlbum) {
            this.StreamingAlbum = StreamingAlbum;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.GetUserReceivedGiftResponse.Builder BetSystem(Boolean BetSystem) {
            this.BetSystem = BetSystem;
            return this;
        }

        /**
         * checkRequiredFields runs first, so a builder whose UserId is still null never yields a
         * message.
         */
        public GetUserReceivedGiftResponse build() {
            this.checkRequiredFields();
            return new GetUserReceivedGiftResponse(this);
        }
    }
}
