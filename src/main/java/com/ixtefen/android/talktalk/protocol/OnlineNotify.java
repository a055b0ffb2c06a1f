/*
 * Holds one Wire protobuf notification whose NotifyType enum marks it as room- or user-directed,
 * plus room and channel numbers, a region, a user id, a nickname and content text. A Builder
 * collects the seven values through chained setters, and build passes them to the public
 * constructor, after which the fields are final. equals and hashCode both walk all seven fields in
 * declaration order, and the hash is cached in the base class's field. The nested enum supplies
 * the numbers written on the wire for the Type field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class OnlineNotify extends Message
{
    /**
     * Tag 1 is encoded through NotifyType.getValue, so the enum's declared numbers travel on the
     * wire, not its ordinal positions.
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final NotifyType Type;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer RoomId;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer ChannelId;

    /**
     * STRING fields travel as UTF-8 text and arrive here already decoded into Java Strings, unlike
     * the ByteString fields in sibling messages.
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String Region;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer UserId;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String NickName;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String Content;

    private static final long serialVersionUID = 0L;
    /**
     * RoomNotify, with wire value 1, is the documented default for an absent type. The
     * constructors don't apply it, so an unset Type field stays null.
     */
    public static final NotifyType DEFAULT_TYPE = NotifyType.RoomNotify;
    public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
    public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_USERID = Integer.valueOf(0);
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_CONTENT = "";

    public OnlineNotify(NotifyType Type, Integer RoomId, Integer ChannelId, String Region, Integer UserId, String NickName, String Content)
    {
        this.Type = Type;
        this.RoomId = RoomId;
        this.ChannelId = ChannelId;
        this.Region = Region;
        this.UserId = UserId;
        this.NickName = NickName;
        this.Content = Content;
    }

    private OnlineNotify(Builder builder)
    {
        this(builder.Type, builder.RoomId, builder.ChannelId, builder.Region, builder.UserId, builder.NickName,
                builder.Content);
        // setBuilder runs after the seven fields are assigned, so the base class can take over any
        // state the builder holds.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof OnlineNotify))
            return false;
        OnlineNotify o = (OnlineNotify) other;
        // Each pair is compared with the base class's two-argument equals, so two nulls count as
        // equal. Evaluation stops at the first field that differs.
        return equals(Type, o.Type) && equals(RoomId, o.RoomId) && equals(ChannelId, o.ChannelId) &&
               equals(Region, o.Region) && equals(UserId, o.UserId) && equals(NickName, o.NickName) &&
               equals(Content, o.Content);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Type.hashCode is the enum constant's identity hash, so a message with identical
            // fields can hash differently in another JVM run. Only the numeric and string parts
            // are stable.
            result = Type != null ? Type.hashCode(): 0;
            result = result * 37 + (RoomId != null ? RoomId.hashCode(): 0);
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode(): 0);
            result = result * 37 + (Region != null ? Region.hashCode(): 0);
            result = result * 37 + (UserId != null ? UserId.hashCode(): 0);
            result = result * 37 + (NickName != null ? NickName.hashCode(): 0);
            result = result * 37 + (Content != null ? Content.hashCode(): 0);
            // A result of 0 isn't cached in any distinguishable way, so such a message recomputes
            // its hash on each call.
            hashCode = result;
        }
        return result;
    }

    public static enum NotifyType implements ProtoEnum
    {
        /**
         * These are the numbers peers see, 1 and 2. Renumbering either constant changes how
         * existing peers decode the field.
         */
        RoomNotify(1),
        UserNotify(2);

        private final int value;

        NotifyType(int value)
        {
            this.value = value;
        }

        @Override
        public int getValue()
        {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<OnlineNotify>
    {
        public NotifyType Type;
        public Integer RoomId;
        public Integer ChannelId;
        public String Region;
        public Integer UserId;
        public String NickName;
        public String Content;

        public Builder()
        {
        }

        /**
         * A null message leaves all seven builder fields null, just like the no-argument
         * constructor.
         */
        public Builder(OnlineNotify message)
        {
            super(message);
            if (message != null)
            {
                this.Type = message.Type;
                this.RoomId = message.RoomId;
                this.ChannelId = message.ChannelId;
                this.Region = message.Region;
                this.UserId = message.UserId;
                this.NickName = message.NickName;
                this.Content = message.Content;
            }
        }

        public Builder Type(NotifyType Type)
        {
            this.Type = Type;
            return this;
        }

        public Builder RoomId(Integer RoomId)
        {
            this.RoomId = RoomId;
            return this;
        }

        public Builder ChannelId(Integer ChannelId)
        {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder Region(String Region)
        {
            this.Region = Region;
            return this;
        }

        public Builder UserId(Integer UserId)
        {
            this.UserId = UserId;
            return this;
        }

        public Builder NickName(String NickName)
        {
            this.NickName = NickName;
            return this;
        }

        public Builder Content(String Content)
        {
            this.Content = Content;
            return this;
        }

        @Override
        public OnlineNotify build()
        {
            // All seven fields are optional, so build never rejects a builder, and any field left
            // unset stays null in the message.
            return new OnlineNotify(this);
        }
    }
}
