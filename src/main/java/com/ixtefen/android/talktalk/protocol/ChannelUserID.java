/*
 * Defines a protobuf message that names a user inside a room and channel by three required
 * unsigned ids, with an optional nested Plus message and an optional since value. Messages come
 * either from the public constructor or from Builder, whose build() checks the required ids before
 * passing its fields to the private constructor. equals and hashCode both walk all five fields in
 * the same order, and the hash is cached on the message after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelUserID extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are the values proto2 gives an absent field; the message fields themselves stay null
     * when unset, so a reader has to fall back to these constants.
     */
    public static final Integer DEFAULT_ROOMID = 0;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_UID = 0;
    public static final Integer DEFAULT_SINCE = 0;

    /**
     * UINT32 is held in a signed Integer, so an id above Integer.MAX_VALUE shows up negative;
     * 4294967295 on the wire reads as -1.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer roomid;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer channelid;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer uid;

    @ProtoField(tag = 4)
    public final Plus im;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer since;

    /**
     * No required-field check happens here; only Builder.build() makes sure roomid, channelid and
     * uid are set.
     */
    public ChannelUserID(Integer roomid, Integer channelid, Integer uid, Plus im, Integer since) {
        this.roomid = roomid;
        this.channelid = channelid;
        this.uid = uid;
        this.im = im;
        this.since = since;
    }

    private ChannelUserID(Builder builder) {
        this(builder.roomid, builder.channelid, builder.uid, builder.im, builder.since);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelUserID)) return false;
        ChannelUserID other = (ChannelUserID) o;
        return equals(roomid, other.roomid)
                && equals(channelid, other.channelid)
                && equals(uid, other.uid)
                && equals(im, other.im)
                && equals(since, other.since);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field uses 0 to mean not yet computed; roomid 1, channelid 2, uid
        // 3 with im and since null gives ((1*37+2)*37+3)*37*37 = 1979574.
        int result = hashCode;
        if (result == 0) {
            result = roomid != null ? roomid.hashCode() : 0;
            result = result * 37 + (channelid != null ? channelid.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (im != null ? im.hashCode() : 0);
            result = result * 37 + (since != null ? since.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelUserID> {

        public Integer roomid;
        public Integer channelid;
        public Integer uid;
        public Plus im;
        public Integer since;

        public Builder() {
        }

        public Builder(ChannelUserID message) {
            super(message);
            // A null message leaves every field null, just like the no-argument builder.
            if (message == null) return;
            this.roomid = message.roomid;
            this.channelid = message.channelid;
            this.uid = message.uid;
            this.im = message.im;
            this.since = message.since;
        }

        public Builder roomid(Integer roomid) {
            this.roomid = roomid;
            return this;
        }

        public Builder channelid(Integer channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public Builder im(Plus im) {
            this.im = im;
            return this;
        }

        public Builder since(Integer since) {
            this.since = since;
            return this;
        }

        @Override
        public ChannelUserID build() {
            // Throws if roomid, channelid or uid is still null, so an incomplete message is never
            // constructed.
            checkRequiredFields();
            return new ChannelUserID(this);
        }
    }
}
