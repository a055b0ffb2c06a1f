/*
 * Holds one Wire protocol-buffer message with four values (a channel id, a server id, a region
 * string and an optional update value) on tags 1 to 4. A message comes from the public
 * constructor, or from filling a Builder and calling build, which will not finish while any of the
 * three required fields is null. Once built the message is immutable. Equality compares all four
 * fields and lets both sides be null, and the hash is computed lazily and cached in the base
 * class's hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelRegionInfo extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * These are defaults for absent fields; the constructors store whatever is passed, null
     * included, and never substitute these values.
     */
    public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);
    public static final Integer DEFAULT_SERVERID = Integer.valueOf(0);
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_UPDATED = Integer.valueOf(0);
    /**
     * Declared uint32 on the wire but held in a signed Integer, so an id above 2147483647 reads
     * back negative in Java.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
    public final Integer ChannelId;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
    public final Integer ServerId;
    @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.STRING)
    public final String Region;
    @ProtoField(tag=4, type=Message.Datatype.UINT32)
    public final Integer Updated;

    public ChannelRegionInfo(Integer channelId, Integer serverId, String region, Integer updated)
    {
        this.ChannelId = channelId;
        this.ServerId = serverId;
        this.Region = region;
        this.Updated = updated;
    }

    /**
     * Passes the builder to setBuilder after the field copy, so whatever the base builder carries
     * reaches the finished message as well.
     */
    private ChannelRegionInfo(Builder builder)
    {
        this(builder.ChannelId, builder.ServerId, builder.Region, builder.Updated);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ChannelRegionInfo))
            return false;
        ChannelRegionInfo info = (ChannelRegionInfo)other;
        return (equals(this.ChannelId, info.ChannelId)) && (equals(this.ServerId, info.ServerId)) && (equals(this.Region, info.Region)) && (equals(this.Updated, info.Updated));
    }

    public int hashCode()
    {
        // Zero means "not yet computed", so a message whose fields hash to 0 is recomputed on
        // every call. Each field is folded in as result*37 + fieldHash, with null counting as 0.
        // Example: ChannelId 1, ServerId 2, Region and Updated null gives ((1*37+2)*37+0)*37+0 =
        // 53391.
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
            int afterServerId = 37 * (result * 37 + (this.ServerId != null ? this.ServerId.hashCode() : 0));
            int regionHash = this.Region != null ? this.Region.hashCode() : 0;
            int afterRegion = afterServerId + regionHash;
            int updatedHash = this.Updated != null ? this.Updated.hashCode() : 0;
            result = afterRegion * 37 + updatedHash;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelRegionInfo>
    {
        public Integer ChannelId;
        public Integer ServerId;
        public String Region;
        public Integer Updated;

        public Builder()
        {
        }

        public Builder(ChannelRegionInfo message)
        {
            super(message);
            if (message != null)
            {
                this.ChannelId = message.ChannelId;
                this.ServerId = message.ServerId;
                this.Region = message.Region;
                this.Updated = message.Updated;
            }
        }

        public Builder ChannelId(Integer channelId)
        {
            this.ChannelId = channelId;
            return this;
        }

        public Builder ServerId(Integer serverId)
        {
            this.ServerId = serverId;
            return this;
        }

        public Builder Region(String region)
        {
            this.Region = region;
            return this;
        }

        public Builder Updated(Integer updated)
        {
            this.Updated = updated;
            return this;
        }

        public ChannelRegionInfo build()
        {
            // Throws if ChannelId, ServerId or Region is still null, so a partly filled builder
            // cannot yield a message; Updated may stay unset.
            checkRequiredFields();
            return new ChannelRegionInfo(this);
        }
    }
}
