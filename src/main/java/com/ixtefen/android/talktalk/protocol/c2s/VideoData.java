/*
 * Holds one client-to-server video message: a required Packet of bytes plus optional position
 * numbers, a resend flag and a second byte payload. Callers set fields on the Builder, and build()
 * checks that Packet is present. The private constructor then copies the builder's fields and
 * hands the builder to the base class. equals compares all five fields in order, and hashCode
 * folds them with a multiplier of 37, caching the result.
 */
package com.ixtefen.android.talktalk.protocol.c2s;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VideoData extends Message {
    /**
     * Both byte defaults are ByteString.EMPTY, but the constructors store null rather than these
     * defaults when a field is unset.
     */
    public static final ByteString DEFAULT_PACKET = ByteString.EMPTY;
    public static final Integer DEFAULT_PACKETPOS = 0;
    public static final Integer DEFAULT_FRAMEPOS = 0;
    public static final Boolean DEFAULT_ISRESEND = false;
    public static final ByteString DEFAULT_PREPACKET = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString Packet;
    /**
     * PacketPos and FramePos are UINT32 but are held in Integer, so values above Integer.MAX_VALUE
     * appear negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer PacketPos;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer FramePos;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean IsResend;
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString PrePacket;

    public VideoData(ByteString Packet, Integer PacketPos, Integer FramePos, Boolean IsResend, ByteString PrePacket) {
        this.Packet = Packet;
        this.PacketPos = PacketPos;
        this.FramePos = FramePos;
        this.IsResend = IsResend;
        this.PrePacket = PrePacket;
    }

    private VideoData(Builder builder) {
        this(builder.Packet, builder.PacketPos, builder.FramePos, builder.IsResend, builder.PrePacket);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof VideoData))
            return false;
        VideoData other = (VideoData) object;
        // ByteString compares by content, so two messages carrying equal bytes in separate buffers
        // are equal.
        return equals(Packet, other.Packet) && equals(PacketPos, other.PacketPos) && equals(FramePos, other.FramePos) && equals(IsResend, other.IsResend) && equals(PrePacket, other.PrePacket);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Zero means the hash has not been computed yet. ByteString hashes its bytes, so the
            // payload's content, not its identity, drives the result.
            result = ((Packet != null) ? Packet.hashCode() : 0) * 37 + ((PacketPos != null) ? PacketPos.hashCode() : 0);
            result = result * 37 + ((FramePos != null) ? FramePos.hashCode() : 0);
            result = result * 37 + ((IsResend != null) ? IsResend.hashCode() : 0);
            result = result * 37 + ((PrePacket != null) ? PrePacket.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VideoData> {
        public ByteString Packet;
        public Integer PacketPos;
        public Integer FramePos;
        public Boolean IsResend;
        public ByteString PrePacket;

        public Builder() {
        }

        /**
         * The builder starts from the message's values, so changing one field and calling build()
         * yields a modified copy; the original's final fields stay as they were.
         */
        public Builder(VideoData message) {
            super(message);
            if (message == null)
                return;
            Packet = message.Packet;
            PacketPos = message.PacketPos;
            FramePos = message.FramePos;
            IsResend = message.IsResend;
            PrePacket = message.PrePacket;
        }

        public Builder Packet(ByteString Packet) {
            this.Packet = Packet;
            return this;
        }

        public Builder PacketPos(Integer PacketPos) {
            this.PacketPos = PacketPos;
            return this;
        }

        public Builder FramePos(Integer FramePos) {
            this.FramePos = FramePos;
            return this;
        }

        public Builder IsResend(Boolean IsResend) {
            this.IsResend = IsResend;
            return this;
        }

        public Builder PrePacket(ByteString PrePacket) {
            this.PrePacket = PrePacket;
            return this;
        }

        @Override
        public VideoData build() {
            // Only Packet is REQUIRED, so this fails only when Packet is null; an empty ByteString
            // counts as set.
            checkRequiredFields();
            return new VideoData(this);
        }
    }
}
