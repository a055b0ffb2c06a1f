/*
 * Holds the outcome of an unban as a Wire protobuf message carrying a user id, an IP value and a
 * Mac string. It is immutable once built, compares field by field, and caches its hashCode in the
 * inherited field, where 0 means not yet computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UnBanUserResult extends Message
{
  public static final String DEFAULT_MAC = "";
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_USERID = 0;
  public static final Integer DEFAULT_IP = 0;

  /**
   * UserId is signed INT32 but IP is UINT32, so IP values above 2147483647 read as negative
   * Integers.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
public final Integer UserId;

  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
public final Integer IP;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
public final String Mac;

  public UnBanUserResult(Integer userId, Integer ip, String mac)
  {
    this.UserId = userId;
    this.IP = ip;
    this.Mac = mac;
  }

  private UnBanUserResult(Builder builder)
  {
    this(builder.UserId, builder.IP, builder.Mac);
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    boolean result = false;
      if (object == this)
          result=true;
      else if(!(object instanceof UnBanUserResult))
          result=false;
    else
    {
        UnBanUserResult other = (UnBanUserResult)object;
      if ((equals(this.UserId, other.UserId)) && (equals(this.IP, other.IP)) && (equals(this.Mac, other.Mac)))
          result=true;
    }
      return result;
  }

  /**
   * The hash is (h(UserId)*37 + h(IP))*37 + h(Mac), where a null field adds 0. For UserId 1, IP 0
   * and a null Mac: 37, then 37*(0+37) = 1369, then 1369+0 = 1369.
   */
  public int hashCode()
  {
      int k = 0;
      int i = this.hashCode;
    if (i == 0)
    {
      if (this.UserId != null)
          k = this.UserId.hashCode();
      k *= 37;

      i = 0;
      if (this.IP != null)
          i = this.IP.hashCode();
      k = 37 * (k + i);

      i = 0;
      if (this.Mac != null)
          i = this.Mac.hashCode();
      k += i;
      this.hashCode = k;
    }
    else
        {
            k=i;
        }
      return k;
  }

  public static final class Builder extends Message.Builder<UnBanUserResult>
  {
    public Integer UserId;
    public Integer IP;
    public String Mac;

    public Builder()
    {
    }

    public Builder(UnBanUserResult message)
    {
      super(message);
      if (message == null)
        return;
      this.UserId = message.UserId;
      this.IP = message.IP;
      this.Mac = message.Mac;
    }

    public Builder UserId(Integer userId)
    {
      this.UserId = userId;
      return this;
    }

    public Builder IP(Integer ip)
    {
      this.IP = ip;
      return this;
    }

    public Builder Mac(String mac)
    {
      this.Mac = mac;
      return this;
    }

    /**
     * Builds with no required-field check, so all three fields may be null.
     */
    public UnBanUserResult build()
    {
      return new UnBanUserResult(this);
    }
  }
}
