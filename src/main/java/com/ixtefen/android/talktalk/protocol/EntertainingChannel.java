/*
 * Describes a channel by its REQUIRED uint32 ChannelId under tag 1, together with a repeated list
 * of embedded EntertainingSubChannel messages under tag 2. The Builder collects both, and build
 * checks that ChannelId is set before calling the private constructor. That constructor hands the
 * list to immutableCopyOf and passes the builder to setBuilder. equals and the cached hash cover
 * the id and the list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EntertainingChannel extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final List<EntertainingSubChannel> DEFAULT_SUBCHANNELS = Collections.emptyList();

    /**
     * The field is uint32 on the wire but stored in a signed Integer.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
    public final Integer ChannelId;

    @ProtoField(label = REPEATED, tag = 2, messageType = EntertainingSubChannel.class)
    public final List<EntertainingSubChannel> SubChannels;

    public EntertainingChannel(Integer ChannelId, List<EntertainingSubChannel> SubChannels) {
        this.ChannelId = ChannelId;
        this.SubChannels = immutableCopyOf(SubChannels);
    }

    private EntertainingChannel(Builder builder) {
        this(builder.ChannelId, builder.SubChannels);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EntertainingChannel)) return false;
        EntertainingChannel o = (EntertainingChannel) other;
        return equals(ChannelId, o.ChannelId)
                && equals(SubChannels, o.SubChannels);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            // A null list adds 1, the same as an empty list. For example, ChannelId 3 with no
            // sub-channels gives 3 * 37 + 1 = 112.
            result = result * 37 + (SubChannels != null ? SubChannels.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EntertainingChannel> {

        public Integer ChannelId;
        public List<EntertainingSubChannel> SubChannels;

        public Builder() {
        }

        public Builder(EntertainingChannel message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            // The list goes through copyOf, while ChannelId is shared as the same Integer
            // reference.
            this.SubChannels = copyOf(message.SubChannels);
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubChannels(List<EntertainingSubChannel> SubChannels) {
            // checkForNulls runs on the list when it is set, and build does not look at the list
            // again.
            this.SubChannels = checkForNulls(SubChannels);
            return this;
        }

        @Override
        public EntertainingChannel build() {
            // ChannelId is the only REQUIRED field, so the sub-channel list may be empty or unset.
            checkRequiredFields();
            return new EntertainingChannel(this);
        }
    }
}
