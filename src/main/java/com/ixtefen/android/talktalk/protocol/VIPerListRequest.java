/*
 * Request message carrying one required uint32 request id, created through its nested Builder,
 * whose build fails while RequestId is null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VIPerListRequest extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Reader fallback for an unset id; this class does not use it.
   */
  public static final Integer DEFAULT_REQUESTID = 0;

  /**
   * request ID
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer RequestId;

  /**
   * Unlike Builder.build, this constructor accepts any value, null included.
   */
  public VIPerListRequest(Integer RequestId) {
    this.RequestId = RequestId;
  }

  private VIPerListRequest(Builder builder) {
    this(builder.RequestId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VIPerListRequest)) return false;
    VIPerListRequest other = (VIPerListRequest) o;
    return equals(RequestId, other.RequestId);
  }

  /**
   * With only one field, the hash is just RequestId's hash, so id 42 gives 42; an id of 0 or null
   * yields 0, which is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = RequestId != null ? RequestId.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<VIPerListRequest> {

    public Integer RequestId;

    public Builder() {
    }

    public Builder(VIPerListRequest message) {
      super(message);
      if (message == null) return;
      this.RequestId = message.RequestId;
    }

    /**
     * request ID
     */
    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    @Override
    public VIPerListRequest build() {
      checkRequiredFields();
      return new VIPerListRequest(this);
    }
  }
}
