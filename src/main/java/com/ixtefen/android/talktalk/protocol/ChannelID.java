/*
 * Immutable Wire protobuf message that names a channel in a room by two required unsigned ids and
 * an optional since value. Callers fill the nested Builder and call build, and the private
 * constructor then copies the builder's fields and unknown fields into the final instance.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelID extends Message {

  public static final Integer DEFAULT_ROOMID = 0;
  public static final Integer DEFAULT_CHANNELID = 0;
  public static final Integer DEFAULT_SINCE = 0;
  private static final long serialVersionUID = 0L;
  /**
   * UINT32 values are held in a Java Integer, so a wire value above Integer.MAX_VALUE reads back
   * negative: 3000000000 becomes -1294967296.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer roomid;
  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer channelid;
  @ProtoField(tag = 3, type = UINT32)
  public final Integer since;

  public ChannelID(Integer roomid, Integer channelid, Integer since) {
    this.roomid = roomid;
    this.channelid = channelid;
    this.since = since;
  }

  private ChannelID(Builder builder) {
    this(builder.roomid, builder.channelid, builder.since);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelID)) return false;
    ChannelID o = (ChannelID) other;
    return equals(roomid, o.roomid)
        && equals(channelid, o.channelid)
        && equals(since, o.since);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base hashCode field, where 0 means not yet computed. Roomid 1,
    // channelid 2 and since 3 give (1*37+2)*37+3 = 1446. All three fields at 0 give 0, so that
    // hash is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = roomid != null ? roomid.hashCode() : 0;
      result = result * 37
          + (channelid != null ? channelid.hashCode() : 0);
      result = result * 37
          + (since != null ? since.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ChannelID> {

    public Integer roomid;
    public Integer channelid;
    public Integer since;

    public Builder() {
      super();
    }

    public Builder(ChannelID message) {
      super(message);
      // A null source leaves every field null, the same as the empty builder.
      if (message == null) return;
      this.roomid = message.roomid;
      this.channelid = message.channelid;
      this.since = message.since;
    }

    /**
     * REQUIRED
     */
    public Builder roomid(Integer roomid) {
      this.roomid = roomid;
      return this;
    }

    /**
     * REQUIRED
     */
    public Builder channelid(Integer channelid) {
      this.channelid = channelid;
      return this;
    }

    public Builder since(Integer since) {
      this.since = since;
      return this;
    }

    @Override
    public ChannelID build() {
      // Throws while roomid or channelid is null.
      checkRequiredFields();
      return new ChannelID(this);
    }
  }
}
