/*
 * Immutable Wire protobuf message pairing a required Name string with a required nested
 * ChannelSimpleInfo message and an optional signed RequestId. Callers fill the Builder and call
 * build, which checks Name and Info before the private constructor copies the values and unknown
 * fields across.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelInfoByDomainNameResult extends Message {

  public static final String DEFAULT_NAME = "";
  public static final Integer DEFAULT_REQUESTID = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String Name;
  /**
   * No type is given, so Wire treats tag 2 as an embedded message of the field's class.
   */
  @ProtoField(tag = 2, label = REQUIRED)
  public final ChannelSimpleInfo Info;
  @ProtoField(tag = 3, type = INT32)
  public final Integer RequestId;

  /**
   * Info is stored by reference, so equality and hashing defer to ChannelSimpleInfo's own equals
   * and hashCode.
   */
  public ChannelInfoByDomainNameResult(String Name, ChannelSimpleInfo Info, Integer RequestId) {
    this.Name = Name;
    this.Info = Info;
    this.RequestId = RequestId;
  }

  private ChannelInfoByDomainNameResult(Builder builder) {
    this(builder.Name, builder.Info, builder.RequestId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelInfoByDomainNameResult)) return false;
    ChannelInfoByDomainNameResult o = (ChannelInfoByDomainNameResult) other;
    return equals(Name, o.Name)
        && equals(Info, o.Info)
        && equals(RequestId, o.RequestId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = Name != null ? Name.hashCode() : 0;
      // A null Info contributes 0. Otherwise the nested message's hash feeds in: Name hash h, Info
      // hash 7 and RequestId 3 give (h*37+7)*37+3.
      result = result * 37
          + (Info != null ? Info.hashCode() : 0);
      result = result * 37
          + (RequestId != null ? RequestId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelInfoByDomainNameResult> {

    public String Name;
    public ChannelSimpleInfo Info;
    public Integer RequestId;

    public Builder() {
      super();
    }

    public Builder(ChannelInfoByDomainNameResult message) {
      super(message);
      if (message == null) return;
      this.Name = message.Name;
      // The builder shares the same Info instance as the source message.
      this.Info = message.Info;
      this.RequestId = message.RequestId;
    }

    /**
     * REQUIRED
     */
    public Builder Name(String Name) {
      this.Name = Name;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder Info(ChannelSimpleInfo Info) {
      this.Info = Info;
      return this;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    @Override
    public ChannelInfoByDomainNameResult build() {
      // Throws while Name or Info is null.
      checkRequiredFields();
      return new ChannelInfoByDomainNameResult(this);
    }
  }
}
