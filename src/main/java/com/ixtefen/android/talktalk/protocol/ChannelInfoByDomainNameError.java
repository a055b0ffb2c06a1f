/*
 * Immutable Wire protobuf message carrying a required Name string, a required ErrorCodeType and an
 * optional signed RequestId. Name sits at tag 1 and RequestId at tag 3, as in
 * ChannelInfoByDomainNameResult, so code handling either message can read those fields the same
 * way. It is built through the nested Builder, whose build checks Name and Error first.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelInfoByDomainNameError extends Message {

  /**
   * A built message always has a non-null Name, so this default only matters for decoded or
   * directly constructed instances.
   */
  public static final String DEFAULT_NAME = "";
  public static final ErrorCodeType DEFAULT_ERROR = ErrorCodeType.Unknown;
  public static final Integer DEFAULT_REQUESTID = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String Name;
  @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
  public final ErrorCodeType Error;
  @ProtoField(tag = 3, type = INT32)
  public final Integer RequestId;

  /**
   * This public constructor skips checkRequiredFields, so it can create a message whose REQUIRED
   * Name or Error is null. The Builder path is the checked one.
   */
  public ChannelInfoByDomainNameError(String Name, ErrorCodeType Error, Integer RequestId) {
    this.Name = Name;
    this.Error = Error;
    this.RequestId = RequestId;
  }

  private ChannelInfoByDomainNameError(Builder builder) {
    this(builder.Name, builder.Error, builder.RequestId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelInfoByDomainNameError)) return false;
    ChannelInfoByDomainNameError o = (ChannelInfoByDomainNameError) other;
    return equals(Name, o.Name)
        && equals(Error, o.Error)
        && equals(RequestId, o.RequestId);
  }

  @Override
  public int hashCode() {
    // Error adds its identity-based enum hash, so equal messages can hash differently in separate
    // processes.
    int result = hashCode;
    if (result == 0) {
      result = Name != null ? Name.hashCode() : 0;
      result = result * 37
          + (Error != null ? Error.hashCode() : 0);
      result = result * 37
          + (RequestId != null ? RequestId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum ErrorCodeType implements ProtoEnum {
    /**
     * Wire numbers: Unknown 0 is the proto default, and NoSuchChannel is 1.
     */
    Unknown(0),
    NoSuchChannel(1);

    private final int value;

    ErrorCodeType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for this enum type.
     */
    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<ChannelInfoByDomainNameError> {

    public String Name;
    public ErrorCodeType Error;
    public Integer RequestId;

    public Builder() {
      super();
    }

    public Builder(ChannelInfoByDomainNameError message) {
      super(message);
      if (message == null) return;
      this.Name = message.Name;
      this.Error = message.Error;
      this.RequestId = message.RequestId;
    }

    /**
     * REQUIRED
     */
    public Builder Name(String Name) {
      this.Name = Name;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder Error(ErrorCodeType Error) {
      this.Error = Error;
      return this;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    @Override
    public ChannelInfoByDomainNameError build() {
      // Throws while Name or Error is null.
      checkRequiredFields();
      return new ChannelInfoByDomainNameError(this);
    }
  }
}
