/*
 * Carries one optional string, requestId, as field 1. build performs no checks, so a message with
 * a null requestId is valid. The constructor leaves an unset requestId null rather than
 * substituting DEFAULT_REQUESTID.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class RequestSyncBuddy extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REQUESTID = "";

  @ProtoField(type = STRING, tag = 1)
  public final String requestId;

  private RequestSyncBuddy(Builder builder) {
    this(builder.requestId);
    setBuilder(builder);
  }

  public RequestSyncBuddy(String requestId) {
    this.requestId = requestId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestSyncBuddy)) return false;
    return equals(requestId, ((RequestSyncBuddy) o).requestId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null requestId hashes to 0, which is also the "not computed" marker, so that hash is
    // recomputed on each call; requestId "a" gives 97.
    return result != 0 ? result : (hashCode = requestId != null ? requestId.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<RequestSyncBuddy> {

    public String requestId;

    public Builder() {
    }

    public Builder(RequestSyncBuddy message) {
      super(message);
      // Builder(null) returns early and leaves requestId null.
      if (message == null) return;
      this.requestId = message.requestId;
    }

    public Builder requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    @Override
    public RequestSyncBuddy build() {
      return new RequestSyncBuddy(this);
    }
  }
}
