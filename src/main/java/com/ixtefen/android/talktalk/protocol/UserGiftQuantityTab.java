/*
 * Wire message wrapping one optional repeated list of GiftQuantity entries under tag 1. The
 * constructor path and the Builder path both pass the list through immutableCopyOf, and equality
 * and the cached hash depend only on that list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class UserGiftQuantityTab extends Message {

  public static final List<GiftQuantity> DEFAULT_GIFTS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(label = REPEATED, tag = 1, messageType = GiftQuantity.class)
  public final List<GiftQuantity> Gifts;

  public UserGiftQuantityTab(List<GiftQuantity> Gifts) {
    this.Gifts = immutableCopyOf(Gifts);
  }

  private UserGiftQuantityTab(Builder builder) {
    this(builder.Gifts);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserGiftQuantityTab)) return false;
    UserGiftQuantityTab o = (UserGiftQuantityTab) other;
    return equals(Gifts, o.Gifts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes as 1, matching an empty List, so a tab with no gifts hashes to 1.
      result = Gifts != null ? Gifts.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserGiftQuantityTab> {

    public List<GiftQuantity> Gifts;

    public Builder() {
    }

    /**
     * Gifts is taken through copyOf instead of having the message's list reference assigned
     * directly.
     */
    public Builder(UserGiftQuantityTab message) {
      super(message);
      if (message == null) return;
      this.Gifts = copyOf(message.Gifts);
    }

    public Builder Gifts(List<GiftQuantity> Gifts) {
      this.Gifts = checkForNulls(Gifts);
      return this;
    }

    /**
     * With no REQUIRED field, build() has no checkRequiredFields step.
     */
    @Override
    public UserGiftQuantityTab build() {
      return new UserGiftQuantityTab(this);
    }
  }
}
