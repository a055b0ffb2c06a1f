/*
 * Packs two required protobuf fields into an immutable message: a uint32 point count (tag 1) and a
 * transaction id string (tag 2). The same required TransactionId field appears in TopupReply.
 * Values are set on the nested Builder, and build checks both required fields before calling the
 * private constructor. The public constructor does no such check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TopupRequest extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_POINT = 0;
  public static final String DEFAULT_TRANSACTIONID = "";

  /**
   * Point is a uint32 held in a signed Integer, so a count above 2147483647 appears negative in
   * Java.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer Point;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String TransactionId;

  public TopupRequest(Integer Point, String TransactionId) {
    this.Point = Point;
    this.TransactionId = TransactionId;
  }

  private TopupRequest(Builder builder) {
    this(builder.Point, builder.TransactionId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopupRequest)) return false;
    TopupRequest o = (TopupRequest) other;
    return equals(Point, o.Point)
        && equals(TransactionId, o.TransactionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: Point 10 with TransactionId "a" gives 10*37+97 = 467, which is cached in the
      // inherited hashCode field.
      result = Point != null ? Point.hashCode() : 0;
      result = result * 37 + (TransactionId != null ? TransactionId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TopupRequest> {

    public Integer Point;
    public String TransactionId;

    public Builder() {
    }

    public Builder(TopupRequest message) {
      super(message);
      if (message == null) return;
      this.Point = message.Point;
      this.TransactionId = message.TransactionId;
    }

    public Builder Point(Integer Point) {
      this.Point = Point;
      return this;
    }

    public Builder TransactionId(String TransactionId) {
      this.TransactionId = TransactionId;
      return this;
    }

    @Override
    public TopupRequest build() {
      // checkRequiredFields throws when Point or TransactionId is null, so a half-filled builder
      // never yields a message. Only the public constructor can create one with a null field.
      checkRequiredFields();
      return new TopupRequest(this);
    }
  }
}
