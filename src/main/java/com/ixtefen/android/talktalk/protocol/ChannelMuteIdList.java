/*
 * Immutable Wire message holding a repeated list of ChannelMuteIdTab entries, with no required
 * fields. The public constructor stores an unmodifiable copy of the list it receives, so later
 * changes to the caller's or Builder's list do not reach the message. A Builder seeded from a
 * message copies the list back out, so it can be edited and rebuilt.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class ChannelMuteIdList extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<ChannelMuteIdTab> DEFAULT_MUTEID = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED, messageType = ChannelMuteIdTab.class)
  public final List<ChannelMuteIdTab> MuteId;

  public ChannelMuteIdList(List<ChannelMuteIdTab> MuteId) {
    this.MuteId = immutableCopyOf(MuteId);
  }

  private ChannelMuteIdList(Builder builder) {
    this(builder.MuteId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelMuteIdList)) return false;
    return equals(MuteId, ((ChannelMuteIdList) o).MuteId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the list hash; a null list falls back to 1, the same value an empty list hashes to.
    return result != 0 ? result : (hashCode = MuteId != null ? MuteId.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<ChannelMuteIdList> {

    public List<ChannelMuteIdTab> MuteId;

    public Builder() {
      super();
    }

    public Builder(ChannelMuteIdList message) {
      super(message);
      if (message == null) return;
      this.MuteId = copyOf(message.MuteId);
    }

    public Builder MuteId(List<ChannelMuteIdTab> MuteId) {
      // Rejects a list containing null entries; assigning the public field directly skips this
      // check.
      this.MuteId = checkForNulls(MuteId);
      return this;
    }

    @Override
    public ChannelMuteIdList build() {
      // No checkRequiredFields call because the message has no required fields; each entry was
      // checked when it was built.
      return new ChannelMuteIdList(this);
    }
  }
}
