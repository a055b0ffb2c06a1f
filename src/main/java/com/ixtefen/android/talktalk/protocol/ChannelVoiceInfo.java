/*
 * Defines an immutable Wire protobuf message with a required Quality and an optional PacketTime.
 * You build it through the public constructor or the Builder, whose build() rejects a null Quality
 * before the private constructor copies the values and unknown fields. equals and hashCode cover
 * both fields, and the hash is cached in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelVoiceInfo extends Message {

    /**
     * These are constants only, and an unset PacketTime still reads as null on the message.
     */
    public static final Integer DEFAULT_QUALITY = 1;
    public static final Integer DEFAULT_PACKETTIME = 40;
    private static final long serialVersionUID = 0L;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.INT32)
    public final Integer Quality;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer PacketTime;


    public ChannelVoiceInfo(Integer paramQuality, Integer paramPacketTime) {
        Quality = paramQuality;
        PacketTime = paramPacketTime;
    }

    private ChannelVoiceInfo(Builder builder) {
        this(builder.Quality, builder.PacketTime);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        return (obj == this) || ((obj instanceof ChannelVoiceInfo)) && (equals(Quality, ((ChannelVoiceInfo) obj).Quality)) && (equals(PacketTime, ((ChannelVoiceInfo) obj).PacketTime));
    }

    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            // With Quality 1 and PacketTime 40 the hash is 1*37 + 40 = 77; a computed 0 looks the
            // same as "not cached" and is recomputed on each call.
            i = Quality != null ? Quality.hashCode() : 0;
            i = i * 37 + (PacketTime != null ? PacketTime.hashCode() : 0);
            hashCode = i;
            return i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ChannelVoiceInfo> {
        public Integer PacketTime;
        public Integer Quality;

        public Builder() {
        }

        public Builder(ChannelVoiceInfo paramChannelVoiceInfo) {
            super(paramChannelVoiceInfo);
            if (paramChannelVoiceInfo == null) {
                return;
            }
            Quality = paramChannelVoiceInfo.Quality;
            PacketTime = paramChannelVoiceInfo.PacketTime;
        }

        public Builder Quality(Integer paramInteger) {
            this.Quality = paramInteger;
            return this;
        }

        public Builder PacketTime(Integer paramInteger) {
            this.PacketTime = paramInteger;
            return this;
        }

        /**
         * checkRequiredFields throws if Quality is null, even though DEFAULT_QUALITY exists,
         * because the builder never applies it.
         */
        public ChannelVoiceInfo build() {
            checkRequiredFields();
            return new ChannelVoiceInfo(this);
        }
    }
}
