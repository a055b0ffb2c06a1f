/*
 * Immutable Wire protobuf message describing one member entry with four required integers: signed
 * UserId, Membership and Contribution, and an unsigned JoinDate. ChannelMemberList carries a
 * repeated list of these. The Builder collects the values, and build refuses to proceed until all
 * four are set, after which the private constructor copies them and any unknown fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelMemberTab extends Message {

  public static final Integer DEFAULT_USERID = 0;
  public static final Integer DEFAULT_MEMBERSHIP = 0;
  public static final Integer DEFAULT_CONTRIBUTION = 0;
  public static final Integer DEFAULT_JOINDATE = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer UserId;
  /**
   * Membership is a plain INT32, not the ChannelMembership enum, so any integer decodes here
   * without being checked against that enum's values.
   */
  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer Membership;
  @ProtoField(tag = 3, type = INT32, label = REQUIRED)
  public final Integer Contribution;
  /**
   * JoinDate is UINT32 held in a Java Integer, so values above Integer.MAX_VALUE read back
   * negative, e.g. 3000000000 as -1294967296.
   */
  @ProtoField(tag = 4, type = UINT32, label = REQUIRED)
  public final Integer JoinDate;

  public ChannelMemberTab(Integer UserId, Integer Membership, Integer Contribution,
      Integer JoinDate) {
    this.UserId = UserId;
    this.Membership = Membership;
    this.Contribution = Contribution;
    this.JoinDate = JoinDate;
  }

  private ChannelMemberTab(Builder builder) {
    this(builder.UserId, builder.Membership, builder.Contribution, builder.JoinDate);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelMemberTab)) return false;
    ChannelMemberTab o = (ChannelMemberTab) other;
    return equals(UserId, o.UserId)
        && equals(Membership, o.Membership)
        && equals(Contribution, o.Contribution)
        && equals(JoinDate, o.JoinDate);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // UserId 1, Membership 2, Contribution 3 and JoinDate 4 give a cached hash of
      // ((1*37+2)*37+3)*37+4 = 53506.
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37
          + (Membership != null ? Membership.hashCode() : 0);
      result = result * 37
          + (Contribution != null ? Contribution.hashCode() : 0);
      result = result * 37
          + (JoinDate != null ? JoinDate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelMemberTab> {

    public Integer UserId;
    public Integer Membership;
    public Integer Contribution;
    public Integer JoinDate;

    public Builder() {
      super();
    }

    public Builder(ChannelMemberTab message) {
      super(message);
      // A null source leaves all four fields null, so build would then throw.
      if (message == null) return;
      this.UserId = message.UserId;
      this.Membership = message.Membership;
      this.Contribution = message.Contribution;
      this.JoinDate = message.JoinDate;
    }

    /**
     * REQUIRED
     */
    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder Membership(Integer Membership) {
      this.Membership = Membership;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder Contribution(Integer Contribution) {
      this.Contribution = Contribution;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder JoinDate(Integer JoinDate) {
      this.JoinDate = JoinDate;
      return this;
    }

    @Override
    public ChannelMemberTab build() {
      // Throws while any of the four fields is null, since there are no optional fields to leave
      // unset.
      checkRequiredFields();
      return new ChannelMemberTab(this);
    }
  }
}
