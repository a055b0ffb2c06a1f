/*
 * Describes how to reach a channel: a required channel id, optional TCP, UDP and video UDP
 * addresses with ports, and a repeated list of sub-channel entries. Each entry is a nested
 * SubChannelInfo message with its own required id and eleven optional fields. Both message types
 * follow one pattern: a mutable Builder gathers values, build() checks REQUIRED fields, and the
 * private constructor forwards them to the public one and registers the builder with the base
 * class. The outer message stores its sub-channel list through immutableCopyOf, and the
 * SubChannels setter checks the list for null entries.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelEndPointInfo extends Message {

  private static final long serialVersionUID = 0L;
  /**
   * The constructors never substitute these defaults for callers, so an unset optional field reads
   * back as null.
   */
  public static final Integer DEFAULT_CHANNELID = 0;
  public static final String DEFAULT_TCPIP = "";
  public static final Integer DEFAULT_TCPPORT = 0;
  public static final String DEFAULT_UDPIP = "";
  public static final Integer DEFAULT_UDPPORT = 0;
  public static final List<SubChannelInfo> DEFAULT_SUBCHANNELS = Collections.emptyList();
  public static final String DEFAULT_VIDEOUDPIP = "";
  public static final Integer DEFAULT_VIDEOUDPPORT = 0;

  /**
   * ChannelId is the only REQUIRED field of the outer message. Like the ports, it is UINT32 held
   * as Integer, so values over 2147483647 read as negative.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
  public final Integer ChannelId;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String TcpIP;

  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer TcpPort;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String UdpIP;

  @ProtoField(tag = 5, type = Message.Datatype.UINT32)
  public final Integer UdpPort;

  /**
   * A REPEATED field names its element type in messageType because the List's generic type is
   * erased at runtime.
   */
  @ProtoField(label = Message.Label.REPEATED, messageType = SubChannelInfo.class, tag = 6)
  public final List<SubChannelInfo> SubChannels;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String VideoUdpIP;

  @ProtoField(tag = 8, type = Message.Datatype.UINT32)
  public final Integer VideoUdpPort;

  /**
   * Parameter order matches tags 1 to 8 and the call in the private constructor below. Ports and
   * ids are not range-checked here.
   */
  public ChannelEndPointInfo(final Integer ChannelId, final String TcpIP, final Integer TcpPort, final String UdpIP, final Integer UdpPort, final List<SubChannelInfo> SubChannels, final String VideoUdpIP, final Integer VideoUdpPort) {
    this.ChannelId = ChannelId;
    this.TcpIP = TcpIP;
    this.TcpPort = TcpPort;
    this.UdpIP = UdpIP;
    this.UdpPort = UdpPort;
    // Unlike every other field, the list is stored through Wire's immutableCopyOf helper rather
    // than by direct reference.
    this.SubChannels = immutableCopyOf(SubChannels);
    this.VideoUdpIP = VideoUdpIP;
    this.VideoUdpPort = VideoUdpPort;
  }

  private ChannelEndPointInfo(final ChannelEndPointInfo.Builder builder) {
    this(builder.ChannelId, builder.TcpIP, builder.TcpPort, builder.UdpIP, builder.UdpPort, builder.SubChannels, builder.VideoUdpIP, builder.VideoUdpPort);
    setBuilder(builder);
  }

  @Override
  public boolean equals(final Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ChannelEndPointInfo)) {
      return false;
    }
    final ChannelEndPointInfo o = (ChannelEndPointInfo) other;
    // The SubChannels comparison relies on SubChannelInfo.equals for its entries.
    return equals(ChannelId, o.ChannelId) &&
           equals(TcpIP, o.TcpIP) &&
           equals(TcpPort, o.TcpPort) &&
           equals(UdpIP, o.UdpIP) &&
           equals(UdpPort, o.UdpPort) &&
           equals(SubChannels, o.SubChannels) &&
           equals(VideoUdpIP, o.VideoUdpIP) &&
           equals(VideoUdpPort, o.VideoUdpPort);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Combines the eight fields in tag order with multiplier 37, and the 0 check makes later
      // calls return the cached value.
      result = ChannelId != null ? ChannelId.hashCode() : 0;
      result = result * 37 + (TcpIP != null ? TcpIP.hashCode() : 0);
      result = result * 37 + (TcpPort != null ? TcpPort.hashCode() : 0);
      result = result * 37 + (UdpIP != null ? UdpIP.hashCode() : 0);
      result = result * 37 + (UdpPort != null ? UdpPort.hashCode() : 0);
      // A null list adds 1 rather than 0, the same value List.hashCode() gives an empty list, so a
      // null and an empty SubChannels contribute equally.
      result = result * 37 + (SubChannels != null ? SubChannels.hashCode() : 1);
      result = result * 37 + (VideoUdpIP != null ? VideoUdpIP.hashCode() : 0);
      result = result * 37 + (VideoUdpPort != null ? VideoUdpPort.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Nested message describing one entry of SubChannels, built and validated through its own
   * Builder.
   */
  public static final class SubChannelInfo extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_SCHEME = 0;
    public static final Integer DEFAULT_CCU = 0;
    public static final Boolean DEFAULT_ISLIVE = false;
    public static final Long DEFAULT_AVATAR = 0L;
    public static final String DEFAULT_AVATARURL = "";
    public static final Integer DEFAULT_SINGER = 0;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TENCENTGROUPID = "";
    public static final String DEFAULT_TENCENTROOMID = "";
    public static final String DEFAULT_SINGERNAME = "";
    public static final String DEFAULT_TENCENTDATA = "";

    /**
     * SubChannelId is the only REQUIRED field of an entry, and build() fails without it.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer SubChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer Scheme;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer CCU;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean IsLive;

    /**
     * UINT64 held in a Java Long, so values at or above 2^63 read back as negative.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long avatar;

    @ProtoField(tag=6, type = Message.Datatype.STRING)
    public final String avatarUrl;

    @ProtoField(tag=7, type = Message.Datatype.UINT32)
    public final Integer singer;

    @ProtoField(tag=8, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag=9, type=Message.Datatype.STRING)
    public final String TencentGroupId;

    @ProtoField(tag=10, type=Message.Datatype.STRING)
    public final String TencentRoomId;

    @ProtoField(tag=11, type=Message.Datatype.STRING)
    public final String SingerName;

    @ProtoField(tag=12, type=Message.Datatype.STRING)
    public final String TencentData;

    /**
     * Twelve parameters in tag order 1 to 12. The four String parameters from TencentGroupId to
     * TencentData sit side by side, so a swap among them still compiles.
     */
    public SubChannelInfo(final Integer SubChannelId, final Integer Scheme, final Integer CCU, final Boolean IsLive, final Long avatar, final String avatarUrl, final Integer singer, final String title, final String TencentGroupId, final String TencentRoomId, final String SingerName, final String TencentData) {
      this.SubChannelId = SubChannelId;
      this.Scheme = Scheme;
      this.CCU = CCU;
      this.IsLive = IsLive;
      this.avatar = avatar;
      this.avatarUrl = avatarUrl;
      this.singer = singer;
      this.title = title;
      this.TencentGroupId = TencentGroupId;
      this.TencentRoomId = TencentRoomId;
      this.SingerName = SingerName;
      this.TencentData = TencentData;
    }

    /**
     * Forwards all twelve builder fields in tag order 1 to 12, then registers the builder so the
     * base class can take over its unknown fields.
     */
    private SubChannelInfo(final ChannelEndPointInfo.SubChannelInfo.Builder builder) {
      this(builder.SubChannelId, builder.Scheme, builder.CCU, builder.IsLive, builder.avatar, builder.avatarUrl, builder.singer, builder.title, builder.TencentGroupId, builder.TencentRoomId, builder.SingerName, builder.TencentData);
      setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof ChannelEndPointInfo.SubChannelInfo)) {
        return false;
      }
      final ChannelEndPointInfo.SubChannelInfo o = (ChannelEndPointInfo.SubChannelInfo) other;
      // Compares all twelve fields with the null-safe helper, so two entries with the same
      // SubChannelId but a different CCU or IsLive are unequal.
      return equals(SubChannelId, o.SubChannelId) &&
             equals(Scheme, o.Scheme) &&
             equals(CCU, o.CCU) &&
             equals(IsLive, o.IsLive) &&
             equals(avatar, o.avatar) &&
             equals(avatarUrl, o.avatarUrl) &&
             equals(singer, o.singer) &&
             equals(title, o.title) &&
             equals(TencentGroupId, o.TencentGroupId) &&
             equals(TencentRoomId, o.TencentRoomId) &&
             equals(SingerName, o.SingerName) &&
             equals(TencentData, o.TencentData);
    }

    @Override
    public int hashCode() {
      // Twelve-step hash with multiplier 37, cached like the outer message. For example,
      // SubChannelId 4 with every other field null gives 4*37^11, wrapped to int.
      int result = hashCode;
      if (result == 0) {
        result = SubChannelId != null ? SubChannelId.hashCode() : 0;
        result = result * 37 + (Scheme != null ? Scheme.hashCode() : 0);
        result = result * 37 + (CCU != null ? CCU.hashCode() : 0);
        result = result * 37 + (IsLive != null ? IsLive.hashCode() : 0);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
        result = result * 37 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = result * 37 + (singer != null ? singer.hashCode() : 0);
        result = result * 37 + (title != null ? title.hashCode() : 0);
        result = result * 37 + (TencentGroupId != null ? TencentGroupId.hashCode() : 0);
        result = result * 37 + (TencentRoomId != null ? TencentRoomId.hashCode() : 0);
        result = result * 37 + (SingerName != null ? SingerName.hashCode() : 0);
        result = result * 37 + (TencentData != null ? TencentData.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Mutable builder for one entry; each setter returns this, so calls can be chained.
     */
    public static final class Builder extends Message.Builder<ChannelEndPointInfo.SubChannelInfo> {
      public Integer SubChannelId;
      public Integer Scheme;
      public Integer CCU;
      public Boolean IsLive;
      public Long avatar;
      public String avatarUrl;
      public Integer singer;
      public String title;
      public String TencentGroupId;
      public String TencentRoomId;
      public String SingerName;
      public String TencentData;

      public Builder() {
      }

      /**
       * Copies every field of an existing entry; a null entry leaves all fields null.
       */
      public Builder(final ChannelEndPointInfo.SubChannelInfo message) {
        super(message);
        if (message == null) {
          return;
        }
        this.SubChannelId = message.SubChannelId;
        this.Scheme = message.Scheme;
        this.CCU = message.CCU;
        this.IsLive = message.IsLive;
        this.avatar = message.avatar;
        this.avatarUrl = message.avatarUrl;
        this.singer = message.singer;
        this.title = message.title;
        this.TencentGroupId = message.TencentGroupId;
        this.TencentRoomId = message.TencentRoomId;
        this.SingerName = message.SingerName;
        this.TencentData = message.TencentData;
      }

      public Builder SubChannelId(final Integer SubChannelId) {
        this.SubChannelId = SubChannelId;
        return this;
      }

      public Builder Scheme(final Integer Scheme) {
        this.Scheme = Scheme;
        return this;
      }

      public Builder CCU(final Integer CCU) {
        this.CCU = CCU;
        return this;
      }

      public Builder IsLive(final Boolean IsLive) {
        this.IsLive = IsLive;
        return this;
      }

      public Builder avatar(final Long avatar) {
        this.avatar = avatar;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder avatarUrl(final String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder singer(final Integer singer) {
        this.singer = singer;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder title(final String title) {
        this.title = title;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder TencentGroupId(final String TencentGroupId) {
        this.TencentGroupId = TencentGroupId;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder TencentRoomId(final String TencentRoomId) {
        this.TencentRoomId = TencentRoomId;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder SingerName(final String SingerName) {
        this.SingerName = SingerName;
        return this;
      }

      public ChannelEndPointInfo.SubChannelInfo.Builder TencentData(final String TencentData) {
        this.TencentData = TencentData;
        return this;
      }

      @Override
      public ChannelEndPointInfo.SubChannelInfo build() {
        // Throws when SubChannelId is null; every other field may stay unset.
        checkRequiredFields();
        return new ChannelEndPointInfo.SubChannelInfo(this);
      }
    }
  }

  /**
   * SubChannels is also a public field, and assigning it directly skips the null-element check
   * that the setter performs.
   */
  public static final class Builder extends Message.Builder<ChannelEndPointInfo> {
    public Integer ChannelId;
    public String TcpIP;
    public Integer TcpPort;
    public String UdpIP;
    public Integer UdpPort;
    public List<SubChannelInfo> SubChannels;
    public String VideoUdpIP;
    public Integer VideoUdpPort;

    public Builder() {
    }

    public Builder(final ChannelEndPointInfo message) {
      super(message);
      if (message == null) {
        return;
      }
      ChannelId = message.ChannelId;
      TcpIP = message.TcpIP;
      TcpPort = message.TcpPort;
      UdpIP = message.UdpIP;
      UdpPort = message.UdpPort;
      // The list is taken through Wire's copyOf helper, while the other fields are assigned
      // directly.
      SubChannels = copyOf(message.SubChannels);
      VideoUdpIP = message.VideoUdpIP;
      VideoUdpPort = message.VideoUdpPort;
    }

    public ChannelEndPointInfo.Builder ChannelId(final Integer ChannelId) {
      this.ChannelId = ChannelId;
      return this;
    }

    public ChannelEndPointInfo.Builder TcpIP(final String TcpIP) {
      this.TcpIP = TcpIP;
      return this;
    }

    public ChannelEndPointInfo.Builder TcpPort(final Integer TcpPort) {
      this.TcpPort = TcpPort;
      return this;
    }

    public ChannelEndPointInfo.Builder UdpIP(final String UdpIP) {
      this.UdpIP = UdpIP;
      return this;
    }

    public ChannelEndPointInfo.Builder UdpPort(final Integer UdpPort) {
      this.UdpPort = UdpPort;
      return this;
    }

    public ChannelEndPointInfo.Builder SubChannels(final List<SubChannelInfo> SubChannels) {
      // checkForNulls rejects a list that contains a null element before it is kept for build().
      this.SubChannels = checkForNulls(SubChannels);
      return this;
    }

    public ChannelEndPointInfo.Builder VideoUdpIP(final String VideoUdpIP) {
      this.VideoUdpIP = VideoUdpIP;
      return this;
    }

    public ChannelEndPointInfo.Builder VideoUdpPort(final Integer VideoUdpPort) {
      this.VideoUdpPort = VideoUdpPort;
      return this;
    }

    @Override
    public ChannelEndPointInfo build() {
      // Throws when ChannelId is null; the addresses, ports and sub-channel list may all be
      // absent.
      checkRequiredFields();
      return new ChannelEndPointInfo(this);
    }
  }
}
