/*
 * Immutable Wire message describing a user. It has four required fields (an unsigned id, raw name
 * bytes, an unsigned icon number and raw signature bytes) and an optional unsigned version.
 * Builder gathers values through chained setters, and build() rejects the message if any of the
 * four required fields is null, while version may stay null. The constructors do not apply the
 * DEFAULT_ constants, so a caller reading an unset version sees null and must substitute
 * DEFAULT_VERSION itself. equals and hashCode cover all five fields, and the hash is cached in the
 * base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class User extends Message {
    public static final Integer DEFAULT_UID = 0;
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_ICON = 0;
    public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;
    /**
     * This is the only default here that is not zero or empty. It takes effect only where a caller
     * applies it to a null version.
     */
    public static final Integer DEFAULT_VERSION = 1;
    private static final long serialVersionUID = 0L;

    @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.UINT32, tag = 1)
    public final Integer uid;

    /**
     * The name is held as raw bytes, not a String, so no character decoding happens here, and
     * equality compares byte content.
     */
    @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.BYTES, tag = 2)
    public final ByteString name;

    @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.UINT32, tag = 3)
    public final Integer icon;

    @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.BYTES, tag = 4)
    public final ByteString signature;

    /**
     * This field has no REQUIRED label, so it is the one field build() lets through as null.
     */
    @ProtoField(type = Message.Datatype.UINT32, tag = 5)
    public final Integer version;

    public User(Integer uid, ByteString name, Integer icon, ByteString signature, Integer version) {
        this.uid = uid;
        this.name = name;
        this.icon = icon;
        this.signature = signature;
        this.version = version;
    }

    private User(Builder builder) {
        this(builder.uid, builder.name, builder.icon, builder.signature, builder.version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof User)) {
            return false;
        } else {
            User other = (User) o;
            // All five fields must match, and a null field matches only null.
            return
                    this.equals(this.uid, other.uid) &&
                            this.equals(this.name, other.name) &&
                            this.equals(this.icon, other.icon) &&
                            this.equals(this.signature, other.signature) &&
                            this.equals(this.version, other.version);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: uid 7 with every other field null gives 7*37*37*37*37 = 13,119,127.
            result = this.uid != null ? this.uid.hashCode() : 0;
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
            result = result * 37 + (this.signature != null ? this.signature.hashCode() : 0);
            result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<User> {
        public Integer uid;
        public ByteString name;
        public Integer icon;
        public ByteString signature;
        public Integer version;

        public Builder() {
        }

        /**
         * Passing null gives an empty builder, the same as the no-argument constructor.
         */
        public Builder(User user) {
            super(user);
            if (user != null) {
                this.uid = user.uid;
                this.name = user.name;
                this.icon = user.icon;
                this.signature = user.signature;
                this.version = user.version;
            }
        }

        public User.Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public User.Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public User.Builder icon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public User.Builder signature(ByteString signature) {
            this.signature = signature;
            return this;
        }

        public User.Builder version(Integer version) {
            this.version = version;
            return this;
        }

        @Override
        public User build() {
            // Throws when uid, name, icon or signature is missing.
            this.checkRequiredFields();
            return new User(this);
        }
    }
}
