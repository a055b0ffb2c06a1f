/*
 * Defines an immutable Wire protobuf message pairing a channel id and a child id with one nested
 * Guardian message, all three required. Values go in through the public constructor or the
 * Builder, whose build() throws when any of them is null. The private constructor then copies the
 * values and the builder's unknown fields. equals uses Guardian's own equals for the nested
 * message, and hashCode folds Guardian's hash into a cached value.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelWeeklyGuardian extends Message {

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_CHILDID = 0;
    private static final long serialVersionUID = 0L;

    /**
     * UINT32 values are held in a Java Integer, so values above Integer.MAX_VALUE appear negative
     * here and must be treated as unsigned when compared or shown.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer channelid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer childid;

    /**
     * No datatype is given, so Wire treats this as a nested message encoded with Guardian's own
     * fields.
     */
    @ProtoField(tag = 3, label = Message.Label.REQUIRED)
    public final Guardian guardian;

    public ChannelWeeklyGuardian(Integer channelid, Integer childid, Guardian guardian) {
        this.channelid = channelid;
        this.childid = childid;
        this.guardian = guardian;
    }

    private ChannelWeeklyGuardian(ChannelWeeklyGuardian.Builder builder) {
        this(builder.channelid, builder.childid, builder.guardian);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        return (obj == this) || ((obj instanceof ChannelWeeklyGuardian)) && (equals(channelid, ((ChannelWeeklyGuardian) obj).channelid)) && (equals(childid, ((ChannelWeeklyGuardian) obj).childid)) && (equals(guardian, ((ChannelWeeklyGuardian) obj).guardian));
    }

    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            i = channelid != null ? channelid.hashCode() : 0;
            i = (i * 37) + (childid != null ? childid.hashCode() : 0);
            i = i * 37 + (guardian != null ? guardian.hashCode() : 0);
            hashCode = i;
            return i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ChannelWeeklyGuardian> {
        public Integer channelid;
        public Integer childid;
        public Guardian guardian;

        public Builder() {
        }

        /**
         * The nested Guardian reference is shared with the source, not duplicated; a null source
         * leaves the builder empty.
         */
        public Builder(ChannelWeeklyGuardian channelWeeklyGuardian) {
            super(channelWeeklyGuardian);
            if (channelWeeklyGuardian != null) {
                this.channelid = channelWeeklyGuardian.channelid;
                this.childid = channelWeeklyGuardian.childid;
                this.guardian = channelWeeklyGuardian.guardian;
            }
        }

        public Builder channelid(Integer num) {
            this.channelid = num;
            return this;
        }

        public Builder childid(Integer num) {
            this.childid = num;
            return this;
        }

        public Builder guardian(Guardian guardian) {
            this.guardian = guardian;
            return this;
        }

        public ChannelWeeklyGuardian build() {
            checkRequiredFields();
            return new ChannelWeeklyGuardian(this);
        }
    }
}
