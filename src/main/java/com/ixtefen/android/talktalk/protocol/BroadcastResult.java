/*
 * Immutable Wire message carrying four required UINT32 values (channel, subchannel and user ids
 * plus a command number) and an optional byte packet at tag 5. The Builder gathers the fields
 * through chained setters, and build() insists that all four numbers are set before calling the
 * private constructor. equals and hashCode work over all five fields, with the hash cached after
 * first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BroadcastResult extends Message {

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_COMMAND = 0;
    public static final ByteString DEFAULT_PACKET = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    /**
     * All four numbers are REQUIRED, but the check runs only in Builder.build(), so the public
     * constructor can still create a message with null ids.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer ChannelId;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer SubChannelId;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer UserId;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.UINT32)
    public final Integer Command;
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString Packet;

    /**
     * Fields are taken in tag order. ChannelId, SubChannelId, UserId and Command are all Integer,
     * so the compiler will not catch a swapped argument.
     */
    public BroadcastResult(final Integer ChannelId, final Integer SubChannelId, final Integer UserId, final Integer Command, final ByteString Packet) {
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
        this.UserId = UserId;
        this.Command = Command;
        this.Packet = Packet;
    }

    private BroadcastResult(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId, builder.UserId, builder.Command, builder.Packet);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        if (obj == this) result = true;
        else if (!(obj instanceof BroadcastResult)) ;
        else {
            final BroadcastResult o = (BroadcastResult) obj;
            // Compares the fields in tag order and stops at the first mismatch. Two null Packets
            // count as equal.
            result = equals(this.ChannelId, o.ChannelId) && equals(this.SubChannelId, o.SubChannelId) && equals(this.UserId, o.UserId) && equals(this.Command, o.Command) && equals(this.Packet, o.Packet);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, ChannelId 1, SubChannelId 0, UserId 0, Command 0 and a null Packet give
            // 1*37^4 = 1874161.
            result = (this.ChannelId != null ? this.ChannelId.hashCode() : 0);
            result = result * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
            result = result * 37 + (this.UserId != null ? this.UserId.hashCode() : 0);
            result = result * 37 + (this.Command != null ? this.Command.hashCode() : 0);
            result = result * 37 + (this.Packet != null ? this.Packet.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BroadcastResult> {

        public Integer ChannelId;
        public Integer SubChannelId;
        public Integer UserId;
        public Integer Command;
        public ByteString Packet;

        public Builder() {
        }

        /**
         * A null message leaves every field null, so build() will throw until all four required
         * numbers are set.
         */
        public Builder(final BroadcastResult message) {
            super(message);
            if (message != null) {
                this.ChannelId = message.ChannelId;
                this.SubChannelId = message.SubChannelId;
                this.UserId = message.UserId;
                this.Command = message.Command;
                this.Packet = message.Packet;
            }
        }

        @Override
        public BroadcastResult build() {
            // Throws if any of ChannelId, SubChannelId, UserId or Command is still null.
            checkRequiredFields();
            return new BroadcastResult(this);
        }

        public Builder ChannelId(final Integer v) {
            this.ChannelId = v;
            return this;
        }

        public Builder SubChannelId(final Integer v) {
            this.SubChannelId = v;
            return this;
        }

        public Builder UserId(final Integer v) {
            this.UserId = v;
            return this;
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
