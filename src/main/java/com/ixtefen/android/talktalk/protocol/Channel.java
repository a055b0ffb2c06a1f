/*
 * Describes a channel as an immutable Wire protobuf message of twelve fields. These are a required
 * numeric id, three raw byte fields (title, memo, region), and unsigned numbers for icon, type,
 * owner, operation, entry, server, version and creation date. The nested Builder collects the
 * values through chained setters. Its build() checks only channelid before passing everything, in
 * declaration order, to the private constructor. Equality compares every field, with ByteStrings
 * compared by content, and the hash is computed once from all twelve fields and cached in the
 * Message base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Channel extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never assign the DEFAULT_ values, so unset fields read as null and callers
     * must fall back to these constants themselves.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    /**
     * title, memo and region default to ByteString.EMPTY. These fields are declared as BYTES on the wire, not
     * as strings.
     */
    public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;
    public static final Long DEFAULT_ICON = 0L;
    public static final ByteString DEFAULT_MEMO = ByteString.EMPTY;
    public static final Integer DEFAULT_TYPEID = 0;
    public static final Integer DEFAULT_OWNERID = 0;
    public static final Integer DEFAULT_CHANNELOP = 0;
    public static final Integer DEFAULT_ENTRYID = 0;
    public static final Integer DEFAULT_SERVERID = 0;
    public static final Integer DEFAULT_VER = 0;
    public static final Integer DEFAULT_CREATEDATE = 0;
    public static final ByteString DEFAULT_REGION = ByteString.EMPTY;

    /**
     * A UINT32 value travels in a signed Integer, so an id above Integer.MAX_VALUE appears
     * negative in Java: 3000000000 on the wire reads as -1294967296. The same holds for every
     * other UINT32 field below.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer channelid;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString title;

    /**
     * This UINT64 value is held in a signed Long, so values from 2^63 upward read as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long icon;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString memo;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer typeid;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer ownerid;

    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer channelop;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer entryid;

    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer serverid;

    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer ver;

    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer createdate;

    /**
     * Raw bytes with no declared text encoding, so decoding is left to the reader.
     */
    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString region;

    /**
     * The parameter order must match the argument list in the Builder-based constructor exactly.
     * Most parameters share the Integer type, so swapping two of them still compiles without any
     * warning.
     */
    public Channel(Integer channelid, ByteString title, Long icon, ByteString memo, Integer typeid, Integer ownerid, Integer channelop, Integer entryid, Integer serverid, Integer ver, Integer createdate, ByteString region) {
        this.channelid = channelid;
        this.title = title;
        this.icon = icon;
        this.memo = memo;
        this.typeid = typeid;
        this.ownerid = ownerid;
        this.channelop = channelop;
        this.entryid = entryid;
        this.serverid = serverid;
        this.ver = ver;
        this.createdate = createdate;
        this.region = region;
    }

    private Channel(Builder builder) {
        // Hands over all twelve builder fields in declaration order, then setBuilder moves the
        // builder's base-class state onto the message.
        this(builder.channelid, builder.title, builder.icon, builder.memo, builder.typeid, builder.ownerid, builder.channelop, builder.entryid, builder.serverid, builder.ver, builder.createdate, builder.region);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel o = (Channel) obj;
        // ByteString equality compares content, so two channels whose titles hold the same bytes
        // from different buffers are equal.
        return equals(channelid, o.channelid) &&
                equals(title, o.title) &&
                equals(icon, o.icon) &&
                equals(memo, o.memo) &&
                equals(typeid, o.typeid) &&
                equals(ownerid, o.ownerid) &&
                equals(channelop, o.channelop) &&
                equals(entryid, o.entryid) &&
                equals(serverid, o.serverid) &&
                equals(ver, o.ver) &&
                equals(createdate, o.createdate) &&
                equals(region, o.region);
    }

    @Override
    public int hashCode() {
        // The twelve fields fold as ((f1*37+f2)*37+...)+f12, with nulls counted as 0. If only
        // channelid 1 is set, that 1 is multiplied by 37 eleven times, which overflows int and
        // wraps. The wrapped value is still deterministic, so equal channels keep equal hashes.
        int result = hashCode;
        if (result == 0) {
            result = (channelid != null ? channelid.hashCode() : 0) * 37;
            result = (result + (title != null ? title.hashCode() : 0)) * 37;
            result = (result + (icon != null ? icon.hashCode() : 0)) * 37;
            result = (result + (memo != null ? memo.hashCode() : 0)) * 37;
            result = (result + (typeid != null ? typeid.hashCode() : 0)) * 37;
            result = (result + (ownerid != null ? ownerid.hashCode() : 0)) * 37;
            result = (result + (channelop != null ? channelop.hashCode() : 0)) * 37;
            result = (result + (entryid != null ? entryid.hashCode() : 0)) * 37;
            result = (result + (serverid != null ? serverid.hashCode() : 0)) * 37;
            result = (result + (ver != null ? ver.hashCode() : 0)) * 37;
            result = (result + (createdate != null ? createdate.hashCode() : 0)) * 37;
            result = (result + (region != null ? region.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Channel> {
        public Integer channelid;
        public ByteString title;
        public Long icon;
        public ByteString memo;
        public Integer typeid;
        public Integer ownerid;
        public Integer channelop;
        public Integer entryid;
        public Integer serverid;
        public Integer ver;
        public Integer createdate;
        public ByteString region;

        public Builder() {
        }

        /**
         * Copies every field from an existing channel so a caller can change a few and build a new
         * one. ByteString values are shared rather than copied because they are immutable.
         */
        public Builder(Channel message) {
            super(message);
            if (message != null) {
                this.channelid = message.channelid;
                this.title = message.title;
                this.icon = message.icon;
                this.memo = message.memo;
                this.typeid = message.typeid;
                this.ownerid = message.ownerid;
                this.channelop = message.channelop;
                this.entryid = message.entryid;
                this.serverid = message.serverid;
                this.ver = message.ver;
                this.createdate = message.createdate;
                this.region = message.region;
            }
        }

        public Builder channelid(Integer channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder title(ByteString title) {
            this.title = title;
            return this;
        }

        public Builder icon(Long icon) {
            this.icon = icon;
            return this;
        }

        public Builder memo(ByteString memo) {
            this.memo = memo;
            return this;
        }

        public Builder typeid(Integer typeid) {
            this.typeid = typeid;
            return this;
        }

        public Builder ownerid(Integer ownerid) {
            this.ownerid = ownerid;
            return this;
        }

        public Builder channelop(Integer channelop) {
            this.channelop = channelop;
            return this;
        }

        public Builder entryid(Integer entryid) {
            this.entryid = entryid;
            return this;
        }

        public Builder serverid(Integer serverid) {
            this.serverid = serverid;
            return this;
        }

        public Builder ver(Integer ver) {
            this.ver = ver;
            return this;
        }

        public Builder createdate(Integer createdate) {
            this.createdate = createdate;
            return this;
        }

        public Builder region(ByteString region) {
            this.region = region;
            return this;
        }

        @Override
        public Channel build() {
            // Only channelid is REQUIRED, so this fails when channelid is null and lets every
            // other field stay unset.
            checkRequiredFields();
            return new Channel(this);
        }
    }
}
