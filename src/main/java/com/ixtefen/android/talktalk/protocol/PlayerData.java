/*
 * Holds a Wire protobuf message made of a numeric user id and a raw byte name, both REQUIRED.
 * Builder.build checks that both are set before constructing. equals and hashCode cover the two
 * fields, with the hash cached in the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PlayerData extends Message
{
    /**
     * This field is REQUIRED. It is a UINT32, so values above Integer.MAX_VALUE show up as
     * negative Integers.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer Uid;

    /**
     * This field is REQUIRED and holds raw bytes, so no character decoding happens here.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString Name;

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_UID = Integer.valueOf(0);
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;

    public PlayerData(Integer Uid, ByteString Name)
    {
        this.Uid = Uid;
        this.Name = Name;
    }

    private PlayerData(Builder builder)
    {
        this(builder.Uid, builder.Name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof PlayerData))
            return false;
        PlayerData o = (PlayerData) other;
        return equals(Uid, o.Uid) && equals(Name, o.Name);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: Uid=3 and Name null give 3, then 3*37+0 = 111.
            result = Uid != null ? Uid.hashCode(): 0;
            result = result * 37 + (Name != null ? Name.hashCode(): 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlayerData>
    {
        public Integer Uid;
        public ByteString Name;

        public Builder()
        {
        }

        public Builder(PlayerData message)
        {
            super(message);
            // A null message leaves both builder fields null, and build would then reject them.
            if (message != null)
            {
                this.Uid = message.Uid;
                this.Name = message.Name;
            }
        }

        public Builder Uid(Integer Uid)
        {
            this.Uid = Uid;
            return this;
        }

        public Builder Name(ByteString Name)
        {
            this.Name = Name;
            return this;
        }

        @Override
        public PlayerData build()
        {
            // This check runs before construction, so a builder missing Uid or Name fails here
            // instead of producing a message.
            checkRequiredFields();
            return new PlayerData(this);
        }
    }
}
