/*
 * Describes one channel as an immutable Wire protocol-buffer message of eighteen fields, on tags 1
 * to 18. The first six (id, version, icon, name, description, server id) are required; the rest,
 * such as category ids, owner, region and the TCP, UDP and video UDP address/port pairs, may be
 * null. A message is made either from the positional constructor or by filling the Builder and
 * calling build, which checks the six required fields. equals compares every field with
 * null-tolerant checks, and hashCode folds every field into one cached value in tag order. The
 * Builder's copy constructor lets a caller start from an existing message and change a few fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelSimpleInfo extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * Default values for absent fields; nothing in this class puts them in place of a null, so
     * callers that want a non-null value must apply them themselves.
     */
    public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    public static final Long DEFAULT_ICON = Long.valueOf(0L);
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Integer DEFAULT_SERVERID = Integer.valueOf(0);
    public static final Integer DEFAULT_CATEGORYID = Integer.valueOf(0);
    public static final String DEFAULT_DOMAINNAME = "";
    public static final Integer DEFAULT_OWNERID = Integer.valueOf(0);
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_TCPIP = "";
    public static final Integer DEFAULT_TCPPORT = Integer.valueOf(0);
    public static final String DEFAULT_UDPIP = "";
    public static final Integer DEFAULT_UDPPORT = Integer.valueOf(0);
    public static final Long DEFAULT_CHANNELICON = Long.valueOf(0L);
    public static final Integer DEFAULT_SUBCATEGORYID = Integer.valueOf(0);
    public static final String DEFAULT_VIDEOUDPIP = "";
    public static final Integer DEFAULT_VIDEOUDPPORT = Integer.valueOf(0);
    /**
     * Tags 1 to 6 are required: build refuses to run while any of these six is null, but the
     * public constructor accepts nulls without a check.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
    public final Integer ChannelId;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
    public final Integer Version;
    /**
     * uint64 held in a signed Long, so values above 9223372036854775807 read as negative in Java.
     * ChannelIcon on tag 15 is a separate field of the same type.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.UINT64)
    public final Long Icon;
    @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.STRING)
    public final String Name;
    @ProtoField(label=Message.Label.REQUIRED, tag=5, type=Message.Datatype.STRING)
    public final String Description;
    @ProtoField(label=Message.Label.REQUIRED, tag=6, type=Message.Datatype.INT32)
    public final Integer ServerId;
    /**
     * From tag 7 on, every field is optional and stays null when the sender left it out.
     */
    @ProtoField(tag=7, type=Message.Datatype.INT32)
    public final Integer CategoryId;
    @ProtoField(tag=8, type=Message.Datatype.STRING)
    public final String DomainName;
    @ProtoField(tag=9, type=Message.Datatype.UINT32)
    public final Integer OwnerId;
    @ProtoField(tag=10, type=Message.Datatype.STRING)
    public final String Region;
    /**
     * TcpIP and TcpPort, UdpIP and UdpPort, and VideoUdpIP and VideoUdpPort are each separate
     * fields, so a message may carry an address without its port or a port without its address.
     */
    @ProtoField(tag=11, type=Message.Datatype.STRING)
    public final String TcpIP;
    @ProtoField(tag=12, type=Message.Datatype.UINT32)
    public final Integer TcpPort;
    @ProtoField(tag=13, type=Message.Datatype.STRING)
    public final String UdpIP;
    @ProtoField(tag=14, type=Message.Datatype.UINT32)
    public final Integer UdpPort;
    @ProtoField(tag=15, type=Message.Datatype.UINT64)
    public final Long ChannelIcon;
    @ProtoField(tag=16, type=Message.Datatype.INT32)
    public final Integer SubCategoryId;
    @ProtoField(tag=17, type=Message.Datatype.STRING)
    public final String VideoUdpIP;
    @ProtoField(tag=18, type=Message.Datatype.UINT32)
    public final Integer VideoUdpPort;

    /**
     * Arguments are positional in tag order from 1 to 18; many neighbours share the type Integer
     * or String, so two swapped arguments compile without complaint and silently land in the wrong
     * fields.
     */
    public ChannelSimpleInfo(Integer channelId, Integer version, Long icon, String name, String description, Integer serverId, Integer categoryId, String domainName, Integer ownerId, String region, String tcpIP, Integer tcpPort, String udpIP, Integer udpPort, Long channelIcon, Integer subCategoryId, String videoUdpIP, Integer videoUdpPort)
    {
        this.ChannelId = channelId;
        this.Version = version;
        this.Icon = icon;
        this.Name = name;
        this.Description = description;
        this.ServerId = serverId;
        this.CategoryId = categoryId;
        this.DomainName = domainName;
        this.OwnerId = ownerId;
        this.Region = region;
        this.TcpIP = tcpIP;
        this.TcpPort = tcpPort;
        this.UdpIP = udpIP;
        this.UdpPort = udpPort;
        this.ChannelIcon = channelIcon;
        this.SubCategoryId = subCategoryId;
        this.VideoUdpIP = videoUdpIP;
        this.VideoUdpPort = videoUdpPort;
    }

    /**
     * Reads every field from the builder in the same order as the public constructor, then hands
     * the builder to setBuilder so whatever the base builder holds reaches the message as well.
     */
    private ChannelSimpleInfo(Builder builder)
    {
        this(builder.ChannelId, builder.Version, builder.Icon, builder.Name, builder.Description, builder.ServerId, builder.CategoryId, builder.DomainName, builder.OwnerId, builder.Region, builder.TcpIP, builder.TcpPort, builder.UdpIP, builder.UdpPort, builder.ChannelIcon, builder.SubCategoryId, builder.VideoUdpIP, builder.VideoUdpPort);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ChannelSimpleInfo))
            return false;
        ChannelSimpleInfo info = (ChannelSimpleInfo)other;
        // Uses the base class's two-argument equals for each field so that two nulls count as
        // equal. The chain stops at the first field that differs.
        return (equals(this.ChannelId, info.ChannelId)) && (equals(this.Version, info.Version)) && (equals(this.Icon, info.Icon)) && (equals(this.Name, info.Name)) && (equals(this.Description, info.Description)) && (equals(this.ServerId, info.ServerId)) && (equals(this.CategoryId, info.CategoryId)) && (equals(this.DomainName, info.DomainName)) && (equals(this.OwnerId, info.OwnerId)) && (equals(this.Region, info.Region)) && (equals(this.TcpIP, info.TcpIP)) && (equals(this.TcpPort, info.TcpPort)) && (equals(this.UdpIP, info.UdpIP)) && (equals(this.UdpPort, info.UdpPort)) && (equals(this.ChannelIcon, info.ChannelIcon)) && (equals(this.SubCategoryId, info.SubCategoryId)) && (equals(this.VideoUdpIP, info.VideoUdpIP)) && (equals(this.VideoUdpPort, info.VideoUdpPort));
    }

    public int hashCode()
    {
        // A cached 0 means the hash has not been computed yet, so a message that hashes to 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result == 0)
        {
            // The hash works like a base-37 polynomial in tag order: each step multiplies the
            // running value by 37 and adds the next field's hash, with null counting as 0, and int
            // overflow simply wraps. Example with only ChannelId 1 and Version 2 set: (1*37+2)*37
            // = 1443, then sixteen more multiplications by 37 before the last field, whose hash is
            // added without one.
            result = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
            int afterVersion = 37 * (result * 37 + (this.Version != null ? this.Version.hashCode() : 0));
            int iconHash = this.Icon != null ? this.Icon.hashCode() : 0;
            int afterIcon = 37 * (afterVersion + iconHash);
            int nameHash = this.Name != null ? this.Name.hashCode() : 0;
            int afterName = 37 * (afterIcon + nameHash);
            int descriptionHash = this.Description != null ? this.Description.hashCode() : 0;
            int afterDescription = 37 * (afterName + descriptionHash);
            int serverIdHash = this.ServerId != null ? this.ServerId.hashCode() : 0;
            int afterServerId = 37 * (afterDescription + serverIdHash);
            int categoryIdHash = this.CategoryId != null ? this.CategoryId.hashCode() : 0;
            int afterCategoryId = 37 * (afterServerId + categoryIdHash);
            int domainNameHash = this.DomainName != null ? this.DomainName.hashCode() : 0;
            int afterDomainName = 37 * (afterCategoryId + domainNameHash);
            int ownerIdHash = this.OwnerId != null ? this.OwnerId.hashCode() : 0;
            int afterOwnerId = 37 * (afterDomainName + ownerIdHash);
            int regionHash = this.Region != null ? this.Region.hashCode() : 0;
            int afterRegion = 37 * (afterOwnerId + regionHash);
            int tcpIPHash = this.TcpIP != null ? this.TcpIP.hashCode() : 0;
            int afterTcpIP = 37 * (afterRegion + tcpIPHash);
            int tcpPortHash = this.TcpPort != null ? this.TcpPort.hashCode() : 0;
            int afterTcpPort = 37 * (afterTcpIP + tcpPortHash);
            int udpIPHash = this.UdpIP != null ? this.UdpIP.hashCode() : 0;
            int afterUdpIP = 37 * (afterTcpPort + udpIPHash);
            int udpPortHash = this.UdpPort != null ? this.UdpPort.hashCode() : 0;
            int afterUdpPort = 37 * (afterUdpIP + udpPortHash);
            int channelIconHash = this.ChannelIcon != null ? this.ChannelIcon.hashCode() : 0;
            int afterChannelIcon = 37 * (afterUdpPort + channelIconHash);
            int subCategoryIdHash = this.SubCategoryId != null ? this.SubCategoryId.hashCode() : 0;
            int afterSubCategoryId = 37 * (afterChannelIcon + subCategoryIdHash);
            int videoUdpIPHash = this.VideoUdpIP != null ? this.VideoUdpIP.hashCode() : 0;
            int afterVideoUdpIP = 37 * (afterSubCategoryId + videoUdpIPHash);
            int videoUdpPortHash = this.VideoUdpPort != null ? this.VideoUdpPort.hashCode() : 0;
            // The last field's hash is added without a further multiplication, matching the
            // pattern in the smaller messages.
            result = afterVideoUdpIP + videoUdpPortHash;
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and mutable, so they can be set directly or through the chained setters
     * below. Nothing is checked until build.
     */
    public static final class Builder extends Message.Builder<ChannelSimpleInfo>
    {
        public Integer ChannelId;
        public Integer Version;
        public Long Icon;
        public String Name;
        public String Description;
        public Integer ServerId;
        public Integer CategoryId;
        public String DomainName;
        public Integer OwnerId;
        public String Region;
        public String TcpIP;
        public Integer TcpPort;
        public String UdpIP;
        public Integer UdpPort;
        public Long ChannelIcon;
        public Integer SubCategoryId;
        public String VideoUdpIP;
        public Integer VideoUdpPort;

        public Builder()
        {
        }

        /**
         * Starts from an existing message by copying all eighteen references; with null it leaves
         * every field null. The message is passed to the base builder first.
         */
        public Builder(ChannelSimpleInfo message)
        {
            super(message);
            if (message != null)
            {
                this.ChannelId = message.ChannelId;
                this.Version = message.Version;
                this.Icon = message.Icon;
                this.Name = message.Name;
                this.Description = message.Description;
                this.ServerId = message.ServerId;
                this.CategoryId = message.CategoryId;
                this.DomainName = message.DomainName;
                this.OwnerId = message.OwnerId;
                this.Region = message.Region;
                this.TcpIP = message.TcpIP;
                this.TcpPort = message.TcpPort;
                this.UdpIP = message.UdpIP;
                this.UdpPort = message.UdpPort;
                this.ChannelIcon = message.ChannelIcon;
                this.SubCategoryId = message.SubCategoryId;
                this.VideoUdpIP = message.VideoUdpIP;
                this.VideoUdpPort = message.VideoUdpPort;
            }
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained, for example new Builder().ChannelId(5).Version(1)...build().
         */
        public Builder ChannelId(Integer channelId)
        {
            this.ChannelId = channelId;
            return this;
        }

        public Builder Version(Integer version)
        {
            this.Version = version;
            return this;
        }

        public Builder Icon(Long icon)
        {
            this.Icon = icon;
            return this;
        }

        public Builder Name(String name)
        {
            this.Name = name;
            return this;
        }

        public Builder Description(String description)
        {
            this.Description = description;
            return this;
        }

        public Builder ServerId(Integer serverId)
        {
            this.ServerId = serverId;
            return this;
        }

        public Builder CategoryId(Integer categoryId)
        {
            this.CategoryId = categoryId;
            return this;
        }

        public Builder DomainName(String domainName)
        {
            this.DomainName = domainName;
            return this;
        }

        public Builder OwnerId(Integer ownerId)
        {
            this.OwnerId = ownerId;
            return this;
        }

        public Builder Region(String region)
        {
            this.Region = region;
            return this;
        }

        public Builder TcpIP(String tcpIP)
        {
            this.TcpIP = tcpIP;
            return this;
        }

        public Builder TcpPort(Integer tcpPort)
        {
            this.TcpPort = tcpPort;
            return this;
        }

        public Builder UdpIP(String udpIP)
        {
            this.UdpIP = udpIP;
            return this;
        }

        public Builder UdpPort(Integer udpPort)
        {
            this.UdpPort = udpPort;
            return this;
        }

        public Builder ChannelIcon(Long channelIcon)
        {
            this.ChannelIcon = channelIcon;
            return this;
        }

        public Builder SubCategoryId(Integer subCategoryId)
        {
            this.SubCategoryId = subCategoryId;
            return this;
        }

        public Builder VideoUdpIP(String videoUdpIP)
        {
            this.VideoUdpIP = videoUdpIP;
            return this;
        }

        public Builder VideoUdpPort(Integer videoUdpPort)
        {
            this.VideoUdpPort = videoUdpPort;
            return this;
        }

        /**
         * Throws while any of ChannelId, Version, Icon, Name, Description or ServerId is null; the
         * optional fields may be left unset.
         */
        public ChannelSimpleInfo build()
        {
            checkRequiredFields();
            return new ChannelSimpleInfo(this);
        }
    }
}
