/*
 * Wire protobuf message identifying one user by a required UserId, with an optional Tag string. A
 * Builder collects both values, and build() fails while UserId is null. The private constructor
 * then copies them and the builder's unknown fields into the immutable message. equals and
 * hashCode treat two null Tags as equal.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestOneBuddyMemData extends Message {

  /**
   * This is the reader's default for an absent Tag. The field stays null when unset, and equals
   * treats null and this default as different values.
   */
  public static final String DEFAULT_TAG = "";
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_USERID = 0;

  @ProtoField(tag = 1, type = STRING)
  public final String Tag;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer UserId;

  public RequestOneBuddyMemData(String Tag, Integer UserId) {
    this.Tag = Tag;
    this.UserId = UserId;
  }

  private RequestOneBuddyMemData(Builder builder) {
    this(builder.Tag, builder.UserId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestOneBuddyMemData)) return false;
    RequestOneBuddyMemData other = (RequestOneBuddyMemData) o;
    return equals(Tag, other.Tag)
        && equals(UserId, other.UserId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = Tag != null ? Tag.hashCode() : 0;
      // For example, Tag null and UserId 9 give 0*37+9 = 9.
      result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestOneBuddyMemData> {

    public String Tag;
    public Integer UserId;

    public Builder() {
    }

    public Builder(RequestOneBuddyMemData message) {
      super(message);
      if (message == null) return;
      this.Tag = message.Tag;
      this.UserId = message.UserId;
    }

    public Builder Tag(String Tag) {
      this.Tag = Tag;
      return this;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    @Override
    public RequestOneBuddyMemData build() {
      // Only UserId is checked, so Tag may be null.
      checkRequiredFields();
      return new RequestOneBuddyMemData(this);
    }
  }
}
