/*
 * Wire message describing a user: REQUIRED int32 UserId, string Name and uint64 Icon, plus six
 * optional int32 and string fields. Builder gathers values through chained setters, and build()
 * runs checkRequiredFields before the private constructor, so UserId, Name and Icon must be
 * non-null on that path. The public constructor stores whatever it is given. equals walks all nine
 * fields in declaration order, and hashCode folds the same nine into a cached value.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserInfo extends Message {

  /**
   * None of these defaults is applied on construction: an optional field left unset stays null,
   * and a reader wanting the fallback must substitute the DEFAULT_ constant itself.
   */
  public static final Integer DEFAULT_USERID = 0;
  public static final String DEFAULT_NAME = "";
  public static final Integer DEFAULT_LEVEL = 0;
  public static final Integer DEFAULT_USERTYPE = 0;
  public static final Integer DEFAULT_CLIENTTYPE = 0;
  public static final Integer DEFAULT_STATUS = 0;
  public static final Long DEFAULT_ICON = 0L;
  public static final String DEFAULT_NICKNAME = "";
  public static final String DEFAULT_IMGTOKEN = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer UserId;

  @ProtoField(label = REQUIRED, tag = 2, type = STRING)
  public final String Name;

  @ProtoField(tag = 3, type = INT32)
  public final Integer Level;

  @ProtoField(tag = 4, type = INT32)
  public final Integer UserType;

  @ProtoField(tag = 5, type = INT32)
  public final Integer ClientType;

  @ProtoField(tag = 6, type = INT32)
  public final Integer Status;

  /**
   * Icon is a uint64 held in a signed Long, so values of 2^63 and above appear negative in Java.
   */
  @ProtoField(label = REQUIRED, tag = 7, type = UINT64)
  public final Long Icon;

  @ProtoField(tag = 8, type = STRING)
  public final String NickName;

  @ProtoField(tag = 9, type = STRING)
  public final String ImgToken;

  public UserInfo(Integer UserId, String Name, Integer Level, Integer UserType, Integer ClientType, Integer Status, Long Icon, String NickName, String ImgToken) {
    this.UserId = UserId;
    this.Name = Name;
    this.Level = Level;
    this.UserType = UserType;
    this.ClientType = ClientType;
    this.Status = Status;
    this.Icon = Icon;
    this.NickName = NickName;
    this.ImgToken = ImgToken;
  }

  private UserInfo(Builder builder) {
    this(builder.UserId, builder.Name, builder.Level, builder.UserType, builder.ClientType, builder.Status, builder.Icon, builder.NickName, builder.ImgToken);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    return equals(UserId, o.UserId)
        && equals(Name, o.Name)
        && equals(Level, o.Level)
        && equals(UserType, o.UserType)
        && equals(ClientType, o.ClientType)
        && equals(Status, o.Status)
        && equals(Icon, o.Icon)
        && equals(NickName, o.NickName)
        && equals(ImgToken, o.ImgToken);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step is result*37 plus the next field's hash, with null as 0 and silent int overflow.
      // For example, UserId 2 and Name "a" (hash 97) give 2*37+97 = 171 after two fields.
      result = UserId != null ? UserId.hashCode() : 0;
      result = result * 37 + (Name != null ? Name.hashCode() : 0);
      result = result * 37 + (Level != null ? Level.hashCode() : 0);
      result = result * 37 + (UserType != null ? UserType.hashCode() : 0);
      result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
      result = result * 37 + (Status != null ? Status.hashCode() : 0);
      result = result * 37 + (Icon != null ? Icon.hashCode() : 0);
      result = result * 37 + (NickName != null ? NickName.hashCode() : 0);
      result = result * 37 + (ImgToken != null ? ImgToken.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserInfo> {

    public Integer UserId;
    public String Name;
    public Integer Level;
    public Integer UserType;
    public Integer ClientType;
    public Integer Status;
    public Long Icon;
    public String NickName;
    public String ImgToken;

    public Builder() {
    }

    /**
     * Copying from a message shares all nine values by reference, which is sound because Integer,
     * Long and String are immutable. A null message leaves every field null.
     */
    public Builder(UserInfo message) {
      super(message);
      if (message == null) return;
      this.UserId = message.UserId;
      this.Name = message.Name;
      this.Level = message.Level;
      this.UserType = message.UserType;
      this.ClientType = message.ClientType;
      this.Status = message.Status;
      this.Icon = message.Icon;
      this.NickName = message.NickName;
      this.ImgToken = message.ImgToken;
    }

    /**
     * Setters return this so calls chain, for example new
     * Builder().UserId(1).Name(n).Icon(0L).build().
     */
    public Builder UserId(Integer UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Name(String Name) {
      this.Name = Name;
      return this;
    }

    public Builder Level(Integer Level) {
      this.Level = Level;
      return this;
    }

    public Builder UserType(Integer UserType) {
      this.UserType = UserType;
      return this;
    }

    public Builder ClientType(Integer ClientType) {
      this.ClientType = ClientType;
      return this;
    }

    public Builder Status(Integer Status) {
      this.Status = Status;
      return this;
    }

    public Builder Icon(Long Icon) {
      this.Icon = Icon;
      return this;
    }

    public Builder NickName(String NickName) {
      this.NickName = NickName;
      return this;
    }

    public Builder ImgToken(String ImgToken) {
      this.ImgToken = ImgToken;
      return this;
    }

    /**
     * A builder missing UserId, Name or Icon fails here; optional fields may stay null.
     */
    @Override
    public UserInfo build() {
      checkRequiredFields();
      return new UserInfo(this);
    }
  }
}
