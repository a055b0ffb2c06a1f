/*
 * Defines an immutable Wire protobuf message that ties a channel id to its Qulity and PacketTime
 * values, all three required. The Builder collects values through public fields or chained
 * setters, and build() fails if any of them is null. The private constructor then copies the
 * values and the builder's unknown fields. equals compares all three fields, and hashCode caches
 * its result in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelVoiceTab extends Message {

    public static final Integer DEFAULT_CHANNELID = 0;

    public static final Integer DEFAULT_QULITY = 1;
    public static final Integer DEFAULT_PACKETTIME = 40;
    private static final long serialVersionUID = 0L;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer ChannelId;

    /**
     * The wire format depends only on tag numbers, so renaming these Java names leaves encoded
     * data unchanged but changes the public API.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer Qulity;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
    public final Integer PacketTime;

    public ChannelVoiceTab(Integer paramChannelId, Integer paramQulity, Integer paramPacketTime) {
        ChannelId = paramChannelId;
        Qulity = paramQulity;
        PacketTime = paramPacketTime;
    }

    private ChannelVoiceTab(Builder builder) {
        this(builder.ChannelId, builder.Qulity, builder.PacketTime);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof ChannelVoiceTab)) && equals(ChannelId, ((ChannelVoiceTab) obj).ChannelId) && equals(Qulity, ((ChannelVoiceTab) obj).Qulity) && equals(PacketTime, ((ChannelVoiceTab) obj).PacketTime);
    }

    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            // For ChannelId 5, Qulity 1 and PacketTime 40 the hash is 5*37 + 1 = 186, then 186*37
            // + 40 = 6922, which is stored so later calls skip the arithmetic.
            i = ChannelId != null ? ChannelId.hashCode() : 0;
            i = (i * 37) + (Qulity != null ? Qulity.hashCode() : 0);
            i = i * 37 + (PacketTime != null ? PacketTime.hashCode() : 0);
            hashCode = i;
            return i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ChannelVoiceTab> {
        public Integer ChannelId;
        public Integer PacketTime;
        public Integer Qulity;

        public Builder() {
        }

        /**
         * super copies the source's unknown fields, and a null source returns early with every
         * builder field null.
         */
        public Builder(ChannelVoiceTab paramChannelVoiceTab) {
            super(paramChannelVoiceTab);
            if (paramChannelVoiceTab == null) {
                return;
            }
            ChannelId = paramChannelVoiceTab.ChannelId;
            Qulity = paramChannelVoiceTab.Qulity;
            PacketTime = paramChannelVoiceTab.PacketTime;
        }

        public Builder ChannelId(Integer paramInteger) {
            this.ChannelId = paramInteger;
            return this;
        }

        public Builder Qulity(Integer paramInteger) {
            this.Qulity = paramInteger;
            return this;
        }

        public Builder PacketTime(Integer paramInteger) {
            this.PacketTime = paramInteger;
            return this;
        }

        /**
         * All three fields are required, so a builder missing any one of them throws here instead
         * of building.
         */
        public ChannelVoiceTab build() {
            checkRequiredFields();
            return new ChannelVoiceTab(this);
        }
    }
}
