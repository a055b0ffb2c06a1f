/*
 * Answers a user-info request with a list of nested UserInfo entries (field 1, repeated) and an
 * optional RequestId (field 2). UserInfo is itself a message with its own Builder holding a Name
 * and a UserId. Callers build each entry first, collect the entries into a list and pass that list
 * to RequestUserInfoList.Builder.UserInfoList before calling build. The outer constructor stores
 * the list through immutableCopyOf, and the outer message's equality and hashing rely on each
 * entry's equals and hashCode. Neither level has a required field, so neither build performs a
 * check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RequestUserInfoList extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<UserInfo> DEFAULT_USERINFOLIST = Collections.emptyList();
  public static final Integer DEFAULT_REQUESTID = 0;

  @ProtoField(label = REPEATED, messageType = UserInfo.class, tag = 1)
  public final List<UserInfo> UserInfoList;

  @ProtoField(type = INT32, tag = 2)
  public final Integer RequestId;

  private RequestUserInfoList(Builder builder) {
    this(builder.UserInfoList, builder.RequestId);
    setBuilder(builder);
  }

  public RequestUserInfoList(List<UserInfo> UserInfoList, Integer RequestId) {
    this.UserInfoList = immutableCopyOf(UserInfoList);
    this.RequestId = RequestId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestUserInfoList)) return false;
    RequestUserInfoList other = (RequestUserInfoList) o;
    return equals(UserInfoList, other.UserInfoList)
        && equals(RequestId, other.RequestId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, the same as an empty List, so an empty or null list with
      // RequestId 4 gives 1*37+4 = 41.
      result = UserInfoList != null ? UserInfoList.hashCode() : 1;
      result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Entry type for the list. It can be built and compared on its own, apart from the outer
   * message.
   */
  public static final class UserInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_USERID = 0;

    @ProtoField(type = STRING, tag = 1)
    public final String Name;

    @ProtoField(type = INT32, tag = 2)
    public final Integer UserId;

    private UserInfo(Builder builder) {
      this(builder.Name, builder.UserId);
      setBuilder(builder);
    }

    public UserInfo(String Name, Integer UserId) {
      this.Name = Name;
      this.UserId = UserId;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof UserInfo)) return false;
      UserInfo other = (UserInfo) o;
      return equals(Name, other.Name)
          && equals(UserId, other.UserId);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Name null and UserId 9 gives 0*37+9 = 9, and these entry hashes feed into the outer
        // list's hash.
        result = Name != null ? Name.hashCode() : 0;
        result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<UserInfo> {

      public String Name;
      public Integer UserId;

      public Builder() {
      }

      public Builder(UserInfo message) {
        super(message);
        // A null message leaves Name and UserId null, the same as new Builder().
        if (message == null) return;
        this.Name = message.Name;
        this.UserId = message.UserId;
      }

      public Builder Name(String Name) {
        this.Name = Name;
        return this;
      }

      public Builder UserId(Integer UserId) {
        this.UserId = UserId;
        return this;
      }

      @Override
      public UserInfo build() {
        return new UserInfo(this);
      }
    }
  }

  public static final class Builder extends Message.Builder<RequestUserInfoList> {

    public List<UserInfo> UserInfoList;
    public Integer RequestId;

    public Builder() {
    }

    public Builder(RequestUserInfoList message) {
      super(message);
      if (message == null) return;
      // Starts from the message's list through copyOf. A null message returns early and leaves
      // both fields null.
      this.UserInfoList = copyOf(message.UserInfoList);
      this.RequestId = message.RequestId;
    }

    public Builder UserInfoList(List<UserInfo> UserInfoList) {
      // checkForNulls rejects a list that holds a null UserInfo entry.
      this.UserInfoList = checkForNulls(UserInfoList);
      return this;
    }

    public Builder RequestId(Integer RequestId) {
      this.RequestId = RequestId;
      return this;
    }

    @Override
    public RequestUserInfoList build() {
      // There is no checkRequiredFields call, since neither field is marked REQUIRED.
      return new RequestUserInfoList(this);
    }
  }
}
