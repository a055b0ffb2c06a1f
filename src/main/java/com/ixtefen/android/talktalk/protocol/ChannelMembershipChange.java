/*
 * Immutable protocol-buffer message, read and written by the Square Wire runtime, that reports one
 * user's channel membership. It holds a required user id, a required membership enum value and an
 * optional unsigned sub-channel id. Instances come from the public constructor or from the nested
 * Builder, whose build() refuses a missing required field before the private constructor takes its
 * values and unknown fields. equals and hashCode look only at the three declared fields, and the
 * hash is cached in the base class after the first call.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelMembershipChange extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for absent fields; neither constructor substitutes them, so an unset field stays
   * null.
   */
  public static final Integer DEFAULT_USERID = Integer.valueOf(0);
  public static final ChannelMembership DEFAULT_MEMBERSHIP = ChannelMembership.Guest;
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer UserId;

  @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
  public final ChannelMembership Membership;

  /**
   * UINT32 on the wire but held in a signed Integer, so values above 2147483647 read back as
   * negative numbers.
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer SubChannelId;

  public ChannelMembershipChange(Integer UserId, ChannelMembership Membership, Integer SubChannelId) {
    this.UserId = UserId;
    this.Membership = Membership;
    this.SubChannelId = SubChannelId;
  }

  private ChannelMembershipChange(Builder builder) {
    this(builder.UserId, builder.Membership, builder.SubChannelId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelMembershipChange)) return false;
    ChannelMembershipChange other = (ChannelMembershipChange) o;
    return equals(UserId, other.UserId)
        && equals(Membership, other.Membership)
        && equals(SubChannelId, other.SubChannelId);
  }

  @Override
  public int hashCode() {
    // 0 in the cached field means not yet computed; e.g. UserId 5, Membership null, SubChannelId 2
    // gives (5*37+0)*37+2 = 6847. A result that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37 + (Membership != null ? Membership.hashCode() : 0);
      result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelMembershipChange> {

    public Integer UserId;
    public ChannelMembership Membership;
    public Integer SubChannelId;

    public Builder() {
      super();
    }

    public Builder(ChannelMembershipChange message) {
      super(message);
      if (message == null) return;
      this.UserId = message.UserId;
      this.Membership = message.Membership;
      this.SubChannelId = message.SubChannelId;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Membership(ChannelMembership Membership) {
      this.Membership = Membership;
      return this;
    }

    public Builder SubChannelId(Integer SubChannelId) {
      this.SubChannelId = SubChannelId;
      return this;
    }

    @Override
    public ChannelMembershipChange build() {
      // Throws if UserId or Membership is still null, so a message built here always carries both
      // required fields.
      checkRequiredFields();
      return new ChannelMembershipChange(this);
    }
  }
}
