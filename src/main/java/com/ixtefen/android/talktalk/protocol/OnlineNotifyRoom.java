/*
 * Holds a Wire protobuf message that carries a room number and a content string. It is built
 * through its Builder's chained setters, and its fields are final afterwards. equals and hashCode
 * compare and mix both fields, with the hash cached in the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OnlineNotifyRoom extends Message
{
    /**
     * A UINT32 value above Integer.MAX_VALUE arrives as a negative Integer. Tags 1 and 2 must
     * match the peer's schema.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer RoomId;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String Content;

    private static final long serialVersionUID = 0L;
    /**
     * These constants are not applied by either constructor, so an unset field stays null.
     */
    public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
    public static final String DEFAULT_CONTENT = "";

    public OnlineNotifyRoom(Integer RoomId, String Content)
    {
        this.RoomId = RoomId;
        this.Content = Content;
    }

    private OnlineNotifyRoom(Builder builder)
    {
        this(builder.RoomId, builder.Content);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof OnlineNotifyRoom))
            return false;
        OnlineNotifyRoom o = (OnlineNotifyRoom) other;
        return equals(RoomId, o.RoomId) && equals(Content, o.Content);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: RoomId=5 and Content null give 5, then 5*37+0 = 185, which is cached for
            // later calls.
            result = RoomId != null ? RoomId.hashCode(): 0;
            result = result * 37 + (Content != null ? Content.hashCode(): 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OnlineNotifyRoom>
    {
        public Integer RoomId;
        public String Content;

        public Builder()
        {
        }

        public Builder(OnlineNotifyRoom message)
        {
            super(message);
            // A null message yields an empty builder with both fields null.
            if (message != null)
            {
                this.RoomId = message.RoomId;
                this.Content = message.Content;
            }
        }

        public Builder RoomId(Integer RoomId)
        {
            this.RoomId = RoomId;
            return this;
        }

        public Builder Content(String Content)
        {
            this.Content = Content;
            return this;
        }

        @Override
        public OnlineNotifyRoom build()
        {
            return new OnlineNotifyRoom(this);
        }
    }
}
