/*
 * Wire protobuf message that names one sub-channel by id, its only and required field.
 * Builder.build() checks that the id is set before creating the message; the public constructor
 * does no such check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RemoveSubChannel extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer SubChannelId;

  public RemoveSubChannel(Integer subChannelId)
  {
    this.SubChannelId = subChannelId;
  }

  private RemoveSubChannel(Builder builder)
  {
    this(builder.SubChannelId);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RemoveSubChannel))
      return false;
    return equals(this.SubChannelId, ((RemoveSubChannel)other).SubChannelId);
  }

  public int hashCode()
  {
    // The cached hash is just the id's own hash; for example, SubChannelId 5 gives 5. An id of 0,
    // or a null id, hashes to 0 and so is recomputed on each call.
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.SubChannelId != null)
        i = this.SubChannelId.hashCode();
      else
        i = 0;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RemoveSubChannel>
  {
    public Integer SubChannelId;

    public Builder()
    {
    }

    public Builder(RemoveSubChannel channel)
    {
      super(channel);
      if (channel != null)
        this.SubChannelId = channel.SubChannelId;
    }

    public RemoveSubChannel build()
    {
      // Throws when SubChannelId was never set, so a null id can only come from the public
      // constructor.
      checkRequiredFields();
      return new RemoveSubChannel(this);
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }
  }
}
