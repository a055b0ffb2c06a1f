/*
 * Holds a signed int32 user id (tag 1) and a string token (tag 2) as an immutable protobuf
 * message. It is built directly or through the nested Builder. Neither field is required, so build
 * never checks for unset values, and any field left unset stays null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TcpKeepAliveInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_USERID = 0;
  public static final String DEFAULT_TOKEN = "";

  /**
   * This id is encoded as a signed INT32, unlike the uint32 ids in the status messages. A negative
   * value therefore takes a ten-byte varint on the wire.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer UserId;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String Token;

  public TcpKeepAliveInfo(Integer UserId, String Token) {
    this.UserId = UserId;
    this.Token = Token;
  }

  private TcpKeepAliveInfo(Builder builder) {
    this(builder.UserId, builder.Token);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TcpKeepAliveInfo)) return false;
    TcpKeepAliveInfo o = (TcpKeepAliveInfo) other;
    return equals(UserId, o.UserId)
        && equals(Token, o.Token);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: UserId 2 with Token "a" gives 2*37+97 = 171, and that value is cached for later
      // calls.
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37 + (Token != null ? Token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TcpKeepAliveInfo> {

    public Integer UserId;
    public String Token;

    public Builder() {
    }

    public Builder(TcpKeepAliveInfo message) {
      super(message);
      if (message == null) return;
      this.UserId = message.UserId;
      this.Token = message.Token;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Token(String Token) {
      this.Token = Token;
      return this;
    }

    @Override
    public TcpKeepAliveInfo build() {
      return new TcpKeepAliveInfo(this);
    }
  }
}
