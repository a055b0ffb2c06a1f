/*
 * Immutable protobuf message pairing a required UserOnlineStatus with an optional free-text status
 * memo. The Builder gathers both values, and build checks the required Status before constructing
 * the message; the public constructor skips that check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserStatusInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEMO = "";
  /**
   * OFFLINE is the enum's value-0 constant and serves as the reader fallback for an unset status;
   * the class itself never applies it.
   */
  public static final UserOnlineStatus DEFAULT_STATUS = UserOnlineStatus.OFFLINE;

  /**
   * Online status.
   */
  @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final UserOnlineStatus Status;

  /**
   * User status message.
   */
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String Memo;

  public UserStatusInfo(UserOnlineStatus Status, String Memo) {
    this.Status = Status;
    this.Memo = Memo;
  }

  private UserStatusInfo(Builder builder) {
    this(builder.Status, builder.Memo);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserStatusInfo)) return false;
    UserStatusInfo other = (UserStatusInfo) o;
    return equals(Status, other.Status)
        && equals(Memo, other.Memo);
  }

  /**
   * Status contributes its enum hashCode, which is identity-based and can differ between runs, so
   * this value must not be persisted; a null Memo adds 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = Status != null ? Status.hashCode() : 0;
      result = result * 37 + (Memo != null ? Memo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserStatusInfo> {

    public UserOnlineStatus Status;
    public String Memo;

    public Builder() {
    }

    /**
     * A null message gives an empty builder.
     */
    public Builder(UserStatusInfo message) {
      super(message);
      if (message == null) return;
      this.Status = message.Status;
      this.Memo = message.Memo;
    }

    /**
     * Online status.
     */
    public Builder Status(UserOnlineStatus Status) {
      this.Status = Status;
      return this;
    }

    /**
     * User status message.
     */
    public Builder Memo(String Memo) {
      this.Memo = Memo;
      return this;
    }

    @Override
    public UserStatusInfo build() {
      // Fails while Status is null.
      checkRequiredFields();
      return new UserStatusInfo(this);
    }
  }
}
