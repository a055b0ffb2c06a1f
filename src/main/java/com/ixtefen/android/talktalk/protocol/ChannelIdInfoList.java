/*
 * Immutable Wire protobuf message bundling a required signed Type, a repeated list of
 * ChannelIdInfo entries, a repeated list of ChannelEndPointInfo entries and an optional unsigned
 * Version. The Builder passes the lists through checkForNulls, and the constructor wraps them with
 * immutableCopyOf. Build checks Type before the private constructor copies values and unknown
 * fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelIdInfoList extends Message {

  public static final Integer DEFAULT_TYPE = 0;
  public static final List<ChannelIdInfo> DEFAULT_CHANNELS = Collections.emptyList();
  public static final List<ChannelEndPointInfo> DEFAULT_ENDPOINTS = Collections.emptyList();
  public static final Integer DEFAULT_VERSION = 0;
  private static final long serialVersionUID = 0L;
  /**
   * Type is INT32, unlike the UINT32 Version, so negative values are legal on the wire.
   */
  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer Type;
  @ProtoField(tag = 2, messageType = ChannelIdInfo.class, label = REPEATED)
  public final List<ChannelIdInfo> Channels;
  @ProtoField(tag = 3, messageType = ChannelEndPointInfo.class, label = REPEATED)
  public final List<ChannelEndPointInfo> EndPoints;
  @ProtoField(tag = 4, type = UINT32)
  public final Integer Version;

  public ChannelIdInfoList(Integer Type, List<ChannelIdInfo> Channels,
      List<ChannelEndPointInfo> EndPoints, Integer Version) {
    this.Type = Type;
    // Stored through immutableCopyOf, so callers can't change the message's lists after
    // construction.
    this.Channels = immutableCopyOf(Channels);
    this.EndPoints = immutableCopyOf(EndPoints);
    this.Version = Version;
  }

  private ChannelIdInfoList(Builder builder) {
    this(builder.Type, builder.Channels, builder.EndPoints, builder.Version);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelIdInfoList)) return false;
    ChannelIdInfoList o = (ChannelIdInfoList) other;
    return equals(Type, o.Type)
        && equals(Channels, o.Channels)
        && equals(EndPoints, o.EndPoints)
        && equals(Version, o.Version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = Type != null ? Type.hashCode() : 0;
      // Null lists contribute 1 and null scalars 0. Type 5, both lists empty (hash 1 each) and
      // Version null give ((5*37+1)*37+1)*37+0 = 254671.
      result = result * 37
          + (Channels != null ? Channels.hashCode() : 1);
      result = result * 37
          + (EndPoints != null ? EndPoints.hashCode() : 1);
      result = result * 37
          + (Version != null ? Version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelIdInfoList> {

    public Integer Type;
    public List<ChannelIdInfo> Channels;
    public List<ChannelEndPointInfo> EndPoints;
    public Integer Version;

    public Builder() {
      super();
    }

    public Builder(ChannelIdInfoList message) {
      super(message);
      if (message == null) return;
      this.Type = message.Type;
      this.Channels = copyOf(message.Channels);
      this.EndPoints = copyOf(message.EndPoints);
      this.Version = message.Version;
    }

    /**
     * REQUIRED
     */
    public Builder Type(Integer Type) {
      this.Type = Type;
      return this;
    }

    public Builder Channels(List<ChannelIdInfo> Channels) {
      // checkForNulls rejects a list holding a null element, so the stored list never contains
      // one.
      this.Channels = checkForNulls(Channels);
      return this;
    }

    public Builder EndPoints(List<ChannelEndPointInfo> EndPoints) {
      this.EndPoints = checkForNulls(EndPoints);
      return this;
    }

    public Builder Version(Integer Version) {
      this.Version = Version;
      return this;
    }

    @Override
    public ChannelIdInfoList build() {
      // Only Type is REQUIRED, so empty or absent lists and a null Version still build.
      checkRequiredFields();
      return new ChannelIdInfoList(this);
    }
  }
}
