/*
 * Reply message that carries a repeated list of UserOnlineDuration entries. The Builder collects
 * the list, and build hands it to the constructor, which stores it through Wire's immutableCopyOf;
 * equals and hashCode look only at that list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserOnlineDurationListReply extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Empty-list fallback for readers; the class itself never applies it.
   */
  public static final List<UserOnlineDuration> DEFAULT_DURATIONS = Collections.emptyList();

  /**
   * Online duration list
   */
  @ProtoField(tag = 1, messageType = UserOnlineDuration.class, label = Message.Label.REPEATED)
  public final List<UserOnlineDuration> durations;

  public UserOnlineDurationListReply(List<UserOnlineDuration> durations) {
    this.durations = immutableCopyOf(durations);
  }

  private UserOnlineDurationListReply(Builder builder) {
    this(builder.durations);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserOnlineDurationListReply)) return false;
    UserOnlineDurationListReply other = (UserOnlineDurationListReply) o;
    return equals(durations, other.durations);
  }

  /**
   * A null list hashes to 1, the same value List.hashCode gives an empty list, so both cases share
   * one hash; a computed result of 0 is not kept and is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = durations != null ? durations.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserOnlineDurationListReply> {

    public List<UserOnlineDuration> durations;

    public Builder() {
    }

    public Builder(UserOnlineDurationListReply message) {
      super(message);
      if (message == null) return;
      this.durations = copyOf(message.durations);
    }

    /**
     * Online duration list
     */
    public Builder durations(List<UserOnlineDuration> durations) {
      // checkForNulls screens the list for null elements before it becomes the builder's value.
      this.durations = checkForNulls(durations);
      return this;
    }

    @Override
    public UserOnlineDurationListReply build() {
      return new UserOnlineDurationListReply(this);
    }
  }
}
