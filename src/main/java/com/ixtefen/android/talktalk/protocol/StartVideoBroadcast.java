/*
 * Wraps one required VideoBroadcastInfo message so it can be sent as a Wire message of its own.
 * The Builder holds the nested value, and build() refuses to create the message until Info is set.
 * Equality and hashing defer entirely to the nested message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StartVideoBroadcast extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * No wire type is given because the field is a nested message, so Wire takes its kind from the
     * declared class.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final VideoBroadcastInfo Info;

    public StartVideoBroadcast(final VideoBroadcastInfo info)
    {
        Info = info;
    }

    private StartVideoBroadcast(final Builder builder)
    {
        this(builder.Info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof StartVideoBroadcast))
        {
            return false;
        } else {
            return equals(Info, ((StartVideoBroadcast)other).Info);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            if (Info != null)
            {
                // The hash is just the nested message's hash. A null Info gives 0, which the cache
                // treats as not yet computed.
                i = Info.hashCode();
            } else
            {
                i = 0;
            }
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<StartVideoBroadcast>
    {

        public VideoBroadcastInfo Info;

        public Builder()
        {
        }

        public Builder(final StartVideoBroadcast message)
        {
            super(message);
            if (message != null)
            {
                Info = message.Info;
            }
        }

        public Builder Info(final VideoBroadcastInfo info)
        {
            Info = info;
            return this;
        }

        @Override
        public StartVideoBroadcast build()
        {
            // Stops here when Info is null; the public constructor accepts null without any check.
            checkRequiredFields();
            return new StartVideoBroadcast(this);
        }
    }

}
