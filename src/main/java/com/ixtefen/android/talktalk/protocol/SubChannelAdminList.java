/*
 * Carries a repeated list of signed 32-bit sub channel ids as one Wire message. The Builder
 * collects the list, and build() passes it to the public constructor, which stores it through
 * immutableCopyOf; no field is required. equals compares the lists element by element, and
 * hashCode caches the list's own hash.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SubChannelAdminList extends Message
{

    private static final long serialVersionUID = 0L;
    public static final List<Integer> DEFAULT_SUBCHANNELID = Collections.emptyList();
    /**
     * The elements are INT32, so the ids keep their sign, unlike the UINT32 subchannelid in
     * SubChannel.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> SubChannelId;

    public SubChannelAdminList(final List<Integer> subChannelId)
    {
        SubChannelId = immutableCopyOf(subChannelId);
    }

    private SubChannelAdminList(final Builder builder)
    {
        this(builder.SubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof SubChannelAdminList))
        {
            return false;
        } else {
            return equals(SubChannelId, ((SubChannelAdminList)other).SubChannelId);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            if (SubChannelId != null)
            {
                i = SubChannelId.hashCode();
            } else
            {
                // 1 matches the List contract hash of an empty list. For ids [4, 7], the list hash
                // is (31*1+4)*31+7 = 1092.
                i = 1;
            }
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SubChannelAdminList>
    {

        public List<Integer> SubChannelId;

        public Builder()
        {
        }

        public Builder(final SubChannelAdminList message)
        {
            super(message);
            if (message != null)
            {
                SubChannelId = copyOf(message.SubChannelId);
            }
        }

        public Builder SubChannelId(final List<Integer> subChannelId)
        {
            // The setter screens the list with checkForNulls; direct writes to the public field do
            // not.
            SubChannelId = checkForNulls(subChannelId);
            return this;
        }

        @Override
        public SubChannelAdminList build()
        {
            return new SubChannelAdminList(this);
        }
    }

}
