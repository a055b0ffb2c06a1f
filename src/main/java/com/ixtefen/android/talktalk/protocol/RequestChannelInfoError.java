/*
 * Wire protobuf message reporting per-channel failures as a repeated list of nested RequestError
 * messages. Each RequestError pairs a required ChannelId with a required ErrorCode. Both levels
 * fill an immutable message from a Builder, but only RequestError.Builder checks required fields,
 * since the outer message has none. The ErrorCode enum's getValue supplies the integer written on
 * the wire for each error.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestChannelInfoError extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<RequestError> DEFAULT_ERRORS = Collections.emptyList();

  /**
   * messageType tells Wire to encode each list element as an embedded RequestError message.
   */
  @ProtoField(tag = 1, label = REPEATED, messageType = RequestError.class)
  public final List<RequestError> Errors;

  public RequestChannelInfoError(List<RequestError> Errors) {
    this.Errors = immutableCopyOf(Errors);
  }

  private RequestChannelInfoError(Builder builder) {
    this(builder.Errors);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestChannelInfoError)) return false;
    RequestChannelInfoError other = (RequestChannelInfoError) o;
    return equals(Errors, other.Errors);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, which matches an empty list's List.hashCode, so both cases hash
      // the same.
      result = Errors != null ? Errors.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  /**
   * These numbers are the on-wire values. Renumbering a constant changes what is sent and how
   * received codes map back to constants.
   */
  public enum ErrorCode implements ProtoEnum {
    UNKNOWN(0),
    CHANNEL_DOES_NOT_EXIST(1);

    private final int value;

    private ErrorCode(int value) {
      this.value = value;
    }

    @Override public int getValue() {
      return value;
    }
  }

  public static final class RequestError extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    /**
     * The default for an absent Error is UNKNOWN, whose wire value is 0.
     */
    public static final ErrorCode DEFAULT_ERROR = ErrorCode.UNKNOWN;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ChannelId;

    /**
     * 错误类别
     */
    @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
    public final ErrorCode Error;

    public RequestError(Integer ChannelId, ErrorCode Error) {
      this.ChannelId = ChannelId;
      this.Error = Error;
    }

    private RequestError(Builder builder) {
      this(builder.ChannelId, builder.Error);
      setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof RequestError)) return false;
      RequestError other = (RequestError) o;
      return equals(ChannelId, other.ChannelId)
          && equals(Error, other.Error);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = ChannelId != null ? ChannelId.hashCode() : 0;
        // Error.hashCode is the enum's identity hash, not its wire value. This hash can therefore
        // differ between JVM runs, though it stays consistent within one run.
        result = result * 37 + (Error != null ? Error.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<RequestError> {

      public Integer ChannelId;
      public ErrorCode Error;

      public Builder() {
      }

      public Builder(RequestError message) {
        super(message);
        if (message == null) return;
        this.ChannelId = message.ChannelId;
        this.Error = message.Error;
      }

      public Builder ChannelId(Integer ChannelId) {
        this.ChannelId = ChannelId;
        return this;
      }

      /**
       * 错误类别
       */
      public Builder Error(ErrorCode Error) {
        this.Error = Error;
        return this;
      }

      @Override
      public RequestError build() {
        // Both ChannelId and Error must be set, or the build fails.
        checkRequiredFields();
        return new RequestError(this);
      }
    }
  }

  public static final class Builder extends Message.Builder<RequestChannelInfoError> {

    public List<RequestError> Errors;

    public Builder() {
    }

    public Builder(RequestChannelInfoError message) {
      super(message);
      if (message == null) return;
      this.Errors = copyOf(message.Errors);
    }

    public Builder Errors(List<RequestError> Errors) {
      // checkForNulls screens the list for null entries before it replaces the current list.
      this.Errors = checkForNulls(Errors);
      return this;
    }

    @Override
    public RequestChannelInfoError build() {
      return new RequestChannelInfoError(this);
    }
  }
}
