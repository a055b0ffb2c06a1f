/*
 * Carries a notification addressed to a region: the region name, the originating server id, a type
 * string and opaque content bytes, all four labeled REQUIRED. Its fields, tags and Builder match
 * NotifyByRegionRequest field for field, so the same four values can be copied between the two.
 * build() rejects a builder missing any of them, while the public constructor accepts nulls.
 * equals and a hash cached in the inherited field use all four values in tag order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Reply carrying a notification sent to a region.
 */
public final class NotifyByRegionReply extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The defaults are declared in reverse tag order and are not used by this class; absent values
     * stay null.
     */
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_FROM_SERVERID = "";
    public static final String DEFAULT_REGION = "";
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    /**
     * Region where the notification is sent to.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = STRING)
    public final String region;
    /**
     * Id of the server the notification comes from.
     */
    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String from_serverid;
    /**
     * Notification identifier string.
     */
    @ProtoField(label = REQUIRED, tag = 3, type = STRING)
    public final String type;
    /**
     * Notification content byte data.
     */
    @ProtoField(label = REQUIRED, tag = 4, type = BYTES)
    public final ByteString content;

    public NotifyByRegionReply(String region, String from_serverid, String type, ByteString content) {
        this.region = region;
        this.from_serverid = from_serverid;
        this.type = type;
        this.content = content;
    }

    private NotifyByRegionReply(Builder builder) {
        this(builder.region, builder.from_serverid, builder.type, builder.content);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NotifyByRegionReply)) return false;
        NotifyByRegionReply o = (NotifyByRegionReply) obj;
        // Equality is field by field, so two replies with the same content bytes from different
        // servers are unequal.
        return equals(region, o.region)
                && equals(from_serverid, o.from_serverid)
                && equals(type, o.type)
                && equals(content, o.content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The fields fold in tag order: ((region*37 + from_serverid)*37 + type)*37 + content,
            // with null counted as 0. int overflow wraps silently, which still leaves a valid
            // hash.
            result = region != null ? region.hashCode() : 0;
            result = result * 37 + (from_serverid != null ? from_serverid.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NotifyByRegionReply> {

        public String region;

        public String from_serverid;

        public String type;

        public ByteString content;

        public Builder() {
        }

        /**
         * super(message) runs first. On a null message the builder returns early with all four
         * fields null, so build() would then fail the required check.
         */
        public Builder(NotifyByRegionReply message) {
            super(message);
            if (message == null) return;
            this.region = message.region;
            this.from_serverid = message.from_serverid;
            this.type = message.type;
            this.content = message.content;
        }

        /**
         * Region where the notification is sent to.
         */
        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Id of the server the notification comes from.
         */
        public Builder from_serverid(String from_serverid) {
            this.from_serverid = from_serverid;
            return this;
        }

        /**
         * Notification identifier string.
         */
        public Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Notification content byte data.
         */
        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        @Override
        public NotifyByRegionReply build() {
            // Throws when any of region, from_serverid, type or content is unset, before the
            // private constructor runs.
            checkRequiredFields();
            return new NotifyByRegionReply(this);
        }
    }

}
