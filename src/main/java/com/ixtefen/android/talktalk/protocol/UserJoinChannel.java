/*
 * Wire message pairing a REQUIRED int32 ChannelId and SubChannelId with a REQUIRED nested
 * ChannelUserInfo. Builder.build() checks that all three are set before calling the private
 * constructor, whereas the public constructor checks nothing. The nested message is held by
 * reference, so equals and hashCode delegate to ChannelUserInfo's own implementations for that
 * field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserJoinChannel extends Message {

  public static final Integer DEFAULT_CHANNELID = 0;
  public static final Integer DEFAULT_SUBCHANNELID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer ChannelId;

  @ProtoField(label = REQUIRED, tag = 2, type = INT32)
  public final Integer SubChannelId;

  /**
   * A singular message field needs no messageType attribute because the declared field type names
   * ChannelUserInfo. Repeated fields state it because List erases its element type.
   */
  @ProtoField(label = REQUIRED, tag = 3)
  public final ChannelUserInfo UserInfo;

  public UserJoinChannel(Integer ChannelId, Integer SubChannelId, ChannelUserInfo UserInfo) {
    this.ChannelId = ChannelId;
    this.SubChannelId = SubChannelId;
    this.UserInfo = UserInfo;
  }

  private UserJoinChannel(Builder builder) {
    this(builder.ChannelId, builder.SubChannelId, builder.UserInfo);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserJoinChannel)) return false;
    UserJoinChannel o = (UserJoinChannel) other;
    return equals(ChannelId, o.ChannelId)
        && equals(SubChannelId, o.SubChannelId)
        && equals(UserInfo, o.UserInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: ChannelId 2, SubChannelId 3 and a null UserInfo give (2*37+3)*37+0 = 2849.
      result = ChannelId != null ? ChannelId.hashCode() : 0;
      result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
      result = result * 37 + (UserInfo != null ? UserInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserJoinChannel> {

    public Integer ChannelId;
    public Integer SubChannelId;
    public ChannelUserInfo UserInfo;

    public Builder() {
    }

    public Builder(UserJoinChannel message) {
      super(message);
      if (message == null) return;
      this.ChannelId = message.ChannelId;
      this.SubChannelId = message.SubChannelId;
      // UserInfo is shared, not copied, between the source message and this builder.
      this.UserInfo = message.UserInfo;
    }

    public Builder ChannelId(Integer ChannelId) {
      this.ChannelId = ChannelId;
      return this;
    }

    public Builder SubChannelId(Integer SubChannelId) {
      this.SubChannelId = SubChannelId;
      return this;
    }

    public Builder UserInfo(ChannelUserInfo UserInfo) {
      this.UserInfo = UserInfo;
      return this;
    }

    @Override
    public UserJoinChannel build() {
      checkRequiredFields();
      return new UserJoinChannel(this);
    }
  }
}
