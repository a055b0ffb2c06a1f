/*
 * Holds a server-to-client message carrying a single required PacketPos. It is built through the
 * nested Builder and compared and hashed by that number.
 */
package com.ixtefen.android.talktalk.protocol.s2c;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VideoDataAck extends Message {
    public static final Integer DEFAULT_PACKETPOS = 0;
    private static final long serialVersionUID = 0;
    /**
     * UINT32 stored in Integer, so a position above Integer.MAX_VALUE reads as negative in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer PacketPos;

    public VideoDataAck(Integer PacketPos) {
        this.PacketPos = PacketPos;
    }

    private VideoDataAck(Builder builder) {
        this(builder.PacketPos);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof VideoDataAck))
            return false;
        VideoDataAck other = (VideoDataAck) object;
        return equals(PacketPos, other.PacketPos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is PacketPos itself, for example 9 for PacketPos=9. Position 0 hashes to 0
            // and is recomputed on each call, since 0 marks an empty cache.
            result = ((PacketPos != null) ? PacketPos.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VideoDataAck> {
        public Integer PacketPos;

        public Builder() {
        }

        public Builder(VideoDataAck message) {
            super(message);
            if (message == null)
                return;
            PacketPos = message.PacketPos;
        }

        public Builder PacketPos(Integer PacketPos) {
            this.PacketPos = PacketPos;
            return this;
        }

        @Override
        public VideoDataAck build() {
            // Unlike the other single-field server messages here, PacketPos is REQUIRED, so
            // building without it fails.
            checkRequiredFields();
            return new VideoDataAck(this);
        }
    }
}
