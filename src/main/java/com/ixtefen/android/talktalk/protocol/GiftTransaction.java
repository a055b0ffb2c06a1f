/*
 * Defines GiftTransaction, a Wire protobuf message for one gift transaction, and its Builder. A
 * caller sets fields on the Builder, and build() checks the required fields before the private
 * constructor stores the values and attaches the builder to the Message base. equals and hashCode
 * cover all seven fields, and ByteString values are compared by their bytes.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * One gift transaction. Fields 1 to 4 are required. utctime, username and nickname are bytes
 * fields held as ByteString values, and icon is a uint64 held in a Long.
 */
public final class GiftTransaction extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The defaults for the bytes fields all point to the same ByteString.EMPTY instance.
     */
    public static final ByteString DEFAULT_UTCTIME = ByteString.EMPTY;
    /**
     * No constructor or builder here applies the DEFAULT_ values, so absent fields stay null.
     */
    public static final Integer DEFAULT_UID = 0;
    public static final Integer DEFAULT_GIFTID = 0;
    public static final Integer DEFAULT_QUANTITY = 0;
    public static final ByteString DEFAULT_USERNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final Long DEFAULT_ICON = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString utctime;

    /**
     * For these uint32 fields held in Integer, a value above Integer.MAX_VALUE reads back
     * negative: 3000000000 arrives as -1294967296.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer uid;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer giftid;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer quantity;

    /**
     * Optional bytes fields. This class never turns them into text, so any character encoding is
     * left to the code that reads them.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString username;

    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString nickname;

    /**
     * For this uint64 field held in a signed Long, a value above Long.MAX_VALUE reads back
     * negative.
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long icon;

    /**
     * Stores the arguments as given without checking required fields. The okio ByteString values
     * are immutable, so sharing them needs no copy.
     */
    public GiftTransaction(ByteString utctime, Integer uid, Integer giftid, Integer quantity, ByteString username, ByteString nickname, Long icon) {
        this.utctime = utctime;
        this.uid = uid;
        this.giftid = giftid;
        this.quantity = quantity;
        this.username = username;
        this.nickname = nickname;
        this.icon = icon;
    }

    private GiftTransaction(Builder builder) {
        this(builder.utctime, builder.uid, builder.giftid, builder.quantity, builder.username, builder.nickname, builder.icon);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftTransaction)) return false;
        GiftTransaction other = (GiftTransaction) o;
        return equals(utctime, other.utctime)
            && equals(uid, other.uid)
            && equals(giftid, other.giftid)
            && equals(quantity, other.quantity)
            && equals(username, other.username)
            && equals(nickname, other.nickname)
            && equals(icon, other.icon);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // ByteString hashes by content, so two transactions holding equal bytes in distinct
            // ByteString objects hash the same. icon uses Long.hashCode, which XORs the high and
            // low 32 bits, so 1L hashes to 1.
            result = utctime != null ? utctime.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (giftid != null ? giftid.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GiftTransaction> {

        public ByteString utctime;
        public Integer uid;
        public Integer giftid;
        public Integer quantity;
        public ByteString username;
        public ByteString nickname;
        public Long icon;

        public Builder() {
        }

        /**
         * Given null, every field stays null. Otherwise all seven values, including the ByteString
         * instances, are shared with the source message.
         */
        public Builder(GiftTransaction message) {
            super(message);
            if (message != null) {
                this.utctime = message.utctime;
                this.uid = message.uid;
                this.giftid = message.giftid;
                this.quantity = message.quantity;
                this.username = message.username;
                this.nickname = message.nickname;
                this.icon = message.icon;
            }
        }

        public Builder utctime(ByteString utctime) {
            this.utctime = utctime;
            return this;
        }

        public Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public Builder giftid(Integer giftid) {
            this.giftid = giftid;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder username(ByteString username) {
            this.username = username;
            return this;
        }

        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder icon(Long icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public GiftTransaction build() {
            // Rejects the build when utctime, uid, giftid or quantity is null. username, nickname
            // and icon may be missing.
            checkRequiredFields();
            return new GiftTransaction(this);
        }
    }
}
