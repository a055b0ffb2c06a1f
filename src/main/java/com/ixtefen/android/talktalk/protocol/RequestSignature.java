/*
 * Holds a protocol message whose only field is a repeated int32 list of user ids under tag 1.
 * Callers fill a Builder, whose build passes itself to the private constructor, and that
 * constructor stores the list through immutableCopyOf. Equality and hashing look only at that
 * list, and the hash is cached in the base class's hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RequestSignature extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<Integer> DEFAULT_USERID = Collections.emptyList();

  @ProtoField(label = REPEATED, type = INT32, tag = 1)
  public final List<Integer> UserId;

  private RequestSignature(Builder builder) {
    this(builder.UserId);
    // Java requires this(...) to come first, so setBuilder can only run after the field is set.
    setBuilder(builder);
  }

  public RequestSignature(List<Integer> UserId) {
    this.UserId = immutableCopyOf(UserId);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestSignature)) return false;
    return equals(UserId, ((RequestSignature) o).UserId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty. A null list hashes to 1, the same as an empty List, and [7]
    // gives 31*1+7 = 38.
    return result != 0 ? result : (hashCode = UserId != null ? UserId.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<RequestSignature> {

    public List<Integer> UserId;

    public Builder() {
    }

    public Builder(RequestSignature message) {
      super(message);
      if (message == null) return;
      this.UserId = copyOf(message.UserId);
    }

    /**
     * repeat the user, which need sig info
     */
    public Builder UserId(List<Integer> UserId) {
      this.UserId = checkForNulls(UserId);
      return this;
    }

    @Override
    public RequestSignature build() {
      return new RequestSignature(this);
    }
  }
}
