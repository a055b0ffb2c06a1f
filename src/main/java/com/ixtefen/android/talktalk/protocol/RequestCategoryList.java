/*
 * Wire protobuf message carrying a required signed 32-bit Version and an optional RequestId.
 * Instances are immutable: callers fill a Builder, build() checks that Version is set, and the
 * private constructor copies both fields and the builder's unknown fields into the message. equals
 * and hashCode compare the fields one by one and treat two nulls as equal.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestCategoryList extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These are the values a reader uses when a field is absent. An unset field stays null in the
   * message, because nothing copies these constants into it.
   */
  public static final Integer DEFAULT_REQUESTID = 0;
  public static final Integer DEFAULT_VERSION = 0;

  @ProtoField(tag = 1, type = INT32)
  public final Integer RequestId;

  /**
   * REQUIRED means build() fails while Version is still null. The public constructor makes no such
   * check.
   */
  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer Version;

  public RequestCategoryList(Integer RequestId, Integer Version) {
    this.RequestId = RequestId;
    this.Version = Version;
  }

  private RequestCategoryList(Builder builder) {
    this(builder.RequestId, builder.Version);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestCategoryList)) return false;
    RequestCategoryList other = (RequestCategoryList) o;
    return equals(RequestId, other.RequestId)
        && equals(Version, other.Version);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet. For example, RequestId 5 and Version 2 give 5*37+2 = 187.
    int result = hashCode;
    if (result == 0) {
      result = RequestId != null ? RequestId.hashCode() : 0;
      result = result * 37 + (Version != null ? Version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestCategoryList> {

    public Integer RequestId;
    public Integer Version;

    public Builder() {
    }

    public Builder(RequestCategoryList message) {
      super(message);
      if (message == null) return;
      this.RequestId = message.RequestId;
      this.Version = message.Version;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    public Builder Version(Integer Version) {
      this.Version = Version;
      return this;
    }

    @Override
    public RequestCategoryList build() {
      checkRequiredFields();
      return new RequestCategoryList(this);
    }
  }
}
