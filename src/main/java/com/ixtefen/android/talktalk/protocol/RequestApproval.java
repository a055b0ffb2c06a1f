/*
 * Wire protobuf message that names a channel, a sub-channel, an applicant and an owner by integer
 * id, all optional. Builder collects the ids through chained setters, and build() creates the
 * message without any validation, so any mix of null ids can be produced. equals compares all four
 * ids. hashCode combines them in declaration order with a factor of 37 and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestApproval extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);
  public static final Integer DEFAULT_APPLICANTID = Integer.valueOf(0);
  public static final Integer DEFAULT_OWNERID = Integer.valueOf(0);

  /**
   * None of the four fields is labelled REQUIRED, so any of them may be null after decoding or
   * building.
   */
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer ChannelId;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer SubChannelId;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer ApplicantId;

  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer OwnerId;

  public RequestApproval(Integer channelId, Integer subChannelId, Integer applicantId, Integer ownerId)
  {
    this.ChannelId = channelId;
    this.SubChannelId = subChannelId;
    this.ApplicantId = applicantId;
    this.OwnerId = ownerId;
  }

  private RequestApproval(Builder builder)
  {
    this(builder.ChannelId, builder.SubChannelId, builder.ApplicantId, builder.OwnerId);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RequestApproval))
      return false;
    RequestApproval approval = (RequestApproval)other;
    return (equals(this.ChannelId, approval.ChannelId)) && (equals(this.SubChannelId, approval.SubChannelId)) && (equals(this.ApplicantId, approval.ApplicantId)) && (equals(this.OwnerId, approval.OwnerId));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Worked example: ids 1, 2, 3, 4 give 1, then 1*37+2=39, then 39*37+3=1446, then
      // 1446*37+4=53506. Field order matters, so swapping ApplicantId and OwnerId changes the
      // hash.
      i = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
      i = i * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
      i = i * 37 + (this.ApplicantId != null ? this.ApplicantId.hashCode() : 0);
      i = i * 37 + (this.OwnerId != null ? this.OwnerId.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RequestApproval>
  {
    public Integer ApplicantId;
    public Integer ChannelId;
    public Integer OwnerId;
    public Integer SubChannelId;

    public Builder()
    {
    }

    public Builder(RequestApproval approval)
    {
      super(approval);
      // A null source gives a builder with all ids null.
      if (approval != null)
      {
        this.ChannelId = approval.ChannelId;
        this.SubChannelId = approval.SubChannelId;
        this.ApplicantId = approval.ApplicantId;
        this.OwnerId = approval.OwnerId;
      }
    }

    public Builder ApplicantId(Integer applicantId)
    {
      this.ApplicantId = applicantId;
      return this;
    }

    public RequestApproval build()
    {
      // There is no checkRequiredFields call because the message has no required fields.
      return new RequestApproval(this);
    }

    public Builder ChannelId(Integer channelId)
    {
      this.ChannelId = channelId;
      return this;
    }

    public Builder OwnerId(Integer ownerId)
    {
      this.OwnerId = ownerId;
      return this;
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }
  }
}
