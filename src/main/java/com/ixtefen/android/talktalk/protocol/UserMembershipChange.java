/*
 * Wire message with REQUIRED int32 AdminId and UserId, optional old and new ChannelMembership enum
 * values, and an optional uint32 SubChannelId. Builder.build() runs checkRequiredFields, so both
 * ids must be set, and then the private constructor stores the values unchanged. The public
 * constructor skips that check. equals and the cached hashCode cover all five fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserMembershipChange extends Message {

  public static final Integer DEFAULT_ADMINID = 0;
  public static final Integer DEFAULT_USERID = 0;
  /**
   * Both membership defaults are Guest, but the constructor does not apply them: an unset old or
   * new value stays null instead of becoming Guest.
   */
  public static final ChannelMembership DEFAULT_CHANNELMEMBERSHIPOLD = ChannelMembership.Guest;
  public static final ChannelMembership DEFAULT_CHANNELMEMBERSHIPNEW = ChannelMembership.Guest;
  public static final Integer DEFAULT_SUBCHANNELID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer AdminId;

  @ProtoField(label = REQUIRED, tag = 2, type = INT32)
  public final Integer UserId;

  @ProtoField(tag = 3, type = ENUM)
  public final ChannelMembership ChannelMembershipOld;

  @ProtoField(tag = 4, type = ENUM)
  public final ChannelMembership ChannelMembershipNew;

  /**
   * Unlike the int32 ids, SubChannelId is encoded as uint32, so a wire value above 2147483647
   * shows up as a negative Integer.
   */
  @ProtoField(tag = 5, type = UINT32)
  public final Integer SubChannelId;

  public UserMembershipChange(Integer AdminId, Integer UserId, ChannelMembership ChannelMembershipOld, ChannelMembership ChannelMembershipNew, Integer SubChannelId) {
    this.AdminId = AdminId;
    this.UserId = UserId;
    this.ChannelMembershipOld = ChannelMembershipOld;
    this.ChannelMembershipNew = ChannelMembershipNew;
    this.SubChannelId = SubChannelId;
  }

  private UserMembershipChange(Builder builder) {
    this(builder.AdminId, builder.UserId, builder.ChannelMembershipOld, builder.ChannelMembershipNew, builder.SubChannelId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserMembershipChange)) return false;
    UserMembershipChange o = (UserMembershipChange) other;
    // Old and new memberships are compared separately, so two changes with the before and after
    // values swapped are unequal.
    return equals(AdminId, o.AdminId)
        && equals(UserId, o.UserId)
        && equals(ChannelMembershipOld, o.ChannelMembershipOld)
        && equals(ChannelMembershipNew, o.ChannelMembershipNew)
        && equals(SubChannelId, o.SubChannelId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = AdminId != null ? AdminId.hashCode() : 0;
      result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
      // Enum hashCode is identity-based, so once either membership is non-null the hash can differ
      // between JVM runs. It is stable only within one process.
      result = result * 37 + (ChannelMembershipOld != null ? ChannelMembershipOld.hashCode() : 0);
      result = result * 37 + (ChannelMembershipNew != null ? ChannelMembershipNew.hashCode() : 0);
      result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserMembershipChange> {

    public Integer AdminId;
    public Integer UserId;
    public ChannelMembership ChannelMembershipOld;
    public ChannelMembership ChannelMembershipNew;
    public Integer SubChannelId;

    public Builder() {
    }

    /**
     * All five values are copied by reference; Integer and enum values are immutable, so the
     * builder and the message cannot affect each other through them.
     */
    public Builder(UserMembershipChange message) {
      super(message);
      if (message == null) return;
      this.AdminId = message.AdminId;
      this.UserId = message.UserId;
      this.ChannelMembershipOld = message.ChannelMembershipOld;
      this.ChannelMembershipNew = message.ChannelMembershipNew;
      this.SubChannelId = message.SubChannelId;
    }

    public Builder AdminId(Integer AdminId) {
      this.AdminId = AdminId;
      return this;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder ChannelMembershipOld(ChannelMembership ChannelMembershipOld) {
      this.ChannelMembershipOld = ChannelMembershipOld;
      return this;
    }

    public Builder ChannelMembershipNew(ChannelMembership ChannelMembershipNew) {
      this.ChannelMembershipNew = ChannelMembershipNew;
      return this;
    }

    public Builder SubChannelId(Integer SubChannelId) {
      this.SubChannelId = SubChannelId;
      return this;
    }

    @Override
    public UserMembershipChange build() {
      // A missing AdminId or UserId fails here; the three optional fields may stay null.
      checkRequiredFields();
      return new UserMembershipChange(this);
    }
  }
}
