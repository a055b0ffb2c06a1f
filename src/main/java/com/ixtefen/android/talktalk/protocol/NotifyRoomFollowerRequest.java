/*
 * Holds one protobuf message, built with the Wire library, that carries a channel number, a host
 * number, raw channel-name and region bytes, and a repeated list of follower numbers. Callers fill
 * a Builder through chained setters and then call build, which passes the builder's five fields to
 * the public constructor. Once built, the message's fields are final. equals compares all five
 * fields, and hashCode mixes them with a multiplier of 37 and caches the result in the base
 * class's hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import java.util.Collections;
import java.util.List;

public final class NotifyRoomFollowerRequest extends Message
{
    /**
     * Tags 1 to 5 fix where each field sits on the wire, so changing one breaks decoding by peers
     * that use the same schema. A UINT32 value above Integer.MAX_VALUE arrives as a negative
     * Integer, so 4294967295 reads as -1.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer channel;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer host;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString channelname;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString region;

    /**
     * REPEATED means the list can hold any number of values, and each one is encoded as a uint32
     * under tag 5.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REPEATED)
    public final List<Integer> followers;

    private static final long serialVersionUID = 0L;
    /**
     * The constructors never apply these defaults. An unset field stays null, and readers must
     * compare against or substitute these constants themselves.
     */
    public static final Integer DEFAULT_CHANNEL = Integer.valueOf(0);
    public static final Integer DEFAULT_HOST = Integer.valueOf(0);
    public static final ByteString DEFAULT_CHANNELNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_REGION = ByteString.EMPTY;
    public static final List<Integer> DEFAULT_FOLLOWERS = Collections.emptyList();

    public NotifyRoomFollowerRequest(
            Integer channel, Integer host, ByteString channelname, ByteString region, List<Integer> followers)
    {
        this.channel = channel;
        this.host = host;
        this.channelname = channelname;
        this.region = region;
        this.followers = immutableCopyOf(followers);
    }

    private NotifyRoomFollowerRequest(Builder builder)
    {
        this(builder.channel, builder.host, builder.channelname, builder.region, builder.followers);
        // setBuilder runs after all fields are assigned, so the base class can take any state the
        // builder holds, such as unknown fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof NotifyRoomFollowerRequest))
            return false;
        NotifyRoomFollowerRequest o = (NotifyRoomFollowerRequest) other;
        return equals(channel, o.channel) &&
               equals(host, o.host) &&
               equals(channelname, o.channelname) &&
               equals(region, o.region) &&
               equals(followers, o.followers);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        // A computed hash of 0 can't be told apart from "not yet computed", so a message whose
        // hash really is 0 recomputes it on every call.
        if (result == 0)
        {
            result = channel != null ? channel.hashCode(): 0;
            result = result * 37 + (host != null ? host.hashCode(): 0);
            result = result * 37 + (channelname != null ? channelname.hashCode(): 0);
            result = result * 37 + (region != null ? region.hashCode(): 0);
            // A null list contributes 1, which is the same value an empty Java list hashes to.
            // Example: channel=1 with every other field null gives 1, 37, 1369, 50653, then
            // 50653*37+1 = 1874162.
            result = result * 37 + (followers != null ? followers.hashCode(): 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NotifyRoomFollowerRequest>
    {
        public Integer channel;
        public Integer host;
        public ByteString channelname;
        public ByteString region;
        public List<Integer> followers;

        public Builder()
        {
        }

        public Builder(NotifyRoomFollowerRequest message)
        {
            super(message);
            // A null message leaves every field null, which is the same state the no-argument
            // constructor gives.
            if (message != null)
            {
                this.channel = message.channel;
                this.host = message.host;
                this.channelname = message.channelname;
                this.region = message.region;
                this.followers = copyOf(message.followers);
            }
        }

        public Builder channel(Integer channel)
        {
            this.channel = channel;
            return this;
        }

        public Builder host(Integer host)
        {
            this.host = host;
            return this;
        }

        public Builder channelname(ByteString channelname)
        {
            this.channelname = channelname;
            return this;
        }

        public Builder region(ByteString region)
        {
            this.region = region;
            return this;
        }

        public Builder followers(List<Integer> followers)
        {
            // The list goes through checkForNulls before it is stored, unlike the scalar setters,
            // which store their argument as is.
            this.followers = checkForNulls(followers);
            return this;
        }

        @Override
        public NotifyRoomFollowerRequest build()
        {
            // No field is REQUIRED, so build does no checks and unset fields simply stay null.
            return new NotifyRoomFollowerRequest(this);
        }
    }
}
