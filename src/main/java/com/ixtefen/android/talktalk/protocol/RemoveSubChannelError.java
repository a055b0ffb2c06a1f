/*
 * Wire protobuf message that reports a sub-channel removal error: the sub-channel id, a required
 * ErrorType code and an optional text message. Builder.build() validates the two required fields,
 * then the private constructor copies the builder's values into final fields. equals and hashCode
 * combine all three fields, and the hash is cached after first use. ErrorType maps each failure
 * case to the integer written on the wire.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class RemoveSubChannelError extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);
  /**
   * Unlike the integer defaults, the enum default is the first declared constant, the one whose
   * value is 0.
   */
  public static final ErrorType DEFAULT_ERROR = ErrorType.UnknownError;
  public static final String DEFAULT_MSG = "";

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer SubChannelId;

  @ProtoField(tag=2, type=Message.Datatype.ENUM, label=Message.Label.REQUIRED)
  public final ErrorType Error;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String Msg;

  public RemoveSubChannelError(Integer subChannelId, ErrorType error, String msg)
  {
    this.SubChannelId = subChannelId;
    this.Error = error;
    this.Msg = msg;
  }

  private RemoveSubChannelError(Builder builder)
  {
    this(builder.SubChannelId, builder.Error, builder.Msg);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RemoveSubChannelError))
      return false;
    RemoveSubChannelError error = (RemoveSubChannelError)other;
    return (equals(this.SubChannelId, error.SubChannelId)) && (equals(this.Error, error.Error)) && (equals(this.Msg, error.Msg));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
      // Java enum hashCode is identity-based, so this hash can differ between JVM runs even for
      // equal messages. It is only meaningful within one process.
      i = i * 37 + (this.Error != null ? this.Error.hashCode() : 0);
      i = i * 37 + (this.Msg != null ? this.Msg.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RemoveSubChannelError>
  {
    public RemoveSubChannelError.ErrorType Error;
    public String Msg;
    public Integer SubChannelId;

    public Builder()
    {
    }

    public Builder(RemoveSubChannelError error)
    {
      super(error);
      if (error != null)
      {
        this.SubChannelId = error.SubChannelId;
        this.Error = error.Error;
        this.Msg = error.Msg;
      }
    }

    public RemoveSubChannelError build()
    {
      // Throws if SubChannelId or Error is null; Msg may stay null.
      checkRequiredFields();
      return new RemoveSubChannelError(this);
    }

    public Builder Error(RemoveSubChannelError.ErrorType error)
    {
      this.Error = error;
      return this;
    }

    public Builder Msg(String msg)
    {
      this.Msg = msg;
      return this;
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }
  }

  /**
   * Wire reads each constant's number from getValue, not its ordinal. Reordering the constants
   * leaves the encoding unchanged, but renumbering one alters what goes on the wire.
   */
  public static enum ErrorType
    implements ProtoEnum
  {
    UnknownError(0),
    NoSuchChannel(1),
    NoSuchSubChannel(2),
    NoPermission(3),
    CannotRemoveHomeSubChannel(4),
    SubChannelNotEmpty(5);

    private final int value;

    private ErrorType(int value)
    {
      this.value = value;
    }

    public int getValue()
    {
      return this.value;
    }
  }
}
