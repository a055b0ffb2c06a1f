/*
 * Immutable two-field protocol message pairing a byte-string name with a channel number, both
 * REQUIRED. It is created directly or through Builder.build(), which rejects a builder missing
 * either field, and its hash is computed once and cached.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChannelDomain extends Message {

  private static final long serialVersionUID = 0L;
  /**
   * The constructors here never apply the DEFAULT_ constants, so an unset field stays null.
   */
  public static final ByteString DEFAULT_DOMAINNAME = ByteString.EMPTY;
  public static final Integer DEFAULT_CHANNELID = 0;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
  public final ByteString domainname;

  /**
   * Declared UINT32 but held in a Java Integer, so wire values above 2147483647 read back as
   * negative numbers.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
  public final Integer channelid;

  public ChannelDomain(final ByteString domainname, final Integer channelid) {
    this.domainname = domainname;
    this.channelid = channelid;
  }

  private ChannelDomain(final ChannelDomain.Builder builder) {
    this(builder.domainname, builder.channelid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(final Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ChannelDomain)) {
      return false;
    }
    final ChannelDomain o = (ChannelDomain) other;
    return equals(domainname, o.domainname) &&
           equals(channelid, o.channelid);
  }

  @Override
  public int hashCode() {
    // The hash is cached as in the other messages. For example, with domainname null and channelid
    // 5 the hash is 0*37+5 = 5.
    int result = hashCode;
    if (result == 0) {
      result = domainname != null ? domainname.hashCode() : 0;
      result = result * 37 + (channelid != null ? channelid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelDomain> {
    public ByteString domainname;
    public Integer channelid;

    public Builder() {
    }

    public Builder(final ChannelDomain message) {
      super(message);
      if (message == null) {
        return;
      }
      domainname = message.domainname;
      channelid = message.channelid;
    }

    public ChannelDomain.Builder domainname(final ByteString domainname) {
      this.domainname = domainname;
      return this;
    }

    public ChannelDomain.Builder channelid(final Integer channelid) {
      this.channelid = channelid;
      return this;
    }

    @Override
    public ChannelDomain build() {
      // Throws if domainname or channelid is null.
      checkRequiredFields();
      return new ChannelDomain(this);
    }
  }
}
