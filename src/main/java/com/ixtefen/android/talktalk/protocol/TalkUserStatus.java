/*
 * Holds one user's presence as an immutable protobuf message: a uint32 user id (tag 1) and an
 * Offline/Online status enum (tag 2). You can create an instance with the public constructor, or
 * set fields on the nested Builder and call build, which forwards them to the private constructor.
 * Neither field is required, so build does no check and any unset field stays null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class TalkUserStatus extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_USERID = 0;
  /**
   * The proto default for Status is Offline, whose wire value is 1. No constructor applies it, so
   * a Status that was never set stays null.
   */
  public static final UserStatus DEFAULT_STATUS = UserStatus.Offline;

  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer UserId;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final UserStatus Status;

  public TalkUserStatus(Integer UserId, UserStatus Status) {
    this.UserId = UserId;
    this.Status = Status;
  }

  private TalkUserStatus(Builder builder) {
    this(builder.UserId, builder.Status);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TalkUserStatus)) return false;
    TalkUserStatus o = (TalkUserStatus) other;
    return equals(UserId, o.UserId)
        && equals(Status, o.Status);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means "not computed yet". A field
    // combination whose hash is exactly 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37 + (Status != null ? Status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum UserStatus implements ProtoEnum {
    /**
     * getValue returns these numbers, and they are what go on the wire, not the ordinal positions.
     */
    Offline(1),
    Online(2);

    private final int value;

    private UserStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<TalkUserStatus> {

    public Integer UserId;
    public UserStatus Status;

    public Builder() {
    }

    public Builder(TalkUserStatus message) {
      super(message);
      if (message == null) return;
      this.UserId = message.UserId;
      this.Status = message.Status;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Status(UserStatus Status) {
      this.Status = Status;
      return this;
    }

    @Override
    public TalkUserStatus build() {
      return new TalkUserStatus(this);
    }
  }
}
