/*
 * Holds the optional domain bytes as a Wire message, built either directly or through the Builder.
 * The Builder's build() has nothing to check and passes the value straight to the public
 * constructor. equals and hashCode both go through the domain value, and the hash is cached in the
 * inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Message carrying one optional bytes field; the default is ByteString.EMPTY.
 */
public final class StreamingUploadSettings extends Message
{

    private static final long serialVersionUID = 0L;
    /**
     * An unset domain stays null in the message, so readers that need a value fall back to this
     * constant themselves.
     */
    public static final ByteString DEFAULT_DOMAIN = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString domain;

    public StreamingUploadSettings(final ByteString domain)
    {
        this.domain = domain;
    }

    private StreamingUploadSettings(final Builder builder)
    {
        this(builder.domain);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof StreamingUploadSettings))
        {
            return false;
        } else {
            return equals(domain, ((StreamingUploadSettings)other).domain);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            if (domain != null)
            {
                // ByteString hashes and compares by content, so two messages holding the same
                // bytes in different instances are equal and hash alike.
                i = domain.hashCode();
            } else
            {
                // Null gives 0, and since 0 also marks an empty cache, a message without a domain
                // recomputes its hash on each call.
                i = 0;
            }
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<StreamingUploadSettings>
    {

        public ByteString domain;

        public Builder()
        {
        }

        public Builder(final StreamingUploadSettings message)
        {
            super(message);
            if (message != null)
            {
                domain = message.domain;
            }
        }

        public Builder domain(final ByteString domain)
        {
            this.domain = domain;
            return this;
        }

        @Override
        public StreamingUploadSettings build()
        {
            return new StreamingUploadSettings(this);
        }
    }
}
