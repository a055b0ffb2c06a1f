/*
 * Wire protobuf message that looks a channel up by a required name string rather than a numeric
 * id, with an optional RequestId. A Builder gathers the two values, and build() refuses to produce
 * a message while Name is null. The private constructor then copies both fields and the builder's
 * unknown fields. equals compares Name by String equality and RequestId by value.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestChannelInfoByDomainName extends Message {

  /**
   * This is only the reader's default for an absent Name. Because Name is REQUIRED, build() still
   * rejects a builder whose Name is null.
   */
  public static final String DEFAULT_NAME = "";
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_REQUESTID = 0;

  /**
   * 查找频道的名字
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String Name;

  @ProtoField(tag = 2, type = INT32)
  public final Integer RequestId;

  public RequestChannelInfoByDomainName(String Name, Integer RequestId) {
    this.Name = Name;
    this.RequestId = RequestId;
  }

  private RequestChannelInfoByDomainName(Builder builder) {
    this(builder.Name, builder.RequestId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestChannelInfoByDomainName)) return false;
    RequestChannelInfoByDomainName other = (RequestChannelInfoByDomainName) o;
    return equals(Name, other.Name)
        && equals(RequestId, other.RequestId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // When the combined value is 0, as with Name null and RequestId 0, nothing is cached. The
      // value is then recomputed on every call.
      result = Name != null ? Name.hashCode() : 0;
      result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestChannelInfoByDomainName> {

    public String Name;
    public Integer RequestId;

    public Builder() {
    }

    public Builder(RequestChannelInfoByDomainName message) {
      super(message);
      if (message == null) return;
      this.Name = message.Name;
      this.RequestId = message.RequestId;
    }

    /**
     * 查找频道的名字
     */
    public Builder Name(String Name) {
      this.Name = Name;
      return this;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    @Override
    public RequestChannelInfoByDomainName build() {
      checkRequiredFields();
      return new RequestChannelInfoByDomainName(this);
    }
  }
}
