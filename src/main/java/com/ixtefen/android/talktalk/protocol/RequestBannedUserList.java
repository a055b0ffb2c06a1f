/*
 * Wire protobuf request for one page of the banned-user list: a required Page plus optional
 * PageSize, SubChannelId and pattern. Builder gathers the values, and build() rejects a missing
 * Page before the private constructor copies them into final fields and passes on the builder.
 * equals and hashCode cover all four fields, and the hash is cached after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestBannedUserList extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_PAGE = Integer.valueOf(0);
  public static final Integer DEFAULT_PAGESIZE = Integer.valueOf(0);
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);
  public static final String DEFAULT_PATTERN = "";

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer Page;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer PageSize;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer SubChannelId;

  /**
   * Encoded under tag 4; the lowercase Java name plays no part in the wire format.
   */
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String pattern;

  public RequestBannedUserList(Integer page, Integer pageSize, Integer subChannelId, String pattern)
  {
    this.Page = page;
    this.PageSize = pageSize;
    this.SubChannelId = subChannelId;
    this.pattern = pattern;
  }

  private RequestBannedUserList(Builder builder)
  {
    this(builder.Page, builder.PageSize, builder.SubChannelId, builder.pattern);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RequestBannedUserList))
      return false;
    RequestBannedUserList list = (RequestBannedUserList)other;
    return (equals(this.Page, list.Page)) && (equals(this.PageSize, list.PageSize)) && (equals(this.SubChannelId, list.SubChannelId)) && (equals(this.pattern, list.pattern));
  }

  public int hashCode()
  {
    // The cache only holds nonzero hashes. For example, Page 0 with every other field null gives 0
    // at each step, so that message is rehashed on every call.
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.Page != null ? this.Page.hashCode() : 0;
      i = i * 37 + (this.PageSize != null ? this.PageSize.hashCode() : 0);
      i = i * 37 + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
      // A null pattern and an empty one both add 0 here, so they collide in hashing while equals
      // still distinguishes them.
      i = i * 37 + (this.pattern != null ? this.pattern.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RequestBannedUserList>
  {
    public Integer Page;
    public Integer PageSize;
    public Integer SubChannelId;
    public String pattern;

    public Builder()
    {
    }

    public Builder(RequestBannedUserList list)
    {
      super(list);
      // Values are copied field by field; passing null yields an empty builder.
      if (list != null)
      {
        this.Page = list.Page;
        this.PageSize = list.PageSize;
        this.SubChannelId = list.SubChannelId;
        this.pattern = list.pattern;
      }
    }

    public RequestBannedUserList build()
    {
      // Throws if Page is null, so every built request has a page index.
      checkRequiredFields();
      return new RequestBannedUserList(this);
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
