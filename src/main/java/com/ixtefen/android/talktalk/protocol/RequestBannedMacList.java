/*
 * Wire protobuf request for one page of a banned-MAC list, with an optional page size, sub-channel
 * id and text pattern. Only Page is required and checked by Builder.build(); the other fields may
 * be null. equals and the cached hashCode include all four fields, with pattern last.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestBannedMacList extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_PAGE = Integer.valueOf(0);
  public static final Integer DEFAULT_PAGESIZE = Integer.valueOf(0);
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);
  /**
   * Empty-string default. The class does not apply it, so an unset pattern stays null.
   */
  public static final String DEFAULT_PATTERN = "";

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer Page;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer PageSize;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer SubChannelId;

  /**
   * The lowercase Java name does not affect the encoding, because the wire format identifies the
   * field by tag 4.
   */
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String pattern;

  public RequestBannedMacList(Integer page, Integer pageSize, Integer subChannelId, String pattern)
  {
    this.Page = page;
    this.PageSize = pageSize;
    this.SubChannelId = subChannelId;
    this.pattern = pattern;
  }

  private RequestBannedMacList(Builder builder)
  {
    this(builder.Page, builder.PageSize, builder.SubChannelId, builder.pattern);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RequestBannedMacList))
      return false;
    RequestBannedMacList list = (RequestBannedMacList)other;
    return (equals(this.Page, list.Page)) && (equals(this.PageSize, list.PageSize)) && (equals(this.SubChannelId, list.SubChannelId)) && (equals(this.pattern, list.pattern));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.Page != null ? this.Page.hashCode() : 0;
      i = i * 37 + (this.PageSize != null ? this.PageSize.hashCode() : 0);
      i = i * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
      // A null pattern adds 0, and so does an empty one, since "".hashCode() is 0. The two
      // therefore hash alike, though equals tells them apart.
      i = i * 37 + (this.pattern != null ? this.pattern.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RequestBannedMacList>
  {
    public Integer Page;
    public Integer PageSize;
    public Integer SubChannelId;
    public String pattern;

    public Builder()
    {
    }

    public Builder(RequestBannedMacList list)
    {
      super(list);
      // Copies all four values; a null source leaves them null.
      if (list != null)
      {
        this.Page = list.Page;
        this.PageSize = list.PageSize;
        this.SubChannelId = list.SubChannelId;
        this.pattern = list.pattern;
      }
    }

    public RequestBannedMacList build()
    {
      // Throws if Page is null; an unset pattern, page size or sub-channel is accepted.
      checkRequiredFields();
      return new RequestBannedMacList(this);
    }

    public Builder Page(Integer page)
    {
      this.Page = page;
      return this;
    }

    public Builder PageSize(Integer pageSize)
    {
      this.PageSize = pageSize;
      return this;
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }

    public Builder pattern(String pattern)
    {
      this.pattern = pattern;
      return this;
    }
  }
}
