/*
 * Wraps a repeated list of singer entries as a single-field Wire protocol-buffer message. The
 * constructor passes the list through immutableCopyOf, and the Builder either copies an existing
 * message's list or takes one set by the caller. With no required field, build always succeeds.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelSingerList extends Message
{
    private static final long serialVersionUID = 0L;
    public static final List<ChannelSingerTab> DEFAULT_SINGERS = Collections.emptyList();
    @ProtoField(label=Message.Label.REPEATED, messageType=ChannelSingerTab.class, tag=1)
    public final List<ChannelSingerTab> Singers;

    public ChannelSingerList(List<ChannelSingerTab> singers)
    {
        // Goes through the base class's immutableCopyOf rather than keeping the caller's
        // reference.
        this.Singers = immutableCopyOf(singers);
    }

    private ChannelSingerList(Builder builder)
    {
        this(builder.Singers);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        return ((other instanceof ChannelSingerList)) && (equals(this.Singers, ((ChannelSingerList)other).Singers));
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // The hash is the list's own hash, and a null list counts as 1, which is what an empty
            // java.util.List hashes to as well. It is cached in the base field.
            result = this.Singers != null ? this.Singers.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelSingerList>
    {
        public List<ChannelSingerTab> Singers;

        public Builder()
        {
        }

        public Builder(ChannelSingerList message)
        {
            super(message);
            if (message != null)
                this.Singers = ChannelSingerList.copyOf(message.Singers);
        }

        public Builder Singers(List<ChannelSingerTab> singers)
        {
            // The list goes through checkForNulls before it is stored, which screens it for null
            // entries.
            this.Singers = checkForNulls(singers);
            return this;
        }

        public ChannelSingerList build()
        {
            return new ChannelSingerList(this);
        }
    }
}
