/*
 * Holds a Wire protobuf message with a room number, a channel number, a nickname and content text,
 * filled through its Builder and fixed once built. Builder.build passes the four builder fields to
 * the public constructor, and the private constructor also hands the builder to the base class
 * through setBuilder. equals checks the four fields pair by pair with null-aware comparison.
 * hashCode folds them together by multiplying by 37 and caches the outcome in the inherited
 * hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OnlineNotifyUser extends Message
{
    /**
     * Tags 1 to 4 decide the wire layout, not the field order. UINT32 values above
     * Integer.MAX_VALUE show up as negative Integers.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer RoomId;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer ChannelId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String NickName;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String Content;

    private static final long serialVersionUID = 0L;
    /**
     * Neither constructor applies these defaults, so any field the sender omitted stays null here.
     */
    public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
    public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_CONTENT = "";

    public OnlineNotifyUser(Integer RoomId, Integer ChannelId, String NickName, String Content)
    {
        this.RoomId = RoomId;
        this.ChannelId = ChannelId;
        this.NickName = NickName;
        this.Content = Content;
    }

    private OnlineNotifyUser(Builder builder)
    {
        this(builder.RoomId, builder.ChannelId, builder.NickName, builder.Content);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof OnlineNotifyUser))
            return false;
        OnlineNotifyUser o = (OnlineNotifyUser) other;
        return equals(RoomId, o.RoomId) && equals(ChannelId, o.ChannelId) && equals(NickName, o.NickName) &&
               equals(Content, o.Content);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        // A computed hash of 0 looks the same as "not computed", so that case is recalculated on
        // every call.
        if (result == 0)
        {
            // Example: RoomId=1, ChannelId=2, NickName and Content null give 1, 1*37+2 = 39, then
            // 39*37 = 1443, then 1443*37 = 53391.
            result = RoomId != null ? RoomId.hashCode(): 0;
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode(): 0);
            result = result * 37 + (NickName != null ? NickName.hashCode(): 0);
            result = result * 37 + (Content != null ? Content.hashCode(): 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OnlineNotifyUser>
    {
        public Integer RoomId;
        public Integer ChannelId;
        public String NickName;
        public String Content;

        public Builder()
        {
        }

        public Builder(OnlineNotifyUser message)
        {
            super(message);
            // A null message leaves all four builder fields null.
            if (message != null)
            {
                this.RoomId = message.RoomId;
                this.ChannelId = message.ChannelId;
                this.NickName = message.NickName;
                this.Content = message.Content;
            }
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
        public OnlineNotifyUser build()
        {
            // No field is REQUIRED, so build performs no checks before constructing.
            return new OnlineNotifyUser(this);
        }
    }
}
