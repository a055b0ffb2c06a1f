/*
 * Immutable Wire message pairing a required unsigned command number with an optional opaque byte
 * packet. The nested Builder fills both fields, build() checks that Command is set, and the
 * private constructor then copies the values and hands the builder to the Wire base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BroadcastRequest extends Message {

    public static final Integer DEFAULT_COMMAND = 0;
    public static final ByteString DEFAULT_PACKET = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    /**
     * Command is REQUIRED, so Builder.build() throws when it is null, but the public constructor
     * does not check. Because it is a UINT32 held in an Integer, values above 2147483647 appear
     * negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer Command;
    /**
     * Packet contents are not interpreted here. equals compares the bytes through
     * ByteString.equals.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString Packet;

    public BroadcastRequest(final Integer Command, final ByteString Packet) {
        this.Command = Command;
        this.Packet = Packet;
    }

    private BroadcastRequest(Builder builder) {
        this(builder.Command, builder.Packet);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        if (obj == this) result = true;
        else if (!(obj instanceof BroadcastRequest)) ;
        else {
            final BroadcastRequest o = (BroadcastRequest) obj;
            result = equals(this.Command, o.Command) && equals(this.Packet, o.Packet);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Command 7 with a null Packet hashes to 7*37 + 0 = 259. The result is cached in the
            // inherited field unless it is 0.
            result = (this.Command != null ? this.Command.hashCode() : 0);
            result = result * 37 + (this.Packet != null ? this.Packet.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BroadcastRequest> {

        public Integer Command;
        public ByteString Packet;

        public Builder() {
        }

        public Builder(final BroadcastRequest message) {
            super(message);
            if (message != null) {
                this.Command = message.Command;
                this.Packet = message.Packet;
            }
        }

        @Override
        public BroadcastRequest build() {
            checkRequiredFields();
            return new BroadcastRequest(this);
        }

        public Builder Command(final Integer v) {
            this.Command = v;
            return this;
        }

        public Builder Packet(final ByteString v) {
            this.Packet = v;
            return this;
        }

    }

}
