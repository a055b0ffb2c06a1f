/*
 * Defines the Wire protobuf request for a page of channels. Type, Cursor and PageSize are
 * required, and Region, ClientType and Version are optional. Callers fill the nested Builder and
 * call build(), which checks the required fields before the private constructor copies the
 * builder's values into an immutable message. Equality compares all six fields, and the hash is
 * computed once and cached.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelsRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_CURSOR = 0;
    public static final Integer DEFAULT_PAGESIZE = 0;
    /**
     * Region is raw bytes. Its default is the empty ByteString rather than null, but the
     * constructors never substitute it for an unset field.
     */
    public static final ByteString DEFAULT_REGION = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final Integer DEFAULT_VERSION = 0;

    /**
     * Tags 1 to 3 are REQUIRED. The builder refuses to build until Type, Cursor and PageSize are
     * all non-null.
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer Type;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer Cursor;

    @ProtoField(tag = 3, type = INT32, label = REQUIRED)
    public final Integer PageSize;

    @ProtoField(tag = 4, type = BYTES)
    public final ByteString Region;

    @ProtoField(tag = 5, type = INT32)
    public final Integer ClientType;

    @ProtoField(tag = 6, type = INT32)
    public final Integer Version;


    /**
     * The public constructor skips the required-field check, so any argument, including a required
     * one, may be null here.
     */
    public ChannelsRequest(Integer Type, Integer Cursor, Integer PageSize, ByteString Region, Integer ClientType, Integer Version) {
        this.Type = Type;
        this.Cursor = Cursor;
        this.PageSize = PageSize;
        this.Region = Region;
        this.ClientType = ClientType;
        this.Version = Version;
    }

    private ChannelsRequest(Builder builder) {
        this(builder.Type, builder.Cursor, builder.PageSize, builder.Region, builder.ClientType, builder.Version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelsRequest)) return false;
        ChannelsRequest o = (ChannelsRequest) other;
        return equals(Type, o.Type)
                && equals(Cursor, o.Cursor)
                && equals(PageSize, o.PageSize)
                && equals(Region, o.Region)
                && equals(ClientType, o.ClientType)
                && equals(Version, o.Version);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed. Example: Type 1, Cursor 0, PageSize 20 and the
        // rest null gives 1 → 37 → 1389 → 51393 → 1901541 → 70357017.
        int result = hashCode;
        if (result == 0) {
            result = Type != null ? Type.hashCode() : 0;
            result = result * 37 + (Cursor != null ? Cursor.hashCode() : 0);
            result = result * 37 + (PageSize != null ? PageSize.hashCode() : 0);
            result = result * 37 + (Region != null ? Region.hashCode() : 0);
            result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
            result = result * 37 + (Version != null ? Version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelsRequest> {


        public Integer Type;

        public Integer Cursor;

        public Integer PageSize;

        public ByteString Region;

        public Integer ClientType;

        public Integer Version;


        public Builder() {
        }

        public Builder(ChannelsRequest message) {
            super(message);
            // A null message leaves every builder field null. super(message) has already run by
            // this point.
            if (message == null) return;
            this.Type = message.Type;
            this.Cursor = message.Cursor;
            this.PageSize = message.PageSize;
            this.Region = message.Region;
            this.ClientType = message.ClientType;
            this.Version = message.Version;
        }

        public Builder Type(Integer value) {
            this.Type = value;
            return this;
        }

        public Builder Cursor(Integer value) {
            this.Cursor = value;
            return this;
        }

        public Builder PageSize(Integer value) {
            this.PageSize = value;
            return this;
        }

        public Builder Region(ByteString value) {
            this.Region = value;
            return this;
        }

        public Builder ClientType(Integer value) {
            this.ClientType = value;
            return this;
        }

        public Builder Version(Integer value) {
            this.Version = value;
            return this;
        }

        @Override
        public ChannelsRequest build() {
            // The required-field check runs before construction, so a missing Type, Cursor or
            // PageSize never reaches the private constructor.
            checkRequiredFields();
            return new ChannelsRequest(this);
        }
    }
}
