/*
 * Wire protobuf message asking about a list of channels by unsigned id, with optional Option and
 * ClientType values. No field is REQUIRED, so build() has no required-field check. ChannelId
 * passes through immutableCopyOf in the constructor and through copyOf when a Builder starts from
 * an existing message. equals and hashCode mix the list with the two scalars.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RequestChannelInfo extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * An empty list is the reader's value for a message that carries no ChannelId entries.
   */
  public static final List<Integer> DEFAULT_CHANNELID = Collections.emptyList();
  public static final Integer DEFAULT_OPTION = 0;
  public static final Integer DEFAULT_CLIENTTYPE = 0;

  /**
   * REPEATED means each list element is written as its own entry, in list order.
   */
  @ProtoField(tag = 1, type = UINT32, label = REPEATED)
  public final List<Integer> ChannelId;

  @ProtoField(tag = 2, type = INT32)
  public final Integer Option;

  @ProtoField(tag = 3, type = INT32)
  public final Integer ClientType;

  public RequestChannelInfo(List<Integer> ChannelId, Integer Option, Integer ClientType) {
    this.ChannelId = immutableCopyOf(ChannelId);
    this.Option = Option;
    this.ClientType = ClientType;
  }

  private RequestChannelInfo(Builder builder) {
    this(builder.ChannelId, builder.Option, builder.ClientType);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestChannelInfo)) return false;
    RequestChannelInfo other = (RequestChannelInfo) o;
    return equals(ChannelId, other.ChannelId)
        && equals(Option, other.Option)
        && equals(ClientType, other.ClientType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list contributes 1 rather than 0, unlike the scalar fields. By the List contract an
      // empty list's hashCode is also 1, so null and empty hash alike.
      result = ChannelId != null ? ChannelId.hashCode() : 1;
      result = result * 37 + (Option != null ? Option.hashCode() : 0);
      result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestChannelInfo> {

    public List<Integer> ChannelId;
    public Integer Option;
    public Integer ClientType;

    public Builder() {
    }

    public Builder(RequestChannelInfo message) {
      super(message);
      if (message == null) return;
      this.ChannelId = copyOf(message.ChannelId);
      this.Option = message.Option;
      this.ClientType = message.ClientType;
    }

    public Builder ChannelId(List<Integer> ChannelId) {
      // checkForNulls screens the list for null elements before it is stored in the builder.
      this.ChannelId = checkForNulls(ChannelId);
      return this;
    }

    public Builder Option(Integer Option) {
      this.Option = Option;
      return this;
    }

    public Builder ClientType(Integer ClientType) {
      this.ClientType = ClientType;
      return this;
    }

    /**
     * There are no REQUIRED fields here, so unlike the sibling messages there is no
     * checkRequiredFields() call before construction.
     */
    @Override
    public RequestChannelInfo build() {
      return new RequestChannelInfo(this);
    }
  }
}
