/*
 * Wraps a repeated list of SingerInfo messages as one Wire message. The public constructor stores
 * the given list through immutableCopyOf, and the Builder's build() sends its own list through
 * that same constructor. equals compares the lists, and hashCode caches the list's hash in the
 * inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SingerInfoList extends Message
{
    private static final long serialVersionUID = 0L;
    public static final List<SingerInfo> DEFAULT_SINGERS = Collections.emptyList();
    @ProtoField(tag = 1, messageType = SingerInfo.class, label = Label.REPEATED)
    public final List<SingerInfo> Singers;

    public SingerInfoList(final List<SingerInfo> singers)
    {
        Singers = immutableCopyOf(singers);
    }

    private SingerInfoList(final Builder builder)
    {
        this(builder.Singers);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof SingerInfoList))
        {
            return false;
        } else {
            // The two lists match only when they hold equal SingerInfo entries in the same order.
            return equals(Singers, ((SingerInfoList)other).Singers);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            if (Singers != null)
            {
                i = Singers.hashCode();
            } else
            {
                // 1 is the hash the List contract gives an empty list, so a null list and an empty
                // one hash the same.
                i = 1;
            }
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SingerInfoList>
    {

        public List<SingerInfo> Singers;

        public Builder()
        {
        }

        public Builder(final SingerInfoList message)
        {
            super(message);
            if (message != null)
            {
                Singers = copyOf(message.Singers);
            }
        }

        public Builder Singers(final List<SingerInfo> singers)
        {
            // The setter runs the list through checkForNulls; assigning the public field directly
            // skips that step.
            Singers = checkForNulls(singers);
            return this;
        }

        @Override
        public SingerInfoList build()
        {
            return new SingerInfoList(this);
        }
    }

}
