/*
 * Holds a Wire protobuf message with raw username and nickname bytes and an unsigned 64-bit icon
 * number. It is made through the Builder's chained setters, and its fields are final once built.
 * equals and hashCode compare and fold the three fields, caching the hash in the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Plus extends Message
{
    /**
     * The tags here start at 4. The tag numbers, not the field order, decide the wire layout, so
     * they must match the peer's schema.
     */
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString username;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString nickname;

    /**
     * A UINT64 is held in a signed Long, so values above Long.MAX_VALUE come through as negative
     * numbers.
     */
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long icon;

    private static final long serialVersionUID = 0L;
    public static final ByteString DEFAULT_USERNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    /**
     * These defaults are not applied by the constructors. An absent field stays null.
     */
    public static final Long DEFAULT_ICON = Long.valueOf(0L);

    public Plus(ByteString username, ByteString nickname, Long icon)
    {
        this.username = username;
        this.nickname = nickname;
        this.icon = icon;
    }

    private Plus(Builder builder)
    {
        this(builder.username, builder.nickname, builder.icon);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof Plus))
            return false;
        Plus o = (Plus) other;
        return equals(username, o.username) && equals(nickname, o.nickname) && equals(icon, o.icon);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: username and nickname null with icon=2L give 0, then 0, then 0*37+2 = 2,
            // because a small Long hashes to its own value.
            result = username != null ? username.hashCode(): 0;
            result = result * 37 + (nickname != null ? nickname.hashCode(): 0);
            result = result * 37 + (icon != null ? icon.hashCode(): 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Plus>
    {
        public ByteString username;
        public ByteString nickname;
        public Long icon;

        public Builder()
        {
        }

        public Builder(Plus message)
        {
            super(message);
            // A null message leaves all three builder fields null.
            if (message != null)
            {
                this.username = message.username;
                this.nickname = message.nickname;
                this.icon = message.icon;
            }
        }

        public Builder username(ByteString username)
        {
            this.username = username;
            return this;
        }

        public Builder nickname(ByteString nickname)
        {
            this.nickname = nickname;
            return this;
        }

        public Builder icon(Long icon)
        {
            this.icon = icon;
            return this;
        }

        @Override
        public Plus build()
        {
            // All three fields are optional, so build constructs the message without checks.
            return new Plus(this);
        }
    }
}
