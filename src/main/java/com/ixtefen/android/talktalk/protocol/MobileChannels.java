/*
 * Wire protobuf message wrapping a repeated list of MobileChannel entries. The constructor stores
 * an unmodifiable copy made by the Wire base class, so later changes to the caller's list do not
 * reach the message. The Builder copies lists on the way in and out and checks elements for null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MobileChannels
        extends Message {

    /**
     * An empty list as the default; the class does not put it in place of a null list.
     */
    public static final List<MobileChannel> DEFAULT_CHANNELS
            = Collections.<MobileChannel>emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(
            label = Label.REPEATED,
            messageType = MobileChannel.class,
            tag = 1
    )
    public final List<MobileChannel> channels;

    public MobileChannels(final List<MobileChannel> channels) {
        // immutableCopyOf comes from the Wire base class and detaches the message from the list it
        // is given.
        this.channels = immutableCopyOf(channels);
    }

    private MobileChannels(final Builder builder) {
        this(builder.channels);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MobileChannels)) {
            result = false;
        } else {
            MobileChannels other = (MobileChannels) obj;
            result = this.equals(this.channels, other.channels);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            // A null list hashes to 1, not 0, so it differs from the empty-list hash of 1 only in
            // that neither case is zero; both are cached after the first call.
            result = this.channels != null ? this.channels.hashCode() : 1;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MobileChannels> {

        public List<MobileChannel> channels;

        public Builder() {
        }

        public Builder(final MobileChannels message) {
            super(message);
            if (message != null) {
                // Takes a copy, so editing the builder's list cannot change the source message.
                this.channels = MobileChannels.copyOf(message.channels);
            }

        }

        public Builder channels(final List<MobileChannel> channels) {
            // Goes through the base class's null-element check before storing the list, so a list
            // containing null is refused here rather than at encoding time.
            this.channels = checkForNulls(channels);
            return this;
        }

        public MobileChannels build() {
            return new MobileChannels(this);
        }
    }
}
