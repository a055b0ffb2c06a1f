/*
 * Wraps a repeated list of Hoster messages in one Wire message. The Builder's setter and copy
 * constructor prepare the list, and build() hands it to the public constructor, which stores it
 * through immutableCopyOf. equals compares the lists, and hashCode caches the list hash.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingHosterList extends Message
{

    private static final long serialVersionUID = 0L;
    public static final List<Hoster> DEFAULT_HOSTERS = Collections.emptyList();
    /**
     * Tag 2, not 1, is this field's number on the wire. Renumbering it would stop existing encoded
     * data from decoding into this field.
     */
    @ProtoField(tag = 2, messageType = Hoster.class, label = Label.REPEATED)
    public final List<Hoster> hosters;

    public StreamingHosterList(final List<Hoster> hosters)
    {
        this.hosters = immutableCopyOf(hosters);
    }

    private StreamingHosterList(final Builder builder)
    {
        this(builder.hosters);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof StreamingHosterList))
        {
            return false;
        } else {
            return equals(hosters, ((StreamingHosterList)other).hosters);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            if (hosters != null)
            {
                i = hosters.hashCode();
            } else
            {
                // 1 matches the empty-list hash from the List contract, so a null list and an
                // empty one share a hash.
                i = 1;
            }
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<StreamingHosterList>
    {
        public List<Hoster> hosters;

        public Builder()
        {
        }

        public Builder(final StreamingHosterList message)
        {
            super(message);
            if (message != null)
            {
                hosters = copyOf(message.hosters);
            }
        }

        public Builder hosters(final List<Hoster> hosters)
        {
            // The list goes through checkForNulls only on this path; setting the public field
            // directly skips it.
            this.hosters = checkForNulls(hosters);
            return this;
        }

        @Override
        public StreamingHosterList build()
        {
            return new StreamingHosterList(this);
        }
    }

}
