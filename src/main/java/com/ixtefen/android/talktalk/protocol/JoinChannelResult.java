/*
 * Holds the server's reply to a channel join as an immutable Wire protobuf message. It carries a
 * channel id, a nested sub-channel join result and a UDP token, all three REQUIRED. It also
 * carries optional voice info, a sub-channel admin list, a cookie, two address and port pairs, two
 * flower counters and an access mark. Builder collects values in public mutable slots, then
 * build() checks the required ones and passes itself to the private constructor, which copies
 * every slot into final fields. equals and hashCode cover all thirteen fields, and the hash is
 * cached in Message's hashCode field after its first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class JoinChannelResult extends Message {

    /**
     * Enum stored under tag 13. getValue supplies the number Wire writes for it, so UNKNOWN_ERROR
     * goes out as 0 and REGION_VIDEO_RESTRICT as 1; changing a number changes what the other side
     * decodes.
     */
    public enum ChannelAccessMark implements ProtoEnum {
        UNKNOWN_ERROR(0),
        REGION_VIDEO_RESTRICT(1);

        private final int value;

        private ChannelAccessMark(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Mutable staging area. Fields can be assigned directly or through the chained setters, each
     * of which returns this so calls can be strung together. Nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<JoinChannelResult> {

        public Integer ChannelId;
        public JoinSubChannelResult JoinSubChannelResult;
        public ChannelVoiceInfo VoiceInfo;
        public String UdpToken;
        public SubChannelAdminList SubChannels;
        public Integer Cookie;
        public Integer IP;
        public Integer Port;
        public Integer videoCastServIp;
        public Integer videoCastServPort;
        public Integer FlowersInSeconds;
        public ChannelAccessMark channelAccess;
        public Integer FlowersInterval;

        public Builder() {
            super();
        }

        /**
         * Copy constructor for deriving a changed message. super(result) carries over the
         * message's unknown fields, then each of the thirteen fields is copied by reference. A
         * null result leaves an empty builder.
         */
        public Builder(JoinChannelResult result) {
            super(result);
            if(result == null) {
                return;
            }

            this.ChannelId = result.ChannelId;
            this.JoinSubChannelResult = result.JoinSubChannelResult;
            this.VoiceInfo = result.VoiceInfo;
            this.UdpToken = result.UdpToken;
            this.SubChannels = result.SubChannels;
            this.Cookie = result.Cookie;
            this.IP = result.IP;
            this.Port = result.Port;
            this.videoCastServIp = result.videoCastServIp;
            this.videoCastServPort = result.videoCastServPort;
            this.FlowersInSeconds = result.FlowersInSeconds;
            this.channelAccess = result.channelAccess;
            this.FlowersInterval = result.FlowersInterval;
        }

        public Builder Cookie(Integer cookie) {
            this.Cookie = cookie;
            return this;
        }

        /**
         * checkRequiredFields throws while ChannelId, JoinSubChannelResult or UdpToken is still
         * null, so a reply lacking any REQUIRED tag never becomes a message. Optional fields may
         * stay null.
         */
        public JoinChannelResult build() {
            this.checkRequiredFields();
            return new JoinChannelResult(this);
        }

        public Builder ChannelId(Integer channelId) {
            this.ChannelId = channelId;
            return this;
        }

        public Builder JoinSubChannelResult(JoinSubChannelResult joinSubChannelResult) {
            this.JoinSubChannelResult = joinSubChannelResult;
            return this;
        }

        public Builder VoiceInfo(ChannelVoiceInfo voiceInfo) {
            this.VoiceInfo = voiceInfo;
            return this;
        }

        public Builder UdpToken(String udpToken) {
            this.UdpToken = udpToken;
            return this;
        }

        public Builder SubChannels(SubChannelAdminList subChannels) {
            this.SubChannels = subChannels;
            return this;
        }

        public Builder IP(Integer ip) {
            this.IP = ip;
            return this;
        }

        public Builder Port(Integer port) {
            this.Port = port;
            return this;
        }

        public Builder videoCastServIp(Integer videoCastServIp) {
            this.videoCastServIp = videoCastServIp;
            return this;
        }

        public Builder videoCastServPort(Integer videoCastServPort) {
            this.videoCastServPort = videoCastServPort;
            return this;
        }

        public Builder FlowersInSeconds(Integer flowersInSeconds) {
            this.FlowersInSeconds = flowersInSeconds;
            return this;
        }

        public Builder channelAccess(ChannelAccessMark channelAccess) {
            this.channelAccess = channelAccess;
            return this;
        }

        public Builder FlowersInterval(Integer flowersInterval) {
            this.FlowersInterval = flowersInterval;
            return this;
        }
    }

    /**
     * Wire default for tag 1. Nothing in this class substitutes it for null, so an absent
     * ChannelId stays null, and code that wants 0 has to read it from here; the same holds for
     * every DEFAULT_ constant below.
     */
    public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED) public final Integer ChannelId;
    /**
     * REQUIRED nested message with no default constant, so it is either set or build() fails.
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED) public final JoinSubChannelResult JoinSubChannelResult;
    @ProtoField(tag = 4) public final ChannelVoiceInfo VoiceInfo;
    public static final String DEFAULT_UDPTOKEN = "";
    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED) public final String UdpToken;
    @ProtoField(tag = 6) public final SubChannelAdminList SubChannels;
    public static final Integer DEFAULT_COOKIE = Integer.valueOf(0);
    /**
     * UINT32 tags are held in a signed Integer, so an unsigned value above Integer.MAX_VALUE reads
     * back as a negative number. IP, Port, the video cast pair and both flower fields behave the
     * same way.
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT32) public final Integer Cookie;
    public static final Integer DEFAULT_IP = Integer.valueOf(0);
    @ProtoField(tag = 8, type = Message.Datatype.UINT32) public final Integer IP;
    public static final Integer DEFAULT_PORT = Integer.valueOf(0);
    @ProtoField(tag = 9, type = Message.Datatype.UINT32) public final Integer Port;
    public static final Integer DEFAULT_VIDEOCASTSERVIP = Integer.valueOf(0);
    @ProtoField(tag = 10, type = Message.Datatype.UINT32) public final Integer videoCastServIp;
    public static final Integer DEFAULT_VIDEOCASTSERVPORT = Integer.valueOf(0);
    @ProtoField(tag = 11, type = Message.Datatype.UINT32) public final Integer videoCastServPort;
    public static final Integer DEFAULT_FLOWERSINSECONDS = Integer.valueOf(0);
    @ProtoField(tag = 12, type = Message.Datatype.UINT32) public final Integer FlowersInSeconds;
    /**
     * Left blank here and assigned UNKNOWN_ERROR, the zero-valued constant, in the static block
     * below.
     */
    public static final ChannelAccessMark DEFAULT_CHANNELACCESS;
    @ProtoField(tag = 13, type = Message.Datatype.ENUM) public final ChannelAccessMark channelAccess;
    public static final Integer DEFAULT_FLOWERSINTERVAL = Integer.valueOf(0);
    @ProtoField(tag = 14, type = Message.Datatype.UINT32) public final Integer FlowersInterval;
    private static final long serialVersionUID = 0;

    static {
        DEFAULT_CHANNELACCESS = ChannelAccessMark.UNKNOWN_ERROR;
    }

    /**
     * Public all-fields constructor. Unlike build(), it runs no required-field check, so null
     * ChannelId, JoinSubChannelResult or UdpToken are accepted as is.
     */
    public JoinChannelResult(Integer channelId, JoinSubChannelResult joinSubChannelResult, ChannelVoiceInfo voiceInfo, String udpToken, SubChannelAdminList subChannels, Integer cookie, Integer ip, Integer port, Integer videoCastServIp, Integer videoCastServPort, Integer flowersInSeconds, ChannelAccessMark channelAccess, Integer flowersInterval) {
        super();
        this.ChannelId = channelId;
        this.JoinSubChannelResult = joinSubChannelResult;
        this.VoiceInfo = voiceInfo;
        this.UdpToken = udpToken;
        this.SubChannels = subChannels;
        this.Cookie = cookie;
        this.IP = ip;
        this.Port = port;
        this.videoCastServIp = videoCastServIp;
        this.videoCastServPort = videoCastServPort;
        this.FlowersInSeconds = flowersInSeconds;
        this.channelAccess = channelAccess;
        this.FlowersInterval = flowersInterval;
    }

    /**
     * setBuilder hands the builder's unknown fields to the new message, so tags this class does
     * not declare survive re-encoding.
     */
    private JoinChannelResult(Builder builder) {
        this(builder.ChannelId, builder.JoinSubChannelResult, builder.VoiceInfo, builder.UdpToken, builder.SubChannels, builder.Cookie, builder.IP, builder.Port, builder.videoCastServIp, builder.videoCastServPort, builder.FlowersInSeconds, builder.channelAccess, builder.FlowersInterval);
        this.setBuilder(builder);
    }

    /**
     * Compares field by field with Message's null-safe two-argument equals, so two nulls match.
     * Unknown fields are not compared. When o is this object, the empty branch leaves equal true
     * without any field work.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if(o == this) {
        }
        else if(!(o instanceof JoinChannelResult)) {
            equal = false;
        }
        else {
            JoinChannelResult other = (JoinChannelResult)o;
            // Stops at the first differing field in declaration order. channelAccess compares by
            // identity, as enum equality is identity.
            if(!(equals(this.ChannelId, other.ChannelId)) || !(equals(this.JoinSubChannelResult, other.JoinSubChannelResult)) || !(equals(this.VoiceInfo, other.VoiceInfo)) || !(equals(this.UdpToken, other.UdpToken)) || !(equals(this.SubChannels, other.SubChannels)) || !(equals(this.Cookie, other.Cookie)) || !(equals(this.IP, other.IP)) || !(equals(this.Port, other.Port)) || !(equals(this.videoCastServIp, other.videoCastServIp)) || !(equals(this.videoCastServPort, other.videoCastServPort)) || !(equals(this.FlowersInSeconds, other.FlowersInSeconds)) || !(equals(this.channelAccess, other.channelAccess)) || !(equals(this.FlowersInterval, other.FlowersInterval))) {
                equal = false;
            }
        }

        return equal;
    }

    /**
     * Computes the hash lazily and caches it in Message's hashCode field, with 0 meaning "not yet
     * computed", so a message whose fields hash to exactly 0 is recomputed on every call. Each
     * field's hash, 0 for null, is folded in as result = (result + fieldHash) * 37, wrapping on
     * int overflow, and the last field is added without the multiply. For example, only
     * FlowersInterval set to 5 gives 5. The enum's hash is identity-based, so a message with
     * channelAccess set can hash differently from one JVM run to the next.
     */
    public int hashCode() {
        int result;
        int hash = this.hashCode;
        if(hash == 0) {
            if(this.ChannelId != null) {
                hash = this.ChannelId.hashCode();
            }
            else {
                hash = 0;
            }

            // Seeds the fold. Integer's hash is its value, so ChannelId 3 starts result at 111.
            result = hash * 37;
            int fieldHash = this.JoinSubChannelResult != null ? this.JoinSubChannelResult.hashCode() : 0;
            result = (result + fieldHash) * 37;
            if(this.VoiceInfo != null) {
                fieldHash = this.VoiceInfo.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.UdpToken != null) {
                fieldHash = this.UdpToken.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.SubChannels != null) {
                fieldHash = this.SubChannels.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.Cookie != null) {
                fieldHash = this.Cookie.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.IP != null) {
                fieldHash = this.IP.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.Port != null) {
                fieldHash = this.Port.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.videoCastServIp != null) {
                fieldHash = this.videoCastServIp.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.videoCastServPort != null) {
                fieldHash = this.videoCastServPort.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.FlowersInSeconds != null) {
                fieldHash = this.FlowersInSeconds.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.channelAccess != null) {
                fieldHash = this.channelAccess.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if(this.FlowersInterval != null) {
                fieldHash = this.FlowersInterval.hashCode();
            }
            else {
                fieldHash = 0;
            }

            this.hashCode = result + fieldHash;
        }
        else {
            // Returns the hash cached by an earlier call without touching the fields.
            return hash;
        }

        return this.hashCode;
    }
}
