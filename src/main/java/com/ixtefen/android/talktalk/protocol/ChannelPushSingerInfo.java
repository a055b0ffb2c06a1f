/*
 * Immutable Wire message tying a required user id to an optional opaque byte payload held as an
 * okio ByteString. It follows the builder pattern of the other messages in this package. Setters
 * fill public builder fields, build() verifies the required UserId, and the private constructor
 * takes the values together with the builder's unknown fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelPushSingerInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_USERID = Integer.valueOf(0);
  /**
   * ByteString.EMPTY is the default for Mission, but the constructors keep a null Mission as null.
   */
  public static final ByteString DEFAULT_MISSION = ByteString.EMPTY;

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer UserId;

  /**
   * Optional, so a message built without it has a null Mission.
   */
  @ProtoField(tag = 2, type = BYTES)
  public final ByteString Mission;

  public ChannelPushSingerInfo(Integer UserId, ByteString Mission) {
    this.UserId = UserId;
    this.Mission = Mission;
  }

  private ChannelPushSingerInfo(Builder builder) {
    this(builder.UserId, builder.Mission);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelPushSingerInfo)) return false;
    ChannelPushSingerInfo other = (ChannelPushSingerInfo) o;
    return equals(UserId, other.UserId)
        && equals(Mission, other.Mission);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = UserId != null ? UserId.hashCode() : 0;
      // ByteString hashes by content, so two messages with equal bytes and ids share a hash; the
      // combined value is cached after the first computation.
      result = result * 37 + (Mission != null ? Mission.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelPushSingerInfo> {

    public Integer UserId;
    public ByteString Mission;

    public Builder() {
      super();
    }

    public Builder(ChannelPushSingerInfo message) {
      super(message);
      if (message == null) return;
      this.UserId = message.UserId;
      this.Mission = message.Mission;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Mission(ByteString Mission) {
      this.Mission = Mission;
      return this;
    }

    @Override
    public ChannelPushSingerInfo build() {
      // Only UserId is required; a missing Mission does not stop the build.
      checkRequiredFields();
      return new ChannelPushSingerInfo(this);
    }
  }
}
