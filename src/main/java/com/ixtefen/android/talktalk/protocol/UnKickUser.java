/*
 * Requests that a kick be lifted for a user in a subchannel, as a Wire protobuf message with an
 * optional reason. UserId and SubChannelId are labelled REQUIRED, and only Builder.build()
 * enforces that before going through the private constructor. equals compares all three fields,
 * and hashCode caches its result in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UnKickUser extends Message
{
  private static final long serialVersionUID = 0L;

  /**
   * A REQUIRED label here means build() checks that the field is set. Changing the label changes
   * which messages the builder accepts.
   */
  @ProtoField(label=Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
  public final Integer UserId;

    @ProtoField(label=Label.REQUIRED,tag = 2, type = Message.Datatype.INT32)
public final Integer SubChannelId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
public final String Reason;
  public static final Integer DEFAULT_USERID = 0;
  public static final Integer DEFAULT_SUBCHANNELID = 0;
  public static final String DEFAULT_REASON = "";

  /**
   * Performs no required-field check, so this constructor can create a message with a null UserId
   * or SubChannelId.
   */
  public UnKickUser(Integer userId, Integer subChannelId, String reason)
  {
    this.UserId = userId;
    this.SubChannelId = subChannelId;
    this.Reason = reason;
  }

  private UnKickUser(Builder builder)
  {
    this(builder.UserId, builder.SubChannelId, builder.Reason);
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    boolean result = false;
    if (object == this)
        result=true;
    else if(!(object instanceof UnKickUser))
        result=false;
    else
    {
        UnKickUser other = (UnKickUser)object;
      if ((equals(this.UserId, other.UserId)) && (equals(this.SubChannelId, other.SubChannelId)) && (equals(this.Reason, other.Reason)))
      {
          result=true;
      }
    }
      return result;
  }

  /**
   * Example: UserId 5, SubChannelId 2 and a null Reason give j = 5*37 = 185, then 37*(2+185) =
   * 6919, then 6919+0 = 6919.
   */
  public int hashCode()
  {
      int i = this.hashCode;
      int j = 0;
    if (i == 0)
    {
      if (this.UserId != null)
          j = this.UserId.hashCode();
      j *= 37;

      i = 0;
      if (this.SubChannelId != null)
          i = this.SubChannelId.hashCode();
      j = 37 * (i + j);

      i = 0;
      if (this.Reason != null)
          i = this.Reason.hashCode();
      j += i;
      this.hashCode = j;
    }
    else
    {
        j=i;
    }
      return j;
  }

  public static final class Builder extends Message.Builder<UnKickUser>
  {
    public Integer UserId;
    public Integer SubChannelId;
    public String Reason;

    public Builder()
    {
    }

    public Builder(UnKickUser message)
    {
      super(message);
      if (message == null)
        return;
      this.UserId = message.UserId;
      this.SubChannelId = message.SubChannelId;
      this.Reason = message.Reason;
    }

    public Builder UserId(Integer userId)
    {
      this.UserId = userId;
      return this;
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }

    public Builder Reason(String reason)
    {
      this.Reason = reason;
      return this;
    }

    public UnKickUser build()
    {
      // Hands the REQUIRED-labelled UserId and SubChannelId to the base builder's
      // checkRequiredFields before the message is constructed.
      checkRequiredFields();
      return new UnKickUser(this);
    }
  }
}
