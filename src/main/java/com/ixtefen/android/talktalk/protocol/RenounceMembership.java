/*
 * Wire protobuf message that carries a single required byte token; it is built directly or through
 * Builder, whose build() rejects a missing token. Equality and the cached hash depend only on the
 * token's byte content.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RenounceMembership extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * An empty byte string is the default. The constructors store null as null and do not substitute
   * this value.
   */
  public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;

  @ProtoField(tag=1, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString Token;

  public RenounceMembership(ByteString token)
  {
    this.Token = token;
  }

  private RenounceMembership(Builder builder)
  {
    this(builder.Token);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RenounceMembership))
      return false;
    return equals(this.Token, ((RenounceMembership)other).Token);
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.Token != null)
        i = this.Token.hashCode();
      else
        i = 0;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RenounceMembership>
  {
    public ByteString Token;

    public Builder()
    {
    }

    public Builder(RenounceMembership membership)
    {
      super(membership);
      if (membership != null)
        this.Token = membership.Token;
    }

    public RenounceMembership build()
    {
      // Throws if Token is null. An empty ByteString passes, since only presence is checked.
      checkRequiredFields();
      return new RenounceMembership(this);
    }

    public Builder Token(ByteString token)
    {
      this.Token = token;
      return this;
    }
  }
}
