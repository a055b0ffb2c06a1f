/*
 * Wire protobuf message naming a channel by its required unsigned ChannelId, with an optional
 * NeedExtra flag and an optional SubChannelId. A Builder collects the values. build() rejects a
 * missing ChannelId, then the private constructor copies the fields and the builder's unknown
 * fields into the immutable message. equals and hashCode cover all three fields in declaration
 * order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestChannelEndPoint extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These are defaults for absent fields. An unset NeedExtra stays null in the message, so readers
   * fall back to DEFAULT_NEEDEXTRA, which is false.
   */
  public static final Integer DEFAULT_CHANNELID = 0;
  public static final Boolean DEFAULT_NEEDEXTRA = false;
  public static final Integer DEFAULT_SUBCHANNELID = 0;

  /**
   * UINT32 is encoded as unsigned but held in a Java Integer. Ids above 2147483647 therefore read
   * back as negative numbers.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer ChannelId;

  /**
   * 是否需要额外属性，默认为假
   */
  @ProtoField(tag = 2, type = BOOL)
  public final Boolean NeedExtra;

  @ProtoField(tag = 3, type = UINT32)
  public final Integer SubChannelId;

  public RequestChannelEndPoint(Integer ChannelId, Boolean NeedExtra, Integer SubChannelId) {
    this.ChannelId = ChannelId;
    this.NeedExtra = NeedExtra;
    this.SubChannelId = SubChannelId;
  }

  private RequestChannelEndPoint(Builder builder) {
    this(builder.ChannelId, builder.NeedExtra, builder.SubChannelId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestChannelEndPoint)) return false;
    RequestChannelEndPoint other = (RequestChannelEndPoint) o;
    return equals(ChannelId, other.ChannelId)
        && equals(NeedExtra, other.NeedExtra)
        && equals(SubChannelId, other.SubChannelId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ChannelId != null ? ChannelId.hashCode() : 0;
      // Boolean.hashCode is 1231 for true and 1237 for false. ChannelId 3, NeedExtra true and
      // SubChannelId null give (3*37+1231)*37+0 = 49654.
      result = result * 37 + (NeedExtra != null ? NeedExtra.hashCode() : 0);
      result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestChannelEndPoint> {

    public Integer ChannelId;
    public Boolean NeedExtra;
    public Integer SubChannelId;

    public Builder() {
    }

    /**
     * Starting from an existing message lets a caller change one field and build a new message.
     * Passing null leaves the builder empty.
     */
    public Builder(RequestChannelEndPoint message) {
      super(message);
      if (message == null) return;
      this.ChannelId = message.ChannelId;
      this.NeedExtra = message.NeedExtra;
      this.SubChannelId = message.SubChannelId;
    }

    public Builder ChannelId(Integer ChannelId) {
      this.ChannelId = ChannelId;
      return this;
    }

    /**
     * 是否需要额外属性，默认为假
     */
    public Builder NeedExtra(Boolean NeedExtra) {
      this.NeedExtra = NeedExtra;
      return this;
    }

    public Builder SubChannelId(Integer SubChannelId) {
      this.SubChannelId = SubChannelId;
      return this;
    }

    @Override
    public RequestChannelEndPoint build() {
      checkRequiredFields();
      return new RequestChannelEndPoint(this);
    }
  }
}
