/*
 * Batch message holding a repeated list of UserSignatureInfo entries plus an int32 client version.
 * The Builder gathers the list and the version, build passes them to the constructor, and the
 * constructor stores the list through Wire's immutableCopyOf. No field here is required, so build
 * runs no required-field check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserSignatureList extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<UserSignatureInfo> DEFAULT_SIGN = Collections.emptyList();
  /**
   * Fallback values for readers of unset fields; nothing here applies them.
   */
  public static final Integer DEFAULT_VERSION = 0;

  /**
   * User signature
   */
  @ProtoField(tag = 1, messageType = UserSignatureInfo.class, label = Message.Label.REPEATED)
  public final List<UserSignatureInfo> Sign;

  /**
   * Client version
   */
  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer Version;

  public UserSignatureList(List<UserSignatureInfo> Sign, Integer Version) {
    this.Sign = immutableCopyOf(Sign);
    this.Version = Version;
  }

  private UserSignatureList(Builder builder) {
    this(builder.Sign, builder.Version);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserSignatureList)) return false;
    UserSignatureList other = (UserSignatureList) o;
    return equals(Sign, other.Sign)
        && equals(Version, other.Version);
  }

  /**
   * The list part hashes to 1 when null, matching an empty list; an empty list with Version 3
   * gives 1 * 37 + 3 = 40.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = Sign != null ? Sign.hashCode() : 1;
      result = result * 37 + (Version != null ? Version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserSignatureList> {

    public List<UserSignatureInfo> Sign;
    public Integer Version;

    public Builder() {
    }

    public Builder(UserSignatureList message) {
      super(message);
      if (message == null) return;
      this.Sign = copyOf(message.Sign);
      this.Version = message.Version;
    }

    /**
     * User signature
     */
    public Builder Sign(List<UserSignatureInfo> Sign) {
      // checkForNulls screens the list for null elements before it becomes the builder's value.
      this.Sign = checkForNulls(Sign);
      return this;
    }

    /**
     * Client version
     */
    public Builder Version(Integer Version) {
      this.Version = Version;
      return this;
    }

    @Override
    public UserSignatureList build() {
      return new UserSignatureList(this);
    }
  }
}
