/*
 * Immutable Wire protobuf message describing one channel: a required unsigned ChannelId and
 * Version, an optional UserType and an optional EnumChannelType. It is built through the nested
 * Builder, whose build checks the two required fields before the private constructor copies the
 * values and unknown fields across. ChannelIdInfoList carries a repeated list of these.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelIdInfo extends Message {

  public static final Integer DEFAULT_CHANNELID = 0;
  public static final Integer DEFAULT_VERSION = 0;
  public static final Integer DEFAULT_USERTYPE = 0;
  /**
   * Absent optional fields stay null rather than taking these values, so a reader substitutes them
   * itself, e.g. UNKNOW for ChannelType.
   */
  public static final EnumChannelType DEFAULT_CHANNELTYPE = EnumChannelType.UNKNOW;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer ChannelId;
  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer Version;
  /**
   * UserType is optional and unsigned, and null means absent, not 0.
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer UserType;
  /**
   * Encoded as the enum's getValue number, so PRIVATE goes out as 2.
   */
  @ProtoField(tag = 4, type = ENUM)
  public final EnumChannelType ChannelType;

  public ChannelIdInfo(Integer ChannelId, Integer Version, Integer UserType,
      EnumChannelType ChannelType) {
    this.ChannelId = ChannelId;
    this.Version = Version;
    this.UserType = UserType;
    this.ChannelType = ChannelType;
  }

  private ChannelIdInfo(Builder builder) {
    this(builder.ChannelId, builder.Version, builder.UserType, builder.ChannelType);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelIdInfo)) return false;
    ChannelIdInfo o = (ChannelIdInfo) other;
    return equals(ChannelId, o.ChannelId)
        && equals(Version, o.Version)
        && equals(UserType, o.UserType)
        && equals(ChannelType, o.ChannelType);
  }

  @Override
  public int hashCode() {
    // The caching works as in the other messages, but ChannelType adds an enum hashCode, which is
    // identity-based in Java. Equal messages can therefore hash differently in separate processes,
    // so compare them with equals rather than with stored hash values.
    int result = hashCode;
    if (result == 0) {
      result = ChannelId != null ? ChannelId.hashCode() : 0;
      result = result * 37
          + (Version != null ? Version.hashCode() : 0);
      result = result * 37
          + (UserType != null ? UserType.hashCode() : 0);
      result = result * 37
          + (ChannelType != null ? ChannelType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Enum to represent the type of channel
   */
  public enum EnumChannelType implements ProtoEnum {
    /**
     * Each value is the wire number, and 0 is the proto default, matching DEFAULT_CHANNELTYPE.
     */
    UNKNOW(0),
    PUBLIC(1),
    PRIVATE(2),
    GROUP(3),
    CLAN(4),
    MOBILE(5);

    private final int value;

    EnumChannelType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for this enum type.
     */
    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<ChannelIdInfo> {

    public Integer ChannelId;
    public Integer Version;
    public Integer UserType;
    public EnumChannelType ChannelType;

    public Builder() {
      super();
    }

    public Builder(ChannelIdInfo message) {
      super(message);
      // A null source leaves all four fields null.
      if (message == null) return;
      this.ChannelId = message.ChannelId;
      this.Version = message.Version;
      this.UserType = message.UserType;
      this.ChannelType = message.ChannelType;
    }

    /**
     * REQUIRED
     */
    public Builder ChannelId(Integer ChannelId) {
      this.ChannelId = ChannelId;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder Version(Integer Version) {
      this.Version = Version;
      return this;
    }

    public Builder UserType(Integer UserType) {
      this.UserType = UserType;
      return this;
    }

    public Builder ChannelType(EnumChannelType ChannelType) {
      this.ChannelType = ChannelType;
      return this;
    }

    @Override
    public ChannelIdInfo build() {
      // Throws while ChannelId or Version is null. UserType and ChannelType may stay unset.
      checkRequiredFields();
      return new ChannelIdInfo(this);
    }
  }
}
