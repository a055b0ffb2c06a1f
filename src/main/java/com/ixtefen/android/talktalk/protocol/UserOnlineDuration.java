/*
 * Immutable protobuf message holding one user's total online time in seconds, created directly or
 * through its nested Builder. On the wire the uid is a uint32 and the duration a uint64, but here
 * they are held in a Java Integer and Long, so values above the signed maxima show up as
 * negatives.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserOnlineDuration extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_UID = 0;
  public static final Long DEFAULT_DURATION_IN_SECONDS = 0L;

  /**
   * User ID
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer uid;

  /**
   * Total online duration. (Unit: seconds)
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT64)
  public final Long duration_in_seconds;

  public UserOnlineDuration(Integer uid, Long duration_in_seconds) {
    this.uid = uid;
    this.duration_in_seconds = duration_in_seconds;
  }

  /**
   * Copies the builder's current values, then registers the builder with the Message base class
   * via setBuilder.
   */
  private UserOnlineDuration(Builder builder) {
    this(builder.uid, builder.duration_in_seconds);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserOnlineDuration)) return false;
    UserOnlineDuration other = (UserOnlineDuration) o;
    return equals(uid, other.uid)
        && equals(duration_in_seconds, other.duration_in_seconds);
  }

  /**
   * Starts from the uid hash and folds in the duration with multiplier 37, a null field counting
   * as 0; uid 2 with 10 seconds gives 2 * 37 + 10 = 84.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      result = result * 37 + (duration_in_seconds != null ? duration_in_seconds.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserOnlineDuration> {

    public Integer uid;
    public Long duration_in_seconds;

    public Builder() {
    }

    /**
     * A null message leaves both fields unset.
     */
    public Builder(UserOnlineDuration message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.duration_in_seconds = message.duration_in_seconds;
    }

    /**
     * User ID
     */
    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    /**
     * Total online duration. (Unit: seconds)
     */
    public Builder duration_in_seconds(Long duration_in_seconds) {
      this.duration_in_seconds = duration_in_seconds;
      return this;
    }

    @Override
    public UserOnlineDuration build() {
      return new UserOnlineDuration(this);
    }
  }
}
