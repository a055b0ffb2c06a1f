/*
 * Carries a request to lift a ban as a Wire protobuf message holding a user id, an IP value, a
 * reason, a Mac string and a subchannel id, none of them required. Instances come either from the
 * public constructor or from the nested Builder, whose build() goes through a private constructor
 * that also calls setBuilder. equals compares all five fields, and hashCode caches its result in
 * the inherited field, where 0 means not yet computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UnBanUser extends Message
{
  /**
   * The constructors do not substitute these defaults, so a field that was never set stays null.
   */
  public static final String DEFAULT_MAC = "";
  public static final String DEFAULT_REASON = "";
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_USERID = 0;
  public static final Integer DEFAULT_IP = 0;
  public static final Integer DEFAULT_SUBCHANNELID = 0;

  /**
   * UserId and SubChannelId are signed INT32, while IP is UINT32. IP values above 2147483647
   * therefore read back as negative Integers.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
public final Integer UserId;

  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
public final Integer IP;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
public final String Reason;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
public final String Mac;

  @ProtoField(tag = 5, type = Message.Datatype.INT32)
public final Integer SubChannelId;

  public UnBanUser(Integer userId, Integer ip, String reason, String mac, Integer subChannelId)
  {
    this.UserId = userId;
    this.IP = ip;
    this.Reason = reason;
    this.Mac = mac;
    this.SubChannelId = subChannelId;
  }

  private UnBanUser(Builder builder)
  {
    this(builder.UserId, builder.IP, builder.Reason, builder.Mac, builder.SubChannelId);
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    boolean result = false;
    if (object == this)
        result = true;
    else if(!(object instanceof UnBanUser))
        result = false;
    else
    {
      UnBanUser other = (UnBanUser)object;
      if ((equals(this.UserId, other.UserId)) && (equals(this.IP, other.IP)) && (equals(this.Reason, other.Reason)) && (equals(this.Mac, other.Mac)) && (equals(this.SubChannelId, other.SubChannelId)))
          result = true;
    }
    return result;
  }

  /**
   * The hash works out to (((h(UserId)*37 + h(IP))*37 + h(Reason))*37 + h(Mac))*37 +
   * h(SubChannelId), where a null field adds 0. For UserId 1 with every other field null, that is
   * 37^4 = 1874161.
   */
  public int hashCode()
  {
      int i = this.hashCode;
      int j = 0;
    if (i == 0)
    {
      if (this.UserId != null)
          j = this.UserId.hashCode();
      j *= 37;

      int l = 0;
      if (this.IP != null)
          l = this.IP.hashCode();
      j = 37 * (j + l);

      l = 0;
      if (this.Reason != null)
          l = this.Reason.hashCode();
      j = 37 * (j + l);

      l = 0;
      if (this.Mac != null)
          l = this.Mac.hashCode();
      j = 37 * (j + l);

      i = 0;
      if (this.SubChannelId != null)
          i = this.SubChannelId.hashCode();
      j += i;
      this.hashCode = j;
    }
    else
    {
        j=i;
    }
      return j;
  }

  public static final class Builder extends Message.Builder<UnBanUser>
  {
    public Integer UserId;
    public Integer IP;
    public String Reason;
    public String Mac;
    public Integer SubChannelId;

    public Builder()
    {
    }

    /**
     * A null message leaves all five builder fields null.
     */
    public Builder(UnBanUser message)
    {
      super(message);
      if (message == null)
        return;
      this.UserId = message.UserId;
      this.IP = message.IP;
      this.Reason = message.Reason;
      this.Mac = message.Mac;
      this.SubChannelId = message.SubChannelId;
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

    public Builder Reason(String reason)
    {
      this.Reason = reason;
      return this;
    }

    public Builder Mac(String mac)
    {
      this.Mac = mac;
      return this;
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }

    /**
     * No required-field check, since every field here is optional.
     */
    public UnBanUser build()
    {
      return new UnBanUser(this);
    }
  }
}
