/*
 * Wire protocol-buffer message holding a user's badge list, one current bubble and a list of all
 * bubbles, none of them marked REQUIRED. Values come either from the public constructor or from
 * Builder, whose build() goes through the private constructor and then setBuilder. Both paths pass
 * the two lists through immutableCopyOf. equals and hashCode look only at these three fields, and
 * the hash is cached in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class UserExtraInfo extends Message {

  /**
   * The constructor never applies these defaults; it only passes the incoming lists through
   * immutableCopyOf.
   */
  public static final List<BadgeInfo> DEFAULT_BADGES = Collections.emptyList();
  public static final List<BubbleInfo> DEFAULT_ALL_BUBBLES = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(label = REPEATED, tag = 1, messageType = BadgeInfo.class)
  public final List<BadgeInfo> badges;

  @ProtoField(tag = 2)
  public final BubbleInfo bubble;

  @ProtoField(label = REPEATED, tag = 3, messageType = BubbleInfo.class)
  public final List<BubbleInfo> all_bubbles;

  public UserExtraInfo(List<BadgeInfo> badges, BubbleInfo bubble, List<BubbleInfo> all_bubbles) {
    this.badges = immutableCopyOf(badges);
    this.bubble = bubble;
    this.all_bubbles = immutableCopyOf(all_bubbles);
  }

  private UserExtraInfo(Builder builder) {
    this(builder.badges, builder.bubble, builder.all_bubbles);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserExtraInfo)) return false;
    UserExtraInfo o = (UserExtraInfo) other;
    return equals(badges, o.badges)
        && equals(bubble, o.bubble)
        && equals(all_bubbles, o.all_bubbles);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list counts as 1, the same hash an empty List gives, so with all three fields null
      // the result is (1*37+0)*37+1 = 1370.
      result = badges != null ? badges.hashCode() : 1;
      result = result * 37 + (bubble != null ? bubble.hashCode() : 0);
      result = result * 37 + (all_bubbles != null ? all_bubbles.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserExtraInfo> {

    public List<BadgeInfo> badges;
    public BubbleInfo bubble;
    public List<BubbleInfo> all_bubbles;

    public Builder() {
    }

    public Builder(UserExtraInfo message) {
      super(message);
      if (message == null) return;
      this.badges = copyOf(message.badges);
      this.bubble = message.bubble;
      this.all_bubbles = copyOf(message.all_bubbles);
    }

    public Builder badges(List<BadgeInfo> badges) {
      this.badges = checkForNulls(badges);
      return this;
    }

    public Builder bubble(BubbleInfo bubble) {
      this.bubble = bubble;
      return this;
    }

    public Builder all_bubbles(List<BubbleInfo> all_bubbles) {
      this.all_bubbles = checkForNulls(all_bubbles);
      return this;
    }

    /**
     * No field is REQUIRED, so build() skips checkRequiredFields and an empty builder still yields
     * a message.
     */
    @Override
    public UserExtraInfo build() {
      return new UserExtraInfo(this);
    }
  }
}
