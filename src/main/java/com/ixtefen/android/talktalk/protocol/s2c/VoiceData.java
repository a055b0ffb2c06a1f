/*
 * VoiceData is an immutable Wire protobuf message that carries one voice packet from the server to
 * the client. It holds the sender id, the packet bytes, and two position counters. Instances are
 * built either directly through the public constructor or through Builder. The builder copies its
 * four fields into the constructor and refuses to build while the required Packet is missing.
 * equals compares all four fields. hashCode folds the same four fields and caches the result in
 * the hash slot that Message provides.
 */
package com.ixtefen.android.talktalk.protocol.s2c;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VoiceData extends Message {

    private static final long serialVersionUID = 0;

    /**
     * These defaults are separate constants, and neither constructor applies them. A field left
     * unset in the builder stays null in the message.
     */
    public static final Integer DEFAULT_FROMID = Integer.valueOf(0);
    public static final ByteString DEFAULT_PACKET = ByteString.EMPTY;
    public static final Integer DEFAULT_PACKETPOS = 0;
    public static final Integer DEFAULT_LASTPACKETPOS = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer FromId;

    /**
     * Packet is the only REQUIRED field (tag 2). The other three are optional and may be null.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString Packet;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer PacketPos;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer LastPacketPos;

    /**
     * The constructor stores its arguments exactly as given, including nulls, and does no
     * validation. The required-field check happens only in Builder.build.
     */
    public VoiceData(Integer FromId, ByteString Packet, Integer PacketPos, Integer LastPacketPos) {
        this.FromId = FromId;
        this.Packet = Packet;
        this.PacketPos = PacketPos;
        this.LastPacketPos = LastPacketPos;
    }

    /**
     * setBuilder passes the builder to Message after the fields are assigned, so Message can take
     * over whatever the builder holds beyond these four fields.
     */
    private VoiceData(Builder builder) {
        this(builder.FromId, builder.Packet, builder.PacketPos, builder.LastPacketPos);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceData)) return false;
        VoiceData o = (VoiceData) other;
        // This uses Message's null-safe equals helper, so two messages with the same field values,
        // including matching nulls, are equal.
        return equals(FromId, o.FromId)
                && equals(Packet, o.Packet)
                && equals(PacketPos, o.PacketPos)
                && equals(LastPacketPos, o.LastPacketPos);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 is treated as "not yet computed". For example, a message whose four
        // fields are all null hashes to 0 and is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = FromId != null ? FromId.hashCode() : 0;
            result = result * 37 + (Packet != null ? Packet.hashCode() : 0);
            result = result * 37 + (PacketPos != null ? PacketPos.hashCode() : 0);
            result = result * 37 + (LastPacketPos != null ? LastPacketPos.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VoiceData> {

        public Integer FromId;
        public ByteString Packet;
        public Integer PacketPos;
        public Integer LastPacketPos;

        public Builder() {
        }

        public Builder(VoiceData message) {
            super(message);
            // Passing null produces an empty builder, the same as the no-arg constructor, after
            // super has already seen the null.
            if (message == null) return;
            this.FromId = message.FromId;
            this.Packet = message.Packet;
            this.PacketPos = message.PacketPos;
            this.LastPacketPos = message.LastPacketPos;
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

        @Override
        public VoiceData build() {
            // If Packet is still null, checkRequiredFields throws and no message is created.
            checkRequiredFields();
            return new VoiceData(this);
        }
    }
}
