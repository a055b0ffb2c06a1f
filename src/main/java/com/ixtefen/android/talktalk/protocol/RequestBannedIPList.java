/*
 * Wire protobuf request for one page of a banned-IP list, optionally scoped by page size and
 * sub-channel. Only Page is required, and Builder.build() enforces that before constructing the
 * message. equals and the cached hashCode cover all three fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestBannedIPList extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_PAGE = Integer.valueOf(0);
  public static final Integer DEFAULT_PAGESIZE = Integer.valueOf(0);
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);

  /**
   * This is the required page index. Nothing here bounds it, so zero or negative values pass
   * through unchanged.
   */
  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer Page;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer PageSize;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer SubChannelId;

  public RequestBannedIPList(Integer page, Integer pageSize, Integer subChannelId)
  {
    this.Page = page;
    this.PageSize = pageSize;
    this.SubChannelId = subChannelId;
  }

  private RequestBannedIPList(Builder builder)
  {
    this(builder.Page, builder.PageSize, builder.SubChannelId);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RequestBannedIPList))
      return false;
    RequestBannedIPList list = (RequestBannedIPList)other;
    return (equals(this.Page, list.Page)) && (equals(this.PageSize, list.PageSize)) && (equals(this.SubChannelId, list.SubChannelId));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.Page != null ? this.Page.hashCode() : 0;
      i = i * 37 + (this.PageSize != null ? this.PageSize.hashCode() : 0);
      // Worked example: Page 2, PageSize 20 and no SubChannelId give 2, then 2*37+20=94, then
      // 94*37+0=3478.
      i = i * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RequestBannedIPList>
  {
    public Integer Page;
    public Integer PageSize;
    public Integer SubChannelId;

    public Builder()
    {
    }

    public Builder(RequestBannedIPList list)
    {
      super(list);
      if (list != null)
      {
        this.Page = list.Page;
        this.PageSize = list.PageSize;
        this.SubChannelId = list.SubChannelId;
      }
    }

    public RequestBannedIPList build()
    {
      // Throws if Page is null; PageSize and SubChannelId may be left unset.
      checkRequiredFields();
      return new RequestBannedIPList(this);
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
  }
}
