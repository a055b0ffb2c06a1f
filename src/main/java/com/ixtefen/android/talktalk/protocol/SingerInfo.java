/*
 * Holds one immutable record of three numeric fields for Wire to encode and decode: SingerId,
 * which is required, and the optional AlbumTag and Experience. Callers either pass all three
 * values to the public constructor or fill a Builder and call build(). build() checks the required
 * field first and then hands the builder to the private constructor. equals compares all three
 * fields, and hashCode folds them into one value that it caches in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SingerInfo extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * These are the defaults for the optional fields. An unset field stays null in the message, so
     * readers must fall back to these constants themselves.
     */
    public static final Integer DEFAULT_SINGERID = 0;
    public static final Long DEFAULT_ALBUMTAG = 0L;
    public static final Integer DEFAULT_EXPERIENCE = 0;
    /**
     * UINT32 on the wire is held in a signed Integer, so an id above Integer.MAX_VALUE shows up as
     * a negative number.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer SingerId;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long AlbumTag;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer Experience;

    public SingerInfo(final Integer singerId, final Long albumTag, final Integer experience)
    {
        SingerId = singerId;
        AlbumTag = albumTag;
        Experience = experience;
    }

    private SingerInfo(final Builder builder)
    {
        this(builder.SingerId, builder.AlbumTag, builder.Experience);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof SingerInfo))
        {
            return false;
        } else {
            return equals(SingerId, ((SingerInfo) (other)).SingerId)
                    && equals(AlbumTag, ((SingerInfo) (other)).AlbumTag)
                    && equals(Experience, ((SingerInfo) (other)).Experience);
        }
    }

    @Override
    public int hashCode()
    {
        // A value of 0 marks the cache as empty, so a message whose hash really is 0 recomputes it
        // on every call.
        int i = hashCode;
        if (i == 0)
        {
            int j;
            int k;
            if (SingerId != null)
            {
                j = SingerId.hashCode();
            } else
            {
                j = 0;
            }
            i = j * 37;
            if (AlbumTag != null)
            {
                k = AlbumTag.hashCode();
            } else
            {
                k = 0;
            }
            if (Experience != null)
            {
                j = Experience.hashCode();
            } else
            {
                j = 0;
            }
            // The hash is (SingerId*37 + AlbumTag)*37 + Experience, with null counted as 0. For
            // SingerId 5, no AlbumTag and Experience 2, this gives (185+0)*37+2 = 6847.
            i = (i + k) * 37 + j;
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SingerInfo>
    {

        public Integer SingerId;
        public Long AlbumTag;
        public Integer Experience;

        public Builder()
        {
        }

        public Builder(final SingerInfo message)
        {
            super(message);
            if (message != null)
            {
                SingerId = message.SingerId;
                AlbumTag = message.AlbumTag;
                Experience = message.Experience;
            }
        }

        public Builder SingerId(final Integer singerId)
        {
            SingerId = singerId;
            return this;
        }

        public Builder AlbumTag(final Long albumTag)
        {
            AlbumTag = albumTag;
            return this;
        }

        public Builder Experience(final Integer experience)
        {
            Experience = experience;
            return this;
        }

        @Override
        public SingerInfo build()
        {
            // Throws before construction when the required SingerId is still null; the public
            // constructor does no such check.
            checkRequiredFields();
            return new SingerInfo(this);
        }
    }

}
