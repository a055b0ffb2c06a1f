/*
 * Wire message wrapping a repeated list of SubChannelInfoReply entries under tag 1. The Builder
 * collects the list, and build() passes it through the private constructor. The constructor stores
 * an immutable copy that equals and the cached hashCode then work on.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SubChannelInfoListReply extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<SubChannelInfoReply> DEFAULT_SUBCHANNELINFOLIST = Collections.emptyList();

    @ProtoField(tag = 1, messageType = SubChannelInfoReply.class, label = Label.REPEATED)
    public final List<SubChannelInfoReply> SubChannelInfoList;

    public SubChannelInfoListReply(List<SubChannelInfoReply> SubChannelInfoList) {
        // Stores an unmodifiable copy, so later changes to the caller's list are not seen by the
        // message.
        this.SubChannelInfoList = immutableCopyOf(SubChannelInfoList);
    }

    private SubChannelInfoListReply(Builder builder) {
        this(builder.SubChannelInfoList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelInfoListReply)) return false;
        return equals(SubChannelInfoList, ((SubChannelInfoListReply) other).SubChannelInfoList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The list's own hash is cached in the inherited field, and a null list hashes to 1.
        return result != 0 ? result : (hashCode = SubChannelInfoList != null ? SubChannelInfoList.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<SubChannelInfoListReply> {

        public List<SubChannelInfoReply> SubChannelInfoList;

        public Builder() {
        }

        public Builder(SubChannelInfoListReply message) {
            super(message);
            if (message == null) return;
            // copyOf gives the builder its own list, separate from the message's unmodifiable one.
            this.SubChannelInfoList = copyOf(message.SubChannelInfoList);
        }

        public Builder SubChannelInfoList(List<SubChannelInfoReply> SubChannelInfoList) {
            // checkForNulls rejects a list containing null elements before it is stored.
            this.SubChannelInfoList = checkForNulls(SubChannelInfoList);
            return this;
        }

        @Override
        public SubChannelInfoListReply build() {
            // There are no required fields, so no check runs before construction.
            return new SubChannelInfoListReply(this);
        }
    }

}
