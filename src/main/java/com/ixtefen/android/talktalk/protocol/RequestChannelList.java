/*
 * Wire protobuf message requesting a list of channels of a given RequestChannelType, with optional
 * Region bytes, an unsigned Version and a ClientType. The Builder collects these and build()
 * rejects a missing Type. The private constructor then copies the four fields plus the builder's
 * unknown fields into the immutable message. equals and hashCode compare and mix the four fields
 * in declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestChannelList extends Message {

  private static final long serialVersionUID = 0L;

  public static final RequestChannelType DEFAULT_TYPE = RequestChannelType.DefaultRequest;
  /**
   * Region is raw bytes held in an okio ByteString. ByteString is immutable, so the message and
   * the builder can share the same instance.
   */
  public static final ByteString DEFAULT_REGION = ByteString.EMPTY;
  public static final Integer DEFAULT_VERSION = 0;
  public static final Integer DEFAULT_CLIENTTYPE = 0;

  /**
   * 请求获得频道列表的类型
   */
  @ProtoField(tag = 1, label = REQUIRED, type = ENUM)
  public final RequestChannelType Type;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString Region;

  @ProtoField(tag = 3, type = UINT32)
  public final Integer Version;

  @ProtoField(tag = 4, type = INT32)
  public final Integer ClientType;

  public RequestChannelList(RequestChannelType Type, ByteString Region, Integer Version,
      Integer ClientType) {
    this.Type = Type;
    this.Region = Region;
    this.Version = Version;
    this.ClientType = ClientType;
  }

  private RequestChannelList(Builder builder) {
    this(builder.Type, builder.Region, builder.Version, builder.ClientType);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestChannelList)) return false;
    RequestChannelList other = (RequestChannelList) o;
    return equals(Type, other.Type)
        && equals(Region, other.Region)
        && equals(Version, other.Version)
        && equals(ClientType, other.ClientType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Type.hashCode is the enum's identity hash rather than getValue(). This value is therefore
      // not stable between JVM runs.
      result = Type != null ? Type.hashCode() : 0;
      result = result * 37 + (Region != null ? Region.hashCode() : 0);
      result = result * 37 + (Version != null ? Version.hashCode() : 0);
      result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * getValue, not ordinal, is what goes on the wire, and the values are not consecutive. Most are
   * single powers of two, while 47 equals 1+2+4+8+32 and 48 equals 16+32, which are sums of other
   * constants' values.
   */
  public enum RequestChannelType implements ProtoEnum {
    DefaultRequest(0),
    HotChannel(1),
    GarenaGame(2),
    MyChannel(4),
    MyClans(8),
    EntChannel(16),
    MyGroups(32),
    AllChannel(47),
    MyFavorChannel(48),
    MobileChannel(64),
    LiveShow(512);

    private final int value;

    private RequestChannelType(int value) {
      this.value = value;
    }

    @Override public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<RequestChannelList> {

    public RequestChannelType Type;
    public ByteString Region;
    public Integer Version;
    public Integer ClientType;

    public Builder() {
    }

    /**
     * The fields are copied by reference. Region's ByteString needs no copy because it cannot be
     * changed.
     */
    public Builder(RequestChannelList message) {
      super(message);
      if (message == null) return;
      this.Type = message.Type;
      this.Region = message.Region;
      this.Version = message.Version;
      this.ClientType = message.ClientType;
    }

    /**
     * 请求获得频道列表的类型
     */
    public Builder Type(RequestChannelType Type) {
      this.Type = Type;
      return this;
    }

    public Builder Region(ByteString Region) {
      this.Region = Region;
      return this;
    }

    public Builder Version(Integer Version) {
      this.Version = Version;
      return this;
    }

    public Builder ClientType(Integer ClientType) {
      this.ClientType = ClientType;
      return this;
    }

    @Override
    public RequestChannelList build() {
      // Type must be set, while Region, Version and ClientType may stay null.
      checkRequiredFields();
      return new RequestChannelList(this);
    }
  }
}
