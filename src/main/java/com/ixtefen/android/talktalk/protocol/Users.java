/*
 * Message wrapping a repeated list of User messages. It is built through its nested Builder, which
 * screens the list for null elements, and the constructor stores the list through Wire's
 * immutableCopyOf.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Users extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Empty-list fallback for readers; no code here applies it.
   */
  public static final List<User> DEFAULT_USER = Collections.emptyList();

  /**
   * the list of user
   */
  @ProtoField(tag = 1, messageType = User.class, label = Message.Label.REPEATED)
  public final List<User> user;

  public Users(List<User> user) {
    this.user = immutableCopyOf(user);
  }

  private Users(Builder builder) {
    this(builder.user);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Users)) return false;
    Users other = (Users) o;
    return equals(user, other.user);
  }

  /**
   * A null list hashes to 1, matching an empty list; the cached value is reused on later calls
   * unless it came out as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = user != null ? user.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Users> {

    public List<User> user;

    public Builder() {
    }

    /**
     * A null message leaves the list unset.
     */
    public Builder(Users message) {
      super(message);
      if (message == null) return;
      this.user = copyOf(message.user);
    }

    /**
     * the list of user
     */
    public Builder user(List<User> user) {
      this.user = checkForNulls(user);
      return this;
    }

    @Override
    public Users build() {
      return new Users(this);
    }
  }
}
