/*
 * Immutable Wire message carrying a required integer Type plus two optional nested messages.
 * ChannelSpenderInfo has a required user id, level, experience and next-experience numbers, and
 * optional name, nickname and icon strings. ChannelUseInfo has a required user id and an optional
 * byte payload. Each of the three classes has its own Builder: a caller builds the nested messages
 * first and passes them to the outer Builder, whose build() requires only Type. Equality and
 * hashing of the outer message delegate to the nested messages' own equals and hashCode, each
 * cached separately.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ChannelPushUserInfo extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Only Type has a default; the nested fields have none and stay null when absent.
   */
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer Type;

  /**
   * No datatype is given, so Wire handles this tag as an embedded message of the declared class.
   */
  @ProtoField(tag = 2)
  public final ChannelSpenderInfo SpenderInfo;

  @ProtoField(tag = 3)
  public final ChannelUseInfo UserInfo;

  /**
   * Stores the nested messages as given; their fields are final, so sharing them needs no copy.
   */
  public ChannelPushUserInfo(Integer Type, ChannelSpenderInfo SpenderInfo, ChannelUseInfo UserInfo) {
    this.Type = Type;
    this.SpenderInfo = SpenderInfo;
    this.UserInfo = UserInfo;
  }

  private ChannelPushUserInfo(Builder builder) {
    this(builder.Type, builder.SpenderInfo, builder.UserInfo);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelPushUserInfo)) return false;
    ChannelPushUserInfo other = (ChannelPushUserInfo) o;
    return equals(Type, other.Type)
        && equals(SpenderInfo, other.SpenderInfo)
        && equals(UserInfo, other.UserInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = Type != null ? Type.hashCode() : 0;
      // Folds in the nested messages' own hashes; e.g. Type 1 with both nested fields null gives
      // (1*37+0)*37+0 = 1369.
      result = result * 37 + (SpenderInfo != null ? SpenderInfo.hashCode() : 0);
      result = result * 37 + (UserInfo != null ? UserInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelPushUserInfo> {

    public Integer Type;
    public ChannelSpenderInfo SpenderInfo;
    public ChannelUseInfo UserInfo;

    public Builder() {
      super();
    }

    public Builder(ChannelPushUserInfo message) {
      super(message);
      if (message == null) return;
      this.Type = message.Type;
      this.SpenderInfo = message.SpenderInfo;
      this.UserInfo = message.UserInfo;
    }

    public Builder Type(Integer Type) {
      this.Type = Type;
      return this;
    }

    public Builder SpenderInfo(ChannelSpenderInfo SpenderInfo) {
      this.SpenderInfo = SpenderInfo;
      return this;
    }

    public Builder UserInfo(ChannelUseInfo UserInfo) {
      this.UserInfo = UserInfo;
      return this;
    }

    @Override
    public ChannelPushUserInfo build() {
      // Fails when Type is null; the nested messages are not rechecked here.
      checkRequiredFields();
      return new ChannelPushUserInfo(this);
    }
  }

  /**
   * Static nested message for the spender, with four required INT32 fields and three optional
   * strings; it can be built on its own and then set as SpenderInfo.
   */
  public static final class ChannelSpenderInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = Integer.valueOf(0);
    public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
    public static final Integer DEFAULT_EXP = Integer.valueOf(0);
    public static final Integer DEFAULT_NEXTEXP = Integer.valueOf(0);
    /**
     * Empty-string defaults for the three optional strings; the constructors do not apply them.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_ICON = "";

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer Level;

    @ProtoField(tag = 3, type = INT32, label = REQUIRED)
    public final Integer Exp;

    @ProtoField(tag = 4, type = INT32, label = REQUIRED)
    public final Integer NextExp;

    @ProtoField(tag = 5, type = STRING)
    public final String Name;

    @ProtoField(tag = 6, type = STRING)
    public final String Nickname;

    @ProtoField(tag = 7, type = STRING)
    public final String Icon;

    /**
     * Argument order must match the private builder constructor; swapping two Integer arguments
     * still compiles but mislabels the values.
     */
    public ChannelSpenderInfo(Integer UserId, Integer Level, Integer Exp, Integer NextExp, String Name, String Nickname, String Icon) {
      this.UserId = UserId;
      this.Level = Level;
      this.Exp = Exp;
      this.NextExp = NextExp;
      this.Name = Name;
      this.Nickname = Nickname;
      this.Icon = Icon;
    }

    private ChannelSpenderInfo(Builder builder) {
      this(builder.UserId, builder.Level, builder.Exp, builder.NextExp, builder.Name, builder.Nickname, builder.Icon);
      setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof ChannelSpenderInfo)) return false;
      ChannelSpenderInfo other = (ChannelSpenderInfo) o;
      return equals(UserId, other.UserId)
          && equals(Level, other.Level)
          && equals(Exp, other.Exp)
          && equals(NextExp, other.NextExp)
          && equals(Name, other.Name)
          && equals(Nickname, other.Nickname)
          && equals(Icon, other.Icon);
    }

    @Override
    public int hashCode() {
      // Seven fields are hashed in declaration order and the result is cached. Overflow wraps
      // silently: UserId 1, Level 2 and the rest null give 39*37^5 = 2704414323, stored as
      // -1590552973.
      int result = hashCode;
      if (result == 0) {
        result = UserId != null ? UserId.hashCode() : 0;
        result = result * 37 + (Level != null ? Level.hashCode() : 0);
        result = result * 37 + (Exp != null ? Exp.hashCode() : 0);
        result = result * 37 + (NextExp != null ? NextExp.hashCode() : 0);
        result = result * 37 + (Name != null ? Name.hashCode() : 0);
        result = result * 37 + (Nickname != null ? Nickname.hashCode() : 0);
        result = result * 37 + (Icon != null ? Icon.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<ChannelSpenderInfo> {

      public Integer UserId;
      public Integer Level;
      public Integer Exp;
      public Integer NextExp;
      public String Name;
      public String Nickname;
      public String Icon;

      public Builder() {
        super();
      }

      /**
       * A null source leaves every field null; otherwise all seven values are copied, so single
       * fields can be changed before rebuilding.
       */
      public Builder(ChannelSpenderInfo message) {
        super(message);
        if (message == null) return;
        this.UserId = message.UserId;
        this.Level = message.Level;
        this.Exp = message.Exp;
        this.NextExp = message.NextExp;
        this.Name = message.Name;
        this.Nickname = message.Nickname;
        this.Icon = message.Icon;
      }

      public Builder UserId(Integer UserId) {
        this.UserId = UserId;
        return this;
      }

      public Builder Level(Integer Level) {
        this.Level = Level;
        return this;
      }

      public Builder Exp(Integer Exp) {
        this.Exp = Exp;
        return this;
      }

      public Builder NextExp(Integer NextExp) {
        this.NextExp = NextExp;
        return this;
      }

      public Builder Name(String Name) {
        this.Name = Name;
        return this;
      }

      public Builder Nickname(String Nickname) {
        this.Nickname = Nickname;
        return this;
      }

      public Builder Icon(String Icon) {
        this.Icon = Icon;
        return this;
      }

      @Override
      public ChannelSpenderInfo build() {
        // Throws unless UserId, Level, Exp and NextExp are all set; the three strings may stay
        // null.
        checkRequiredFields();
        return new ChannelSpenderInfo(this);
      }
    }
  }

  /**
   * Static nested message pairing a required user id with an optional opaque byte payload; it is
   * embedded as the UserInfo field of ChannelPushUserInfo.
   */
  public static final class ChannelUseInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = Integer.valueOf(0);
    /**
     * ByteString.EMPTY default for ExtraData; it is not applied when the field is null.
     */
    public static final ByteString DEFAULT_EXTRADATA = ByteString.EMPTY;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = BYTES)
    public final ByteString ExtraData;

    public ChannelUseInfo(Integer UserId, ByteString ExtraData) {
      this.UserId = UserId;
      this.ExtraData = ExtraData;
    }

    private ChannelUseInfo(Builder builder) {
      this(builder.UserId, builder.ExtraData);
      setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof ChannelUseInfo)) return false;
      ChannelUseInfo other = (ChannelUseInfo) o;
      return equals(UserId, other.UserId)
          && equals(ExtraData, other.ExtraData);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = UserId != null ? UserId.hashCode() : 0;
        // ExtraData contributes its content hash, so equal byte payloads hash alike; the value is
        // cached on first use.
        result = result * 37 + (ExtraData != null ? ExtraData.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<ChannelUseInfo> {

      public Integer UserId;
      public ByteString ExtraData;

      public Builder() {
        super();
      }

      public Builder(ChannelUseInfo message) {
        super(message);
        if (message == null) return;
        this.UserId = message.UserId;
        this.ExtraData = message.ExtraData;
      }

      public Builder UserId(Integer UserId) {
        this.UserId = UserId;
        return this;
      }

      public Builder ExtraData(ByteString ExtraData) {
        this.ExtraData = ExtraData;
        return this;
      }

      @Override
      public ChannelUseInfo build() {
        // Throws if UserId is null; ExtraData may stay unset.
        checkRequiredFields();
        return new ChannelUseInfo(this);
      }
    }
  }
}
