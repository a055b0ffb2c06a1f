/*
 * Defines a protobuf message that wraps a repeated list of ChannelUserNum entries, one count per
 * channel. Builder holds the list and build() constructs the message with no required-field check,
 * since the only field is repeated.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelUserNumList extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * This is the value a reader uses when no entries were sent.
     */
    public static final List<ChannelUserNum> DEFAULT_CHANNELNUM = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = ChannelUserNum.class, tag = 1)
    public final List<ChannelUserNum> ChannelNum;

    public ChannelUserNumList(List<ChannelUserNum> list) {
        this.ChannelNum = immutableCopyOf(list);
    }

    private ChannelUserNumList(Builder builder) {
        this(builder.ChannelNum);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelUserNumList)) {
            return false;
        }
        return equals(this.ChannelNum, ((ChannelUserNumList) obj).ChannelNum);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // A null list hashes to 1, the same value List.hashCode gives an empty list, so both forms
        // share a hash. The cache then stores 1.
        int i2 = this.ChannelNum != null ? this.ChannelNum.hashCode() : 1;
        this.hashCode = i2;
        return i2;
    }

    public static final class Builder extends Message.Builder<ChannelUserNumList> {
        public List<ChannelUserNum> ChannelNum;

        public Builder() {}

        public Builder(ChannelUserNumList message) {
            super(message);
            if (message != null) {
                this.ChannelNum = ChannelUserNumList.copyOf(message.ChannelNum);
            }
        }

        public Builder ChannelNum(List<ChannelUserNum> list) {
            // Element checking happens only through this setter; writing the public field directly
            // skips it.
            this.ChannelNum = checkForNulls(list);
            return this;
        }

        public ChannelUserNumList build() {
            // There is no checkRequiredFields call because no field is REQUIRED, so this builds
            // even when ChannelNum was never set.
            return new ChannelUserNumList(this);
        }
    }
}
