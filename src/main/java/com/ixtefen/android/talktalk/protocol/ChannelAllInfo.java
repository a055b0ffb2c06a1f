/*
 * Bundles one channel's basic information with a list of its sub-channels in an immutable Wire
 * protobuf message. The Builder collects the ChannelBasicInfo and the SubChannelInfo list, and its
 * build() requires Info to be set. The constructor freezes the list in an unmodifiable copy.
 * Equality and hashing delegate to the nested messages and to the list's element-wise comparison.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelAllInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<SubChannelInfo> DEFAULT_CHILDREN = Collections.emptyList();

    /**
     * No type attribute is given, so Wire treats this tag as an embedded message of the field's
     * class.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final ChannelBasicInfo Info;

    @ProtoField(tag = 2, messageType = SubChannelInfo.class, label = Label.REPEATED)
    public final List<SubChannelInfo> Children;

    public ChannelAllInfo(ChannelBasicInfo info, List<SubChannelInfo> children) {
        this.Info = info;
        this.Children = immutableCopyOf(children);
    }

    private ChannelAllInfo(Builder builder) {
        this(builder.Info, builder.Children);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChannelAllInfo)) {
            return false;
        }
        ChannelAllInfo o = (ChannelAllInfo) obj;
        return equals(Info, o.Info) &&
                equals(Children, o.Children);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (Info != null ? Info.hashCode() : 0) * 37;
            // A null list counts as 1. With a null Info and an empty Children list (hash 1), the
            // result is 0*37+1=1.
            result = (result + (Children != null ? Children.hashCode() : 1));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelAllInfo> {
        public ChannelBasicInfo Info;
        public List<SubChannelInfo> Children;

        public Builder() {
        }

        public Builder(ChannelAllInfo message) {
            super(message);
            if (message != null) {
                this.Info = message.Info;
                // Copies the children list so edits on the builder do not affect the source
                // message; Info is shared because messages are immutable.
                this.Children = copyOf(message.Children);
            }
        }

        public Builder Info(ChannelBasicInfo info) {
            this.Info = info;
            return this;
        }

        public Builder Children(List<SubChannelInfo> children) {
            // Rejects a list containing null elements before storing it.
            this.Children = checkForNulls(children);
            return this;
        }

        @Override
        public ChannelAllInfo build() {
            checkRequiredFields();
            return new ChannelAllInfo(this);
        }
    }
}
