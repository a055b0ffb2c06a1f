/*
 * Reports a failed user-info request with an optional int32 RequestId (field 1) and a REQUIRED
 * enum Error (field 2). The nested enum maps each error constant to its wire number through
 * getValue. build calls checkRequiredFields first, so a builder without Error cannot produce a
 * message, though the public constructor accepts null. The hash combines both fields and is cached
 * after the first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestUserInfoError extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_REQUESTID = 0;
  /**
   * NOT_EXISTS is the enum's only constant, so it also serves as the default.
   */
  public static final RequestUserInfoErrorType DEFAULT_ERROR = RequestUserInfoErrorType.NOT_EXISTS;

  @ProtoField(type = INT32, tag = 1)
  public final Integer RequestId;

  @ProtoField(label = REQUIRED, type = ENUM, tag = 2)
  public final RequestUserInfoErrorType Error;

  private RequestUserInfoError(Builder builder) {
    this(builder.RequestId, builder.Error);
    setBuilder(builder);
  }

  public RequestUserInfoError(Integer RequestId, RequestUserInfoErrorType Error) {
    this.RequestId = RequestId;
    this.Error = Error;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestUserInfoError)) return false;
    RequestUserInfoError other = (RequestUserInfoError) o;
    return equals(RequestId, other.RequestId)
        && equals(Error, other.Error);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = RequestId != null ? RequestId.hashCode() : 0;
      // Enum.hashCode is Object's identity hash, so a message carrying an Error can hash
      // differently between JVM runs, though it stays stable within one run.
      result = result * 37 + (Error != null ? Error.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum RequestUserInfoErrorType implements ProtoEnum {
    /**
     * Sent as wire number 1, not its ordinal 0; getValue returns this number.
     */
    NOT_EXISTS(1);

    private final int value;

    private RequestUserInfoErrorType(int value) {
      this.value = value;
    }

    @Override public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<RequestUserInfoError> {

    public Integer RequestId;
    public RequestUserInfoErrorType Error;

    public Builder() {
    }

    public Builder(RequestUserInfoError message) {
      super(message);
      // A null message leaves RequestId and Error null, so a later build fails unless Error is
      // then set.
      if (message == null) return;
      this.RequestId = message.RequestId;
      this.Error = message.Error;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    public Builder Error(RequestUserInfoErrorType Error) {
      this.Error = Error;
      return this;
    }

    @Override
    public RequestUserInfoError build() {
      // Must run before construction, so a missing Error is rejected at build.
      checkRequiredFields();
      return new RequestUserInfoError(this);
    }
  }
}
