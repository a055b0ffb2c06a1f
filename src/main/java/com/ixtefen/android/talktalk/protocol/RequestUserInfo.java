/*
 * Carries a user lookup request made of an optional Name (field 1), UserId (field 2) and RequestId
 * (field 3). None of these is required, so build constructs without checks and any field may stay
 * null. The DEFAULT_ constants are not applied by the constructor. Equality compares all three
 * fields, and the hash folds them in field order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class RequestUserInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";
  public static final Integer DEFAULT_USERID = 0;
  public static final Integer DEFAULT_REQUESTID = 0;

  @ProtoField(type = STRING, tag = 1)
  public final String Name;

  @ProtoField(type = INT32, tag = 2)
  public final Integer UserId;

  @ProtoField(type = INT32, tag = 3)
  public final Integer RequestId;

  private RequestUserInfo(Builder builder) {
    this(builder.Name, builder.UserId, builder.RequestId);
    setBuilder(builder);
  }

  public RequestUserInfo(String Name, Integer UserId, Integer RequestId) {
    this.Name = Name;
    this.UserId = UserId;
    this.RequestId = RequestId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestUserInfo)) return false;
    RequestUserInfo other = (RequestUserInfo) o;
    // The base class helper compares each field in turn, and two null fields count as equal.
    return equals(Name, other.Name)
        && equals(UserId, other.UserId)
        && equals(RequestId, other.RequestId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds left to right with factor 37. Name null, UserId 2 and RequestId 3 give (0*37+2)*37+3
      // = 77, and the result is stored in hashCode only after all three steps.
      result = Name != null ? Name.hashCode() : 0;
      result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
      result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestUserInfo> {

    public String Name;
    public Integer UserId;
    public Integer RequestId;

    public Builder() {
    }

    public Builder(RequestUserInfo message) {
      super(message);
      // Builder(null) leaves all three fields null, matching new Builder().
      if (message == null) return;
      this.Name = message.Name;
      this.UserId = message.UserId;
      this.RequestId = message.RequestId;
    }

    public Builder Name(String Name) {
      this.Name = Name;
      return this;
    }

    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    @Override
    public RequestUserInfo build() {
      return new RequestUserInfo(this);
    }
  }
}
