/*
 * Wire protobuf message asking for one page of a list, with a required Page number and
 * SubChannelId and an optional PageSize. A Builder collects the values, and build() refuses to
 * proceed until both required fields are set. The private constructor then copies them and the
 * builder's unknown fields into the immutable message. equals and hashCode compare and mix the
 * three fields in order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestKickedUserList extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These are reader-side defaults for absent fields. A PageSize that was never set stays null in
   * the message rather than becoming 0.
   */
  public static final Integer DEFAULT_PAGE = 0;
  public static final Integer DEFAULT_SUBCHANNELID = 0;
  public static final Integer DEFAULT_PAGESIZE = 0;

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer Page;

  /**
   * SubChannelId is a signed INT32, so the builder accepts negative values and passes them on
   * unchanged.
   */
  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer SubChannelId;

  @ProtoField(tag = 3, type = INT32)
  public final Integer PageSize;

  public RequestKickedUserList(Integer Page, Integer SubChannelId, Integer PageSize) {
    this.Page = Page;
    this.SubChannelId = SubChannelId;
    this.PageSize = PageSize;
  }

  private RequestKickedUserList(Builder builder) {
    this(builder.Page, builder.SubChannelId, builder.PageSize);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestKickedUserList)) return false;
    RequestKickedUserList other = (RequestKickedUserList) o;
    return equals(Page, other.Page)
        && equals(SubChannelId, other.SubChannelId)
        && equals(PageSize, other.PageSize);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, Page 2, SubChannelId 7 and PageSize 20 give (2*37+7)*37+20 = 3017, which is
      // cached in the inherited hashCode field.
      result = Page != null ? Page.hashCode() : 0;
      result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
      result = result * 37 + (PageSize != null ? PageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestKickedUserList> {

    public Integer Page;
    public Integer SubChannelId;
    public Integer PageSize;

    public Builder() {
    }

    public Builder(RequestKickedUserList message) {
      super(message);
      if (message == null) return;
      this.Page = message.Page;
      this.SubChannelId = message.SubChannelId;
      this.PageSize = message.PageSize;
    }

    public Builder Page(Integer Page) {
      this.Page = Page;
      return this;
    }

    public Builder SubChannelId(Integer SubChannelId) {
      this.SubChannelId = SubChannelId;
      return this;
    }

    public Builder PageSize(Integer PageSize) {
      this.PageSize = PageSize;
      return this;
    }

    @Override
    public RequestKickedUserList build() {
      // Page and SubChannelId must be non-null here, while PageSize may be left unset.
      checkRequiredFields();
      return new RequestKickedUserList(this);
    }
  }
}
