/*
 * Carries a token string (field 1, REQUIRED) and an optional int32 Type (field 2). Builder.build
 * calls checkRequiredFields before constructing, so a builder without Token cannot produce a
 * message. The public two-argument constructor takes any values, null included. equals compares
 * both fields, and hashCode combines them once and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestTokenResult extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TOKEN = "";
  public static final Integer DEFAULT_TYPE = 0;

  @ProtoField(label = REQUIRED, type = STRING, tag = 1)
  public final String Token;

  @ProtoField(type = INT32, tag = 2)
  public final Integer Type;

  private RequestTokenResult(Builder builder) {
    this(builder.Token, builder.Type);
    setBuilder(builder);
  }

  public RequestTokenResult(String Token, Integer Type) {
    this.Token = Token;
    this.Type = Type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestTokenResult)) return false;
    RequestTokenResult other = (RequestTokenResult) o;
    return equals(Token, other.Token)
        && equals(Type, other.Type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Combines the field hashes with factor 37. Token null and Type 5 gives 0*37+5 = 5, while
      // Token "" and Type null gives 0, which stays uncached.
      result = Token != null ? Token.hashCode() : 0;
      result = result * 37 + (Type != null ? Type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestTokenResult> {

    public String Token;
    public Integer Type;

    public Builder() {
    }

    public Builder(RequestTokenResult message) {
      super(message);
      // A null message leaves both fields null, the same as the no-argument Builder.
      if (message == null) return;
      this.Token = message.Token;
      this.Type = message.Type;
    }

    public Builder Token(String Token) {
      this.Token = Token;
      return this;
    }

    public Builder Type(Integer Type) {
      this.Type = Type;
      return this;
    }

    @Override
    public RequestTokenResult build() {
      // The check must come before construction, so an incomplete builder never yields a message.
      checkRequiredFields();
      return new RequestTokenResult(this);
    }
  }
}
