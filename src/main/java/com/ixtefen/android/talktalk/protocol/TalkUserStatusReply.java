/*
 * Pairs a uint32 request id (tag 1) with a repeated list of TalkUserStatus entries (tag 2), each
 * encoded as a nested message. The Builder collects both values, and build passes them to the
 * private constructor, which runs the list through immutableCopyOf. Neither field is required, so
 * build never calls checkRequiredFields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TalkUserStatusReply extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_REQUESTID = 0;
  public static final List<TalkUserStatus> DEFAULT_USERS = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer RequestId;

  @ProtoField(tag = 2, messageType = TalkUserStatus.class, label = Message.Label.REPEATED)
  public final List<TalkUserStatus> Users;

  public TalkUserStatusReply(Integer RequestId, List<TalkUserStatus> Users) {
    this.RequestId = RequestId;
    this.Users = immutableCopyOf(Users);
  }

  private TalkUserStatusReply(Builder builder) {
    this(builder.RequestId, builder.Users);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TalkUserStatusReply)) return false;
    TalkUserStatusReply o = (TalkUserStatusReply) other;
    // Users is compared with List.equals, which is element by element in order. The same entries
    // in a different order make the two messages unequal.
    return equals(RequestId, o.RequestId)
        && equals(Users, o.Users);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = RequestId != null ? RequestId.hashCode() : 0;
      // A null Users adds 1 rather than 0. For example, RequestId 3 with Users null gives 3*37+1 =
      // 112, which is then cached.
      result = result * 37 + (Users != null ? Users.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TalkUserStatusReply> {

    public Integer RequestId;
    public List<TalkUserStatus> Users;

    public Builder() {
    }

    public Builder(TalkUserStatusReply message) {
      super(message);
      if (message == null) return;
      this.RequestId = message.RequestId;
      this.Users = copyOf(message.Users);
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    public Builder Users(List<TalkUserStatus> Users) {
      // checkForNulls rejects a list that holds a null element at set time, before it can reach
      // the message.
      this.Users = checkForNulls(Users);
      return this;
    }

    @Override
    public TalkUserStatusReply build() {
      return new TalkUserStatusReply(this);
    }
  }
}
