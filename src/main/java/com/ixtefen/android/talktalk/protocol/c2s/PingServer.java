/*
 * Holds the client-to-server ping message, which is built through the nested Builder and compared
 * by value. Callers set fields on the Builder. build() fails when UserId is missing, and the
 * private constructor then copies the fields and hands the builder to the base class. The hash of
 * all four fields is cached in the base class after its first use.
 */
package com.ixtefen.android.talktalk.protocol.c2s;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PingServer extends Message {
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_PINGID = 0;
    public static final Integer DEFAULT_PREPINGID = 0;
    public static final Integer DEFAULT_TIMEDIFF = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer UserId;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer PingId;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer PrePingId;
    /**
     * TimeDiff is UINT32 but is held in a Java Integer, so values above Integer.MAX_VALUE read as
     * negative; the other three fields are signed INT32.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer TimeDiff;

    /**
     * No required-field check runs here, so unlike build() this constructor accepts a null UserId.
     */
    public PingServer(Integer UserId, Integer PingId, Integer PrePingId, Integer TimeDiff) {
        this.UserId = UserId;
        this.PingId = PingId;
        this.PrePingId = PrePingId;
        this.TimeDiff = TimeDiff;
    }


    private PingServer(Builder builder) {
        this(builder.UserId, builder.PingId, builder.PrePingId, builder.TimeDiff);
        // Java requires this(...) to come first, so the builder reaches the base class only after
        // the four fields are set.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof PingServer))
            return false;
        PingServer other = (PingServer) object;
        return equals(UserId, other.UserId) && equals(PingId, other.PingId) && equals(PrePingId, other.PrePingId) && equals(TimeDiff, other.TimeDiff);
    }

    @Override
    public int hashCode() {
        // Zero marks an empty cache. For example, UserId=1, PingId=2, PrePingId=3, TimeDiff=4
        // gives 1*37+2=39, then 39*37+3=1446, then 1446*37+4=53506.
        int result = hashCode;
        if (result == 0) {
            result = ((UserId != null) ? UserId.hashCode() : 0) * 37 + ((PingId != null) ? PingId.hashCode() : 0);
            result = result * 37 + ((PrePingId != null) ? PrePingId.hashCode() : 0);
            result = result * 37 + ((TimeDiff != null) ? TimeDiff.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PingServer> {
        public Integer UserId;
        public Integer PingId;
        public Integer PrePingId;
        public Integer TimeDiff;

        public Builder() {
        }

        public Builder(PingServer message) {
            super(message);
            if (message == null)
                return;
            UserId = message.UserId;
            PingId = message.PingId;
            PrePingId = message.PrePingId;
            TimeDiff = message.TimeDiff;
        }

        public PingServer.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public PingServer.Builder PingId(Integer PingId) {
            this.PingId = PingId;
            return this;
        }

        public PingServer.Builder PrePingId(Integer PrePingId) {
            this.PrePingId = PrePingId;
            return this;
        }

        public PingServer.Builder TimeDiff(Integer TimeDiff) {
            this.TimeDiff = TimeDiff;
            return this;
        }

        @Override
        public PingServer build() {
            // Fails if UserId, the only REQUIRED field, is null; the other three fields may stay
            // unset.
            checkRequiredFields();
            return new PingServer(this);
        }
    }
}
