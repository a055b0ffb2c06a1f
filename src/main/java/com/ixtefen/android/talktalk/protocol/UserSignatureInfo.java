/*
 * Immutable protobuf message tying a signed 32-bit user id, required on the wire, to raw signature
 * bytes held as an okio ByteString. The Builder collects both values, and build refuses to produce
 * a message while UserId is unset; the public constructor performs no such check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserSignatureInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_USERID = 0;
  /**
   * An empty ByteString serves as the reader fallback for an unset signature; the class never
   * applies it.
   */
  public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;

  /**
   * A user ID.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer UserId;

  /**
   * User signature bytes.
   */
  @ProtoField(tag = 2, type = Message.Datatype.BYTES)
  public final ByteString Signature;

  public UserSignatureInfo(Integer UserId, ByteString Signature) {
    this.UserId = UserId;
    this.Signature = Signature;
  }

  private UserSignatureInfo(Builder builder) {
    this(builder.UserId, builder.Signature);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserSignatureInfo)) return false;
    UserSignatureInfo other = (UserSignatureInfo) o;
    return equals(UserId, other.UserId)
        && equals(Signature, other.Signature);
  }

  /**
   * ByteString hashes by content, so two messages with equal bytes hash alike; UserId 4 with a
   * null Signature gives 4 * 37 + 0 = 148.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37 + (Signature != null ? Signature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserSignatureInfo> {

    public Integer UserId;
    public ByteString Signature;

    public Builder() {
    }

    public Builder(UserSignatureInfo message) {
      super(message);
      if (message == null) return;
      this.UserId = message.UserId;
      this.Signature = message.Signature;
    }

    /**
     * A user ID.
     */
    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    /**
     * User signature bytes.
     */
    public Builder Signature(ByteString Signature) {
      this.Signature = Signature;
      return this;
    }

    @Override
    public UserSignatureInfo build() {
      // Throws while UserId, the REQUIRED field, is still null, before any message is created.
      checkRequiredFields();
      return new UserSignatureInfo(this);
    }
  }
}
