/*
 * Defines the Wire protobuf reply that carries one page of channel listings: a repeated list of
 * nested ChannelInfo entries, plus Cursor, PageSize, ErrorNo and a required Type. The message
 * classes are immutable. Each nested Builder is the mutable side: callers fill it through chained
 * setters, then build() checks the required fields and passes the builder to a private
 * constructor. Equality compares every field. The hash is computed lazily and cached in the
 * inherited hashCode field. ChannelInfo follows the same builder pattern and requires ChannelId,
 * Type, TcpIP and TcpPort.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelsReply extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants record each field's protobuf default. Neither constructor applies
     * them, so a field that is never set stays null on the built message.
     */
    public static final List<ChannelInfo> DEFAULT_CHANNELS = Collections.emptyList();
    public static final Integer DEFAULT_CURSOR = 0;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final Integer DEFAULT_ERRORNO = 0;
    public static final Integer DEFAULT_TYPE = 0;


    /**
     * Tag 1 is REPEATED with ChannelInfo as the element message type, so each entry in this list
     * is encoded as one nested ChannelInfo.
     */
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = ChannelInfo.class)
    public final List<ChannelInfo> channels;

    @ProtoField(tag = 2, type = INT32)
    public final Integer Cursor;

    @ProtoField(tag = 3, type = INT32)
    public final Integer PageSize;

    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number in Java.
     */
    @ProtoField(tag = 4, type = UINT32)
    public final Integer ErrorNo;

    /**
     * Type is the only REQUIRED field here: Builder.build() rejects a builder whose Type is still
     * null, but the public constructor below performs no such check.
     */
    @ProtoField(tag = 5, type = UINT32, label = REQUIRED)
    public final Integer Type;



    /**
     * This constructor bypasses the builder and checkRequiredFields. A caller can therefore create
     * a reply whose required Type is null.
     */
    public ChannelsReply(List<ChannelInfo> channels, Integer Cursor, Integer PageSize, Integer ErrorNo, Integer Type) {
        // Only channels goes through immutableCopyOf; the boxed scalar fields are immutable values
        // and are stored as passed.
        this.channels = immutableCopyOf(channels);
        this.Cursor = Cursor;
        this.PageSize = PageSize;
        this.ErrorNo = ErrorNo;
        this.Type = Type;
    }

    private ChannelsReply(Builder builder) {
        // The fields are set through this(...) before setBuilder is called, so the builder's state
        // is handed to Message only after every field is in place.
        this(builder.channels, builder.Cursor, builder.PageSize, builder.ErrorNo, builder.Type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early before the field-by-field comparison. The instanceof
        // check also rejects null and any other message type.
        if (other == this) return true;
        if (!(other instanceof ChannelsReply)) return false;
        ChannelsReply o = (ChannelsReply) other;
        return equals(channels, o.channels)
                && equals(Cursor, o.Cursor)
                && equals(PageSize, o.PageSize)
                && equals(ErrorNo, o.ErrorNo)
                && equals(Type, o.Type);
    }

    @Override
    public int hashCode() {
        // A hashCode of 0 means "not computed yet", so a reply whose real hash works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // A null channels list seeds the hash with 1, the same value an empty List returns.
            // With no channels, Cursor 0, PageSize 10, ErrorNo 0 and Type 2 the hash is 1 → 37 →
            // 1379 → 51023 → 1887853.
            result = channels != null ? channels.hashCode() : 1;
            result = result * 37 + (Cursor != null ? Cursor.hashCode() : 0);
            result = result * 37 + (PageSize != null ? PageSize.hashCode() : 0);
            result = result * 37 + (ErrorNo != null ? ErrorNo.hashCode() : 0);
            result = result * 37 + (Type != null ? Type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * One channel entry. Of its twenty tagged fields, tags 1 to 4 are REQUIRED and the rest are
     * optional, each left null when unset.
     */
    public static final class ChannelInfo extends Message {

        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_CHANNELID = 0;
        public static final Integer DEFAULT_TYPE = 0;
        public static final String DEFAULT_TCPIP = "";
        public static final Integer DEFAULT_TCPPORT = 0;
        public static final String DEFAULT_UDPIP = "";
        public static final Integer DEFAULT_UDPPORT = 0;
        public static final String DEFAULT_VIDEOUDPIP = "";
        public static final Integer DEFAULT_VIDEOUDPPORT = 0;
        public static final Integer DEFAULT_SUBCHANNELID = 0;
        public static final Integer DEFAULT_SCHEME = 0;
        public static final Integer DEFAULT_CCU = 0;
        public static final Boolean DEFAULT_ISLIVE = false;
        /**
         * Cover is a UINT64 held in a signed Long, so values at or above 2^63 read back as
         * negative.
         */
        public static final Long DEFAULT_COVER = 0L;
        public static final String DEFAULT_COVERURL = "";
        public static final Integer DEFAULT_SINGERID = 0;
        public static final String DEFAULT_TITLE = "";
        public static final String DEFAULT_TENCENTGROUPID = "";
        public static final String DEFAULT_TENCENTROOMID = "";
        public static final String DEFAULT_SINGERNAME = "";
        public static final String DEFAULT_TENCENTDATA = "";


        /**
         * These four REQUIRED fields, ChannelId, Type, TcpIP and TcpPort, must all be non-null for
         * ChannelInfo.Builder.build() to succeed.
         */
        @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
        public final Integer ChannelId;

        @ProtoField(tag = 2, type = INT32, label = REQUIRED)
        public final Integer Type;

        @ProtoField(tag = 3, type = STRING, label = REQUIRED)
        public final String TcpIP;

        @ProtoField(tag = 4, type = UINT32, label = REQUIRED)
        public final Integer TcpPort;

        @ProtoField(tag = 5, type = STRING)
        public final String UdpIP;

        @ProtoField(tag = 6, type = UINT32)
        public final Integer UdpPort;

        @ProtoField(tag = 7, type = STRING)
        public final String VideoUdpIP;

        @ProtoField(tag = 8, type = UINT32)
        public final Integer VideoUdpPort;

        @ProtoField(tag = 9, type = UINT32)
        public final Integer SubChannelId;

        @ProtoField(tag = 10, type = UINT32)
        public final Integer Scheme;

        @ProtoField(tag = 11, type = UINT32)
        public final Integer CCU;

        @ProtoField(tag = 12, type = BOOL)
        public final Boolean IsLive;

        @ProtoField(tag = 13, type = UINT64)
        public final Long Cover;

        @ProtoField(tag = 14, type = STRING)
        public final String CoverUrl;

        @ProtoField(tag = 15, type = UINT32)
        public final Integer SingerId;

        @ProtoField(tag = 16, type = STRING)
        public final String Title;

        @ProtoField(tag = 17, type = STRING)
        public final String TencentGroupId;

        @ProtoField(tag = 18, type = STRING)
        public final String TencentRoomId;

        @ProtoField(tag = 19, type = STRING)
        public final String SingerName;

        @ProtoField(tag = 20, type = STRING)
        public final String TencentData;


        /**
         * Like the outer reply's constructor, this one stores every argument as given without
         * checking the required fields.
         */
        public ChannelInfo(Integer ChannelId, Integer Type, String TcpIP, Integer TcpPort, String UdpIP, Integer UdpPort, String VideoUdpIP, Integer VideoUdpPort, Integer SubChannelId, Integer Scheme, Integer CCU, Boolean IsLive, Long Cover, String CoverUrl, Integer SingerId, String Title, String TencentGroupId, String TencentRoomId, String SingerName, String TencentData) {
            this.ChannelId = ChannelId;
            this.Type = Type;
            this.TcpIP = TcpIP;
            this.TcpPort = TcpPort;
            this.UdpIP = UdpIP;
            this.UdpPort = UdpPort;
            this.VideoUdpIP = VideoUdpIP;
            this.VideoUdpPort = VideoUdpPort;
            this.SubChannelId = SubChannelId;
            this.Scheme = Scheme;
            this.CCU = CCU;
            this.IsLive = IsLive;
            this.Cover = Cover;
            this.CoverUrl = CoverUrl;
            this.SingerId = SingerId;
            this.Title = Title;
            this.TencentGroupId = TencentGroupId;
            this.TencentRoomId = TencentRoomId;
            this.SingerName = SingerName;
            this.TencentData = TencentData;
        }

        private ChannelInfo(Builder builder) {
            // Each builder field is passed positionally, so a new field must be added at the same
            // position in this argument list, the constructor signature, equals and hashCode.
            this(builder.ChannelId, builder.Type, builder.TcpIP, builder.TcpPort, builder.UdpIP, builder.UdpPort, builder.VideoUdpIP, builder.VideoUdpPort, builder.SubChannelId, builder.Scheme, builder.CCU, builder.IsLive, builder.Cover, builder.CoverUrl, builder.SingerId, builder.Title, builder.TencentGroupId, builder.TencentRoomId, builder.SingerName, builder.TencentData);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ChannelInfo)) return false;
            ChannelInfo o = (ChannelInfo) other;
            return equals(ChannelId, o.ChannelId)
                    && equals(Type, o.Type)
                    && equals(TcpIP, o.TcpIP)
                    && equals(TcpPort, o.TcpPort)
                    && equals(UdpIP, o.UdpIP)
                    && equals(UdpPort, o.UdpPort)
                    && equals(VideoUdpIP, o.VideoUdpIP)
                    && equals(VideoUdpPort, o.VideoUdpPort)
                    && equals(SubChannelId, o.SubChannelId)
                    && equals(Scheme, o.Scheme)
                    && equals(CCU, o.CCU)
                    && equals(IsLive, o.IsLive)
                    && equals(Cover, o.Cover)
                    && equals(CoverUrl, o.CoverUrl)
                    && equals(SingerId, o.SingerId)
                    && equals(Title, o.Title)
                    && equals(TencentGroupId, o.TencentGroupId)
                    && equals(TencentRoomId, o.TencentRoomId)
                    && equals(SingerName, o.SingerName)
                    && equals(TencentData, o.TencentData);
        }

        @Override
        public int hashCode() {
            // The hash is cached the same way as in ChannelsReply, with 0 as the unset marker.
            // Fields are folded in tag order, so swapping two lines changes the hash.
            int result = hashCode;
            if (result == 0) {
                // Unlike ChannelsReply's channels seed, a null ChannelId seeds the hash with 0.
                // For example, ChannelId 5 with every other field null gives 5 × 37^19.
                result = ChannelId != null ? ChannelId.hashCode() : 0;
                result = result * 37 + (Type != null ? Type.hashCode() : 0);
                result = result * 37 + (TcpIP != null ? TcpIP.hashCode() : 0);
                result = result * 37 + (TcpPort != null ? TcpPort.hashCode() : 0);
                result = result * 37 + (UdpIP != null ? UdpIP.hashCode() : 0);
                result = result * 37 + (UdpPort != null ? UdpPort.hashCode() : 0);
                result = result * 37 + (VideoUdpIP != null ? VideoUdpIP.hashCode() : 0);
                result = result * 37 + (VideoUdpPort != null ? VideoUdpPort.hashCode() : 0);
                result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
                result = result * 37 + (Scheme != null ? Scheme.hashCode() : 0);
                result = result * 37 + (CCU != null ? CCU.hashCode() : 0);
                result = result * 37 + (IsLive != null ? IsLive.hashCode() : 0);
                result = result * 37 + (Cover != null ? Cover.hashCode() : 0);
                result = result * 37 + (CoverUrl != null ? CoverUrl.hashCode() : 0);
                result = result * 37 + (SingerId != null ? SingerId.hashCode() : 0);
                result = result * 37 + (Title != null ? Title.hashCode() : 0);
                result = result * 37 + (TencentGroupId != null ? TencentGroupId.hashCode() : 0);
                result = result * 37 + (TencentRoomId != null ? TencentRoomId.hashCode() : 0);
                result = result * 37 + (SingerName != null ? SingerName.hashCode() : 0);
                result = result * 37 + (TencentData != null ? TencentData.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Mutable counterpart of ChannelInfo. Its public fields may be set directly or through the
         * chained setters, each of which returns this.
         */
        public static final class Builder extends Message.Builder<ChannelInfo> {

            public Integer ChannelId;
            public Integer Type;
            public String TcpIP;
            public Integer TcpPort;
            public String UdpIP;
            public Integer UdpPort;
            public String VideoUdpIP;
            public Integer VideoUdpPort;
            public Integer SubChannelId;
            public Integer Scheme;
            public Integer CCU;
            public Boolean IsLive;
            public Long Cover;
            public String CoverUrl;
            public Integer SingerId;
            public String Title;
            public String TencentGroupId;
            public String TencentRoomId;
            public String SingerName;
            public String TencentData;


            public Builder() {
            }

            public Builder(ChannelInfo message) {
                // super(message) runs before the null check. A null message therefore yields a
                // builder with every field null, the same as the no-argument constructor.
                super(message);
                if (message == null) return;
                this.ChannelId = message.ChannelId;
                this.Type = message.Type;
                this.TcpIP = message.TcpIP;
                this.TcpPort = message.TcpPort;
                this.UdpIP = message.UdpIP;
                this.UdpPort = message.UdpPort;
                this.VideoUdpIP = message.VideoUdpIP;
                this.VideoUdpPort = message.VideoUdpPort;
                this.SubChannelId = message.SubChannelId;
                this.Scheme = message.Scheme;
                this.CCU = message.CCU;
                this.IsLive = message.IsLive;
                this.Cover = message.Cover;
                this.CoverUrl = message.CoverUrl;
                this.SingerId = message.SingerId;
                this.Title = message.Title;
                this.TencentGroupId = message.TencentGroupId;
                this.TencentRoomId = message.TencentRoomId;
                this.SingerName = message.SingerName;
                this.TencentData = message.TencentData;
            }
            
            public Builder ChannelId(Integer value) {
                this.ChannelId = value;
                return this;
            }
            
            public Builder Type(Integer value) {
                this.Type = value;
                return this;
            }
            
            public Builder TcpIP(String value) {
                this.TcpIP = value;
                return this;
            }
            
            public Builder TcpPort(Integer value) {
                this.TcpPort = value;
                return this;
            }
            
            public Builder UdpIP(String value) {
                this.UdpIP = value;
                return this;
            }
            
            public Builder UdpPort(Integer value) {
                this.UdpPort = value;
                return this;
            }
            
            public Builder VideoUdpIP(String value) {
                this.VideoUdpIP = value;
                return this;
            }
            
            public Builder VideoUdpPort(Integer value) {
                this.VideoUdpPort = value;
                return this;
            }
            
            public Builder SubChannelId(Integer value) {
                this.SubChannelId = value;
                return this;
            }
            
            public Builder Scheme(Integer value) {
                this.Scheme = value;
                return this;
            }
            
            public Builder CCU(Integer value) {
                this.CCU = value;
                return this;
            }
            
            public Builder IsLive(Boolean value) {
                this.IsLive = value;
                return this;
            }
            
            public Builder Cover(Long value) {
                this.Cover = value;
                return this;
            }
            
            public Builder CoverUrl(String value) {
                this.CoverUrl = value;
                return this;
            }
            
            public Builder SingerId(Integer value) {
                this.SingerId = value;
                return this;
            }
            
            public Builder Title(String value) {
                this.Title = value;
                return this;
            }
            
            public Builder TencentGroupId(String value) {
                this.TencentGroupId = value;
                return this;
            }
            
            public Builder TencentRoomId(String value) {
                this.TencentRoomId = value;
                return this;
            }
            
            public Builder SingerName(String value) {
                this.SingerName = value;
                return this;
            }
            
            public Builder TencentData(String value) {
                this.TencentData = value;
                return this;
            }

            @Override
            public ChannelInfo build() {
                // checkRequiredFields runs before construction, so a missing ChannelId, Type,
                // TcpIP or TcpPort stops the build and no ChannelInfo is created.
                checkRequiredFields();
                return new ChannelInfo(this);
            }
        }
    }
    /**
     * Mutable counterpart of ChannelsReply. It is filled field by field and turned into an
     * immutable reply by build().
     */
    public static final class Builder extends Message.Builder<ChannelsReply> {

        public List<ChannelInfo> channels;

        public Integer Cursor;

        public Integer PageSize;

        public Integer ErrorNo;

        public Integer Type;


        public Builder() {
        }

        public Builder(ChannelsReply message) {
            super(message);
            if (message == null) return;
            // channels goes through copyOf, while the scalar fields are simply reassigned, since
            // boxed values cannot change.
            this.channels = copyOf(message.channels);
            this.Cursor = message.Cursor;
            this.PageSize = message.PageSize;
            this.ErrorNo = message.ErrorNo;
            this.Type = message.Type;
        }

        public Builder channels(List<ChannelInfo> channels) {
            // The incoming list is passed through checkForNulls before being stored, rather than
            // assigned directly as the scalar setters do.
            this.channels = checkForNulls(channels);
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

        public Builder ErrorNo(Integer value) {
            this.ErrorNo = value;
            return this;
        }

        public Builder Type(Integer value) {
            this.Type = value;
            return this;
        }

        @Override
        public ChannelsReply build() {
            // checkRequiredFields rejects the build while Type is null. The other fields may all
            // be left unset.
            checkRequiredFields();
            return new ChannelsReply(this);
        }
    }
}
