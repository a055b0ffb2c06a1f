/*
 * Pairs two optional ChannelTextControlInfo messages, one for members and one for guests, into a
 * single Wire message. Either may be null. The Builder sets them independently, and build() passes
 * both to the public constructor without any check. equals compares the two nested messages, and
 * hashCode combines their hashes and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubChannelControlInfo extends Message
{

    private static final long serialVersionUID = 0L;
    /**
     * No label means the field is optional, and Wire takes the nested message type from the
     * declared class.
     */
    @ProtoField(tag = 1)
    public final ChannelTextControlInfo MemberControl;
    @ProtoField(tag = 2)
    public final ChannelTextControlInfo GuestControl;

    public SubChannelControlInfo(final ChannelTextControlInfo memberControl, final ChannelTextControlInfo guestControl)
    {
        MemberControl = memberControl;
        GuestControl = guestControl;
    }

    private SubChannelControlInfo(final Builder builder)
    {
        this(builder.MemberControl, builder.GuestControl);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof SubChannelControlInfo))
        {
            return false;
        } else {
            return equals(MemberControl, ((SubChannelControlInfo) (other)).MemberControl)
                    && equals(GuestControl, ((SubChannelControlInfo) (other)).GuestControl);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            int j;
            if (MemberControl != null)
            {
                j = MemberControl.hashCode();
            } else
            {
                j = 0;
            }
            if (GuestControl != null)
            {
                i = GuestControl.hashCode();
            } else
            {
                i = 0;
            }
            // The hash is member*37 + guest, with null counted as 0. When both are null the result
            // is 0, which the cache reads as unset, so it is recomputed on each call.
            i = j * 37 + i;
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SubChannelControlInfo>
    {

        public ChannelTextControlInfo MemberControl;
        public ChannelTextControlInfo GuestControl;

        public Builder()
        {
        }

        public Builder(final SubChannelControlInfo message)
        {
            super(message);
            if (message != null)
            {
                MemberControl = message.MemberControl;
                GuestControl = message.GuestControl;
            }
        }

        public Builder MemberControl(final ChannelTextControlInfo memberControl)
        {
            MemberControl = memberControl;
            return this;
        }

        public Builder GuestControl(final ChannelTextControlInfo guestControl)
        {
            GuestControl = guestControl;
            return this;
        }

        @Override
        public SubChannelControlInfo build()
        {
            // Nothing is required, so an empty builder yields a message with both fields null.
            return new SubChannelControlInfo(this);
        }
    }

}
