/*
 * Holds one server-to-client video message: a required FromId and Packet, optional position
 * numbers, and an optional second byte payload. Callers fill the Builder, and build() checks both
 * required fields. The private constructor then copies the fields and hands the builder to the
 * base class. equals compares all six fields in declaration order, and hashCode folds the same six
 * with a multiplier of 37, caching the result. This class has the same simple name as the
 * client-to-server VideoData but is a separate type, so instances of the two never compare equal.
 */
package com.ixtefen.android.talktalk.protocol.s2c;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VideoData extends Message {
    public static final Integer DEFAULT_FROMID = 0;
    public static final ByteString DEFAULT_PACKET = ByteString.EMPTY;
    public static final Integer DEFAULT_PACKETPOS = 0;
    public static final Integer DEFAULT_LASTPACKETPOS = 0;
    public static final Integer DEFAULT_FRAMEPOS = 0;
    public static final ByteString DEFAULT_PREPACKET = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    /**
     * FromId is a signed INT32. The UINT32 position fields below, by contrast, sit in Integer and
     * read as negative above Integer.MAX_VALUE.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer FromId;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString Packet;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer PacketPos;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer LastPacketPos;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer FramePos;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString PrePacket;

    /**
     * Argument order matches the field tags 1 to 6. Swapping two Integer arguments still compiles
     * but stores the values under the wrong fields.
     */
    public VideoData(Integer FromId, ByteString Packet, Integer PacketPos, Integer LastPacketPos, Integer FramePos, ByteString PrePacket) {
        this.FromId = FromId;
        this.Packet = Packet;
        this.PacketPos = PacketPos;
        this.LastPacketPos = LastPacketPos;
        this.FramePos = FramePos;
        this.PrePacket = PrePacket;
    }

    private VideoData(Builder builder) {
        this(builder.FromId, builder.Packet, builder.PacketPos, builder.LastPacketPos, builder.FramePos, builder.PrePacket);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof VideoData))
            return false;
        VideoData other = (VideoData) object;
        return equals(FromId, other.FromId) && equals(Packet, other.Packet) && equals(PacketPos, other.PacketPos) && equals(LastPacketPos, other.LastPacketPos) && equals(FramePos, other.FramePos) && equals(PrePacket, other.PrePacket);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, FromId=2 with every other field null gives 2*37+0=74, then 74*37=2738,
            // then 2738*37=101306, then 101306*37=3748322, which is the cached result.
            result = ((FromId != null) ? FromId.hashCode() : 0) * 37 + ((Packet != null) ? Packet.hashCode() : 0);
            result = result * 37 + ((PacketPos != null) ? PacketPos.hashCode() : 0);
            result = result * 37 + ((LastPacketPos != null) ? LastPacketPos.hashCode() : 0);
            result = result * 37 + ((FramePos != null) ? FramePos.hashCode() : 0);
            result = result * 37 + ((PrePacket != null) ? PrePacket.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VideoData> {
        public Integer FromId;
        public ByteString Packet;
        public Integer PacketPos;
        public Integer LastPacketPos;
        public Integer FramePos;
        public ByteString PrePacket;

        public Builder() {
        }

        /**
         * Copies all six values, so a builder started from a received message can change one
         * position and rebuild without touching the original.
         */
        public Builder(VideoData message) {
            super(message);
            if (message == null)
                return;
            FromId = message.FromId;
            Packet = message.Packet;
            PacketPos = message.PacketPos;
            LastPacketPos = message.LastPacketPos;
            FramePos = message.FramePos;
            PrePacket = message.PrePacket;
        }

        public Builder FromId(Integer FromId) {
            this.FromId = FromId;
            return this;
        }

        public Builder Packet(ByteString Packet) {
            this.Packet = Packet;
            return this;
        }

        public Builder PacketPos(Integer PacketPos) {
            this.PacketPos = PacketPos;
            return this;
        }

        public Builder LastPacketPos(Integer LastPacketPos) {
            this.LastPacketPos = LastPacketPos;
            return this;
        }

        public Builder FramePos(Integer FramePos) {
            this.FramePos = FramePos;
            return this;
        }

        public Builder PrePacket(ByteString PrePacket) {
            this.PrePacket = PrePacket;
            return this;
        }

        @Override
        public VideoData build() {
            // Fails when FromId or Packet, the two REQUIRED fields, is still null; the four
            // optional fields may stay unset.
            checkRequiredFields();
            return new VideoData(this);
        }
    }
}
