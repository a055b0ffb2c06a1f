/*
 * Holds one client-to-server voice message: a required Packet of bytes and an optional UINT32
 * PacketPos. It is built through the nested Builder, compared by content, and its hash is cached.
 */
package com.ixtefen.android.talktalk.protocol.c2s;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VoiceData extends Message {
    public static final ByteString DEFAULT_PACKET = ByteString.EMPTY;
    public static final Integer DEFAULT_PACKETPOS = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString Packet;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer PacketPos;

    /**
     * The public constructor does no required-field check, so unlike build() it accepts a null
     * Packet.
     */
    public VoiceData(ByteString Packet, Integer PacketPos) {
        this.Packet = Packet;
        this.PacketPos = PacketPos;
    }

    private VoiceData(Builder builder) {
        this(builder.Packet, builder.PacketPos);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof VoiceData))
            return false;
        VoiceData other = (VoiceData) object;
        return equals(Packet, other.Packet) && equals(PacketPos, other.PacketPos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, a null Packet with PacketPos=7 gives 0*37+7=7. A result of 0 is never
            // kept as a cached value, so a message hashing to 0 is rehashed on each call.
            result = ((Packet != null) ? Packet.hashCode() : 0) * 37 + ((PacketPos != null) ? PacketPos.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VoiceData> {
        public ByteString Packet;
        public Integer PacketPos;

        public Builder() {
        }

        /**
         * Starting from a message lets a caller change one field and rebuild; a null message
         * yields an empty builder.
         */
        public Builder(VoiceData message) {
            super(message);
            if (message == null)
                return;
            Packet = message.Packet;
            PacketPos = message.PacketPos;
        }

        public Builder Packet(ByteString Packet) {
            this.Packet = Packet;
            return this;
        }

        public Builder PacketPos(Integer PacketPos) {
            this.PacketPos = PacketPos;
            return this;
        }

        @Override
        public VoiceData build() {
            // Fails when Packet, the one REQUIRED field, is null.
            checkRequiredFields();
            return new VoiceData(this);
        }
    }
}
