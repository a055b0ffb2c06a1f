/*
 * Pairs a uint32 request id (tag 1) with a repeated list of uint32 ids (tag 2) as an immutable
 * protobuf message. Its shape mirrors TalkUserStatusReply, which carries TalkUserStatus entries
 * keyed by the same uint32 id type. The nested Builder collects both values, and build forwards
 * them to the private constructor without any required-field check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TalkUserStatusRequest extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_REQUESTID = 0;
  public static final List<Integer> DEFAULT_USERID = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer RequestId;

  /**
   * Each id is a uint32 held in a signed Integer, so an id above 2147483647 shows up as negative
   * in Java.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
  public final List<Integer> UserId;

  public TalkUserStatusRequest(Integer RequestId, List<Integer> UserId) {
    this.RequestId = RequestId;
    this.UserId = immutableCopyOf(UserId);
  }

  private TalkUserStatusRequest(Builder builder) {
    this(builder.RequestId, builder.UserId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TalkUserStatusRequest)) return false;
    TalkUserStatusRequest o = (TalkUserStatusRequest) other;
    // List equality counts order and duplicates. [1,2] and [2,1] are unequal, and [1,1] is not
    // equal to [1].
    return equals(RequestId, o.RequestId)
        && equals(UserId, o.UserId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = RequestId != null ? RequestId.hashCode() : 0;
      // A null id list adds 1. For example, RequestId 0 with UserId null hashes to 0*37+1 = 1.
      result = result * 37 + (UserId != null ? UserId.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TalkUserStatusRequest> {

    public Integer RequestId;
    public List<Integer> UserId;

    public Builder() {
    }

    public Builder(TalkUserStatusRequest message) {
      super(message);
      if (message == null) return;
      this.RequestId = message.RequestId;
      this.UserId = copyOf(message.UserId);
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    public Builder UserId(List<Integer> UserId) {
      // checkForNulls refuses a list containing a null id, since a null cannot be encoded as a
      // uint32.
      this.UserId = checkForNulls(UserId);
      return this;
    }

    @Override
    public TalkUserStatusRequest build() {
      return new TalkUserStatusRequest(this);
    }
  }
}
