/*
 * Immutable Wire message pairing a user id with an expiry value, both required INT32 fields;
 * ChannelMuteIdList repeats it as its list element. Values arrive through the public constructor
 * or through the Builder, whose build() verifies that both fields are set before constructing.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelMuteIdTab extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply these defaults, so an unset field remains null.
   */
  public static final Integer DEFAULT_USERID = Integer.valueOf(0);
  public static final Integer DEFAULT_EXPIRY = Integer.valueOf(0);

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer UserId;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer Expiry;

  public ChannelMuteIdTab(Integer UserId, Integer Expiry) {
    this.UserId = UserId;
    this.Expiry = Expiry;
  }

  private ChannelMuteIdTab(Builder builder) {
    this(builder.UserId, builder.Expiry);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelMuteIdTab)) return false;
    ChannelMuteIdTab other = (ChannelMuteIdTab) o;
    return equals(UserId, other.UserId)
        && equals(Expiry, other.Expiry);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the base class; e.g. UserId 7 and Expiry 100 give 7*37+100 =
    // 359.
    int result = hashCode;
    if (result == 0) {
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37 + (Expiry != null ? Expiry.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelMuteIdTab> {

    public Integer UserId;
    public Integer Expiry;

    public Builder() {
      super();
    }

    public Builder(ChannelMuteIdTab message) {
      super(message);
      // A null source leaves both fields null for the caller to fill.
      if (message == null) return;
      this.UserId = message.UserId;
      this.Expiry = message.Expiry;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Expiry(Integer Expiry) {
      this.Expiry = Expiry;
      return this;
    }

    @Override
    public ChannelMuteIdTab build() {
      // Throws when UserId or Expiry is null, so a half-filled builder cannot produce a message.
      checkRequiredFields();
      return new ChannelMuteIdTab(this);
    }
  }
}
