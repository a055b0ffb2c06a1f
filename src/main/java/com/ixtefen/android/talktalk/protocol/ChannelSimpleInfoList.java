/*
 * Carries a repeated list of channel descriptions plus an optional integer option as one Wire
 * protocol-buffer message. The list goes through the base class's immutableCopyOf in the
 * constructor, and the Builder gets its own copy through copyOf when it starts from an existing
 * message. Neither field is required, so build never fails on missing values.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelSimpleInfoList extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty list offered as the default for an absent Channels field; the constructor does
     * not use it.
     */
    public static final List<ChannelSimpleInfo> DEFAULT_CHANNELS = Collections.emptyList();
    public static final Integer DEFAULT_OPTION = Integer.valueOf(0);
    @ProtoField(label=Message.Label.REPEATED, messageType=ChannelSimpleInfo.class, tag=1)
    public final List<ChannelSimpleInfo> Channels;
    @ProtoField(tag=2, type=Message.Datatype.INT32)
    public final Integer Option;

    public ChannelSimpleInfoList(List<ChannelSimpleInfo> channels, Integer option)
    {
        // Goes through the base class's immutableCopyOf rather than storing the caller's list
        // reference.
        this.Channels = immutableCopyOf(channels);
        this.Option = option;
    }

    private ChannelSimpleInfoList(Builder builder)
    {
        this(builder.Channels, builder.Option);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ChannelSimpleInfoList))
            return false;
        ChannelSimpleInfoList list = (ChannelSimpleInfoList)other;
        return (equals(this.Channels, list.Channels)) && (equals(this.Option, list.Option));
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // A null list contributes 1, the same value java.util.List gives an empty list.
            // Example: an empty Channels with Option 3 gives 1*37+3 = 40, and this result is
            // cached.
            result = this.Channels != null ? this.Channels.hashCode() : 1;
            int shifted = result * 37;
            int optionHash = this.Option != null ? this.Option.hashCode() : 0;
            result = shifted + optionHash;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelSimpleInfoList>
    {
        public List<ChannelSimpleInfo> Channels;
        public Integer Option;

        public Builder()
        {
        }

        public Builder(ChannelSimpleInfoList message)
        {
            super(message);
            if (message != null)
            {
                // Uses copyOf, so edits through the builder's list do not reach the source
                // message's list.
                this.Channels = ChannelSimpleInfoList.copyOf(message.Channels);
                this.Option = message.Option;
            }
        }

        public Builder Channels(List<ChannelSimpleInfo> channels)
        {
            // The list goes through checkForNulls before it is stored, which screens it for null
            // entries.
            this.Channels = checkForNulls(channels);
            return this;
        }

        public Builder Option(Integer option)
        {
            this.Option = option;
            return this;
        }

        /**
         * No field is required, so no checkRequiredFields call is made; an empty builder yields a
         * message with a null Option.
         */
        public ChannelSimpleInfoList build()
        {
            return new ChannelSimpleInfoList(this);
        }
    }
}
