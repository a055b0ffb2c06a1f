/*
 * Holds the server-to-client ping reply, which has one optional signed PingId. It is built through
 * the nested Builder and compared and hashed by that value alone.
 */
package com.ixtefen.android.talktalk.protocol.s2c;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PingServerAck extends Message {
    public static final Integer DEFAULT_PINGID = 0;
    private static final long serialVersionUID = 0;
    /**
     * Signed INT32, the same wire type as PingId in the client-to-server ping message.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer PingId;

    public PingServerAck(Integer PingId) {
        this.PingId = PingId;
    }

    private PingServerAck(Builder builder) {
        this(builder.PingId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof PingServerAck))
            return false;
        PingServerAck other = (PingServerAck) object;
        return equals(PingId, other.PingId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Integer.hashCode is the value itself, so PingId=42 hashes to 42. A PingId of 0 or
            // null yields 0, which is never cached.
            result = ((PingId != null) ? PingId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PingServerAck> {
        public Integer PingId;

        public Builder() {
        }

        public Builder(PingServerAck message) {
            super(message);
            if (message == null)
                return;
            PingId = message.PingId;
        }

        public Builder PingId(Integer PingId) {
            this.PingId = PingId;
            return this;
        }

        @Override
        public PingServerAck build() {
            // No field is REQUIRED, so no required-field check runs; a builder with PingId unset
            // builds a message whose PingId is null.
            return new PingServerAck(this);
        }
    }
}
