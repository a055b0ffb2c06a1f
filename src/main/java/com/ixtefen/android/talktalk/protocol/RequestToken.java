/*
 * Carries one optional int32, Type, as field 1, built through the nested Builder without any
 * required-field check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class RequestToken extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor applies this default, so an unset Type reads as null, not 0.
   */
  public static final Integer DEFAULT_TYPE = 0;

  @ProtoField(type = INT32, tag = 1)
  public final Integer Type;

  private RequestToken(Builder builder) {
    this(builder.Type);
    setBuilder(builder);
  }

  public RequestToken(Integer Type) {
    this.Type = Type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestToken)) return false;
    return equals(Type, ((RequestToken) o).Type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Integer.hashCode is the value itself, so Type 3 hashes to 3. A null or 0 Type gives 0, which
    // leaves the cache empty, so the hash is recomputed each call.
    return result != 0 ? result : (hashCode = Type != null ? Type.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<RequestToken> {

    public Integer Type;

    public Builder() {
    }

    public Builder(RequestToken message) {
      super(message);
      if (message == null) return;
      this.Type = message.Type;
    }

    public Builder Type(Integer Type) {
      this.Type = Type;
      return this;
    }

    @Override
    public RequestToken build() {
      return new RequestToken(this);
    }
  }
}
