/*
 * Wraps a single required signed 32-bit version number as a Wire protocol-buffer message. It is
 * made either through the constructor or through the Builder, whose build call rejects a missing
 * version. Equality compares that one field and lets both sides be null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelServerListVersion extends Message
{
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.INT32)
    public final Integer Version;

    public ChannelServerListVersion(Integer version)
    {
        this.Version = version;
    }

    private ChannelServerListVersion(Builder builder)
    {
        this(builder.Version);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        return ((other instanceof ChannelServerListVersion)) && (equals(this.Version, ((ChannelServerListVersion)other).Version));
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // The hash is the version's own hash, which for an Integer is its value, and it is
            // cached in the base field. A null version and a version of 0 both give 0, and a 0
            // result is recomputed on every call.
            result = this.Version != null ? this.Version.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelServerListVersion>
    {
        public Integer Version;

        public Builder()
        {
        }

        public Builder(ChannelServerListVersion message)
        {
            super(message);
            if (message != null)
                this.Version = message.Version;
        }

        public Builder Version(Integer version)
        {
            this.Version = version;
            return this;
        }

        public ChannelServerListVersion build()
        {
            // Fails while Version is null, since tag 1 is declared required.
            checkRequiredFields();
            return new ChannelServerListVersion(this);
        }
    }
}
