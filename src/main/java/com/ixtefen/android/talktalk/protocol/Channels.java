/*
 * Defines an immutable Wire protobuf message wrapping a single repeated list of Channel messages
 * under tag 1. Its Builder's build() runs no required-field check because no field is required.
 * equals compares the lists, and hashCode caches the list's hash in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Channels extends Message {

    public static final List<Channel> DEFAULT_CHANNEL = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Message.Label.REPEATED, messageType = Channel.class,tag = 1)
    public final List<Channel> channel;

    public Channels(List<Channel> channel) {
        this.channel = immutableCopyOf(channel);
    }

    private Channels(Channels.Builder builder) {
        this(builder.channel);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        return (obj == this) || ((obj instanceof Channels)) && (equals(channel, ((Channels) obj).channel));
    }

    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            // A null list hashes to 1, matching an empty list's List.hashCode; for example, an
            // empty channel list caches 1.
            i = channel != null ? channel.hashCode() : 1;
            hashCode = i;
            return i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<Channels> {
        public List<Channel> channel;

        public Builder() {
        }

        public Builder(Channels channels) {
            super(channels);
            if (channels != null) {
                this.channel = Channels.copyOf(channels.channel);
            }
        }

        public Builder channel(List<Channel> list) {
            // A list containing a null element is rejected here, when it is set.
            this.channel = checkForNulls(list);
            return this;
        }

        public Channels build() {
            return new Channels(this);
        }
    }
}
