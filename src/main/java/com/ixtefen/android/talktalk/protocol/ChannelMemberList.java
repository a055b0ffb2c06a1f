/*
 * Immutable Wire protobuf message holding only a repeated list of ChannelMemberTab entries. The
 * Builder's setter passes the list through checkForNulls, and the constructor stores it with
 * immutableCopyOf.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class ChannelMemberList extends Message {

  public static final List<ChannelMemberTab> DEFAULT_MEMBER = Collections.emptyList();
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, messageType = ChannelMemberTab.class, label = REPEATED)
  public final List<ChannelMemberTab> Member;

  public ChannelMemberList(List<ChannelMemberTab> Member) {
    this.Member = immutableCopyOf(Member);
  }

  private ChannelMemberList(Builder builder) {
    this(builder.Member);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelMemberList)) return false;
    ChannelMemberList o = (ChannelMemberList) other;
    return equals(Member, o.Member);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With a single field, the hash is the list's own. An empty list hashes to 1, and a null one
      // is also given 1.
      result = Member != null ? Member.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelMemberList> {

    public List<ChannelMemberTab> Member;

    public Builder() {
      super();
    }

    public Builder(ChannelMemberList message) {
      super(message);
      if (message == null) return;
      this.Member = copyOf(message.Member);
    }

    public Builder Member(List<ChannelMemberTab> Member) {
      // Rejects a list that contains a null element.
      this.Member = checkForNulls(Member);
      return this;
    }

    /**
     * There are no REQUIRED fields, so build skips checkRequiredFields and succeeds even with the
     * list unset.
     */
    @Override
    public ChannelMemberList build() {
      return new ChannelMemberList(this);
    }
  }
}
