/*
 * Holds a server-to-client resend request that names one optional PacketPos and a repeated list of
 * PacketPoses. The Builder collects both fields. build() runs no required-field check because
 * neither field is REQUIRED. equals and hashCode cover both fields, and the hash is cached after
 * first use.
 */
package com.ixtefen.android.talktalk.protocol.s2c;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RequestResendVideoData extends Message {
    public static final Integer DEFAULT_PACKETPOS = 0;
    public static final List<Integer> DEFAULT_PACKETPOSES = Collections.emptyList();
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer PacketPos;
    /**
     * REPEATED tag 2 carries any number of UINT32 positions; held as Integers, values above
     * Integer.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
    public final List<Integer> PacketPoses;

    public RequestResendVideoData(Integer PacketPos, List<Integer> PacketPoses) {
        this.PacketPos = PacketPos;
        this.PacketPoses = immutableCopyOf(PacketPoses);
    }

    private RequestResendVideoData(Builder builder) {
        this(builder.PacketPos, builder.PacketPoses);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof RequestResendVideoData))
            return false;
        RequestResendVideoData other = (RequestResendVideoData) object;
        // List equality goes element by element in order, so the same positions listed in another
        // order make the messages unequal.
        return equals(PacketPos, other.PacketPos) && equals(PacketPoses, other.PacketPoses);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list adds 1, the same value an empty list's hashCode gives, so the two hash
            // alike. List.hashCode follows element order, so [3, 5] and [5, 3] hash differently.
            result = ((PacketPos != null) ? PacketPos.hashCode() : 0) * 37 + ((PacketPoses != null) ? PacketPoses.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestResendVideoData> {
        public Integer PacketPos;
        public List<Integer> PacketPoses;

        public Builder() {
        }

        public Builder(RequestResendVideoData message) {
            super(message);
            if (message == null)
                return;
            PacketPos = message.PacketPos;
            PacketPoses = copyOf(message.PacketPoses);
        }

        public Builder PacketPos(Integer PacketPos) {
            this.PacketPos = PacketPos;
            return this;
        }

        public Builder PacketPoses(List<Integer> PacketPoses) {
            this.PacketPoses = checkForNulls(PacketPoses);
            return this;
        }

        @Override
        public RequestResendVideoData build() {
            return new RequestResendVideoData(this);
        }
    }
}
