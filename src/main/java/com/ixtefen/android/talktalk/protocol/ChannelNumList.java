/*
 * Immutable Wire message wrapping a repeated list of ChannelNumInfo entries and nothing else. The
 * constructor freezes a copy of the given list. The Builder copies a message's list when seeded
 * from it and screens a list passed to its setter for null entries. build() checks nothing because
 * the message has no required fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelNumList extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Empty-list default; an absent field is not replaced with it here.
     */
    public static final List<ChannelNumInfo> DEFAULT_CHANNEL = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = ChannelNumInfo.class)
    public final List<ChannelNumInfo> Channel;

    public ChannelNumList(List<ChannelNumInfo> Channel) {
        this.Channel = immutableCopyOf(Channel);
    }

    private ChannelNumList(Builder builder) {
        this(builder.Channel);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelNumList)) return false;
        return equals(Channel, ((ChannelNumList) o).Channel);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list hashes to 1, matching an empty list, and the value is cached after the first
        // call.
        return result != 0 ? result : (hashCode = Channel != null ? Channel.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<ChannelNumList> {

        public List<ChannelNumInfo> Channel;

        public Builder() {
            super();
        }

        public Builder(ChannelNumList message) {
            super(message);
            if (message == null) return;
            this.Channel = copyOf(message.Channel);
        }

        public Builder Channel(List<ChannelNumInfo> Channel) {
            // Null entries are refused here, but a list assigned straight to the public field is
            // not screened.
            this.Channel = checkForNulls(Channel);
            return this;
        }

        @Override
        public ChannelNumList build() {
            return new ChannelNumList(this);
        }
    }
}
