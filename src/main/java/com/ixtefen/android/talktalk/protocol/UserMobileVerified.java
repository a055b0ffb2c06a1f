/*
 * Immutable protobuf message that pairs a user id with a flag saying whether that user's mobile
 * phone is verified, usually created through its nested Builder. Wire reads the @ProtoField tags
 * to encode and decode it, equals compares both fields, and hashCode derives a value from both and
 * caches it.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserMobileVerified extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Fallback values for callers reading an unset field; nothing in this class substitutes them for
   * null.
   */
  public static final Integer DEFAULT_UID = 0;
  public static final Boolean DEFAULT_VERIFIED = false;

  /**
   * User id.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer uid;

  /**
   * Indicates if user's mobile phone has been verified.
   */
  @ProtoField(tag = 2, type = Message.Datatype.BOOL)
  public final Boolean verified;

  public UserMobileVerified(Integer uid, Boolean verified) {
    this.uid = uid;
    this.verified = verified;
  }

  private UserMobileVerified(Builder builder) {
    this(builder.uid, builder.verified);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserMobileVerified)) return false;
    UserMobileVerified other = (UserMobileVerified) o;
    return equals(uid, other.uid)
        && equals(verified, other.verified);
  }

  /**
   * Computed once and cached in the inherited hashCode field, where 0 means not yet computed; uid
   * 5 with verified true gives 5 * 37 + 1231 = 1416.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      result = result * 37 + (verified != null ? verified.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserMobileVerified> {

    public Integer uid;
    public Boolean verified;

    public Builder() {
    }

    /**
     * A null message leaves every field null, the same as the no-argument constructor.
     */
    public Builder(UserMobileVerified message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.verified = message.verified;
    }

    /**
     * User id.
     */
    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    /**
     * Indicates if user's mobile phone has been verified.
     */
    public Builder verified(Boolean verified) {
      this.verified = verified;
      return this;
    }

    @Override
    public UserMobileVerified build() {
      return new UserMobileVerified(this);
    }
  }
}
