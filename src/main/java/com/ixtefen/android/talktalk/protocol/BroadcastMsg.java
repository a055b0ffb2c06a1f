/*
 * Immutable Wire message with two required signed 32-bit ids and an optional raw byte payload. It
 * is built directly or through the nested Builder, whose build() checks the required fields before
 * constructing. equals and hashCode cover all three fields, and the hash is cached after first
 * use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BroadcastMsg extends Message {

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_ADMINID = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    /**
     * REQUIRED is enforced only on the Builder path: build() rejects a null SubChannelId or
     * AdminId, while the public constructor accepts nulls without checking. INT32 is signed on the
     * wire, unlike the UINT32 fields in the neighbouring messages.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32) public final Integer SubChannelId;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32) public final Integer AdminId;
    /**
     * The bytes are not interpreted here. DEFAULT_MESSAGE is an empty ByteString, but an unset
     * field stays null.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES) public final ByteString Message;

    public BroadcastMsg(final Integer SubChannelId, final Integer AdminId, final ByteString Message) {
        this.SubChannelId = SubChannelId;
        this.AdminId = AdminId;
        this.Message = Message;
    }

    private BroadcastMsg(Builder builder) {
        this(builder.SubChannelId, builder.AdminId, builder.Message);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        if (obj == this) result = true;
        else if (!(obj instanceof BroadcastMsg)) ;
        else {
            final BroadcastMsg o = (BroadcastMsg) obj;
            result = equals(this.SubChannelId, o.SubChannelId) && equals(this.AdminId, o.AdminId) && equals(this.Message, o.Message);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With SubChannelId 2, AdminId 5 and no Message, the hash is (2*37+5)*37+0 = 2923.
            result = (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
            result = result * 37 + (this.AdminId != null ? this.AdminId.hashCode() : 0);
            result = result * 37 + (this.Message != null ? this.Message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BroadcastMsg> {

        public Integer SubChannelId;
        public Integer AdminId;
        public ByteString Message;

        public Builder() {
        }

        public Builder(final BroadcastMsg message) {
            super(message);
            if (message != null) {
                this.SubChannelId = message.SubChannelId;
                this.AdminId = message.AdminId;
                this.Message = message.Message;
            }
        }

        @Override
        public BroadcastMsg build() {
            // Runs before construction, so a missing SubChannelId or AdminId throws here instead
            // of producing a message that lacks them.
            checkRequiredFields();
            return new BroadcastMsg(this);
        }

        public Builder SubChannelId(final Integer v) {
            this.SubChannelId = v;
            return this;
        }

        public Builder AdminId(final Integer v) {
            this.AdminId = v;
            return this;
        }

        public Builder Message(final ByteString v) {
            this.Message = v;
            return this;
        }

    }

}
