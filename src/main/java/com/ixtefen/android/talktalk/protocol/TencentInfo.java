/*
 * Carries three required protobuf fields: a signature string (tag 1), a uint32 app id (tag 2) and
 * an account type string (tag 3). The nested Builder gathers them, and its build calls
 * checkRequiredFields before constructing the message. If any of the three is left null, build
 * fails instead of returning a message. The public constructor skips that check and stores nulls
 * as given.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TencentInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SIGNATURE = "";
  public static final Integer DEFAULT_APPID = 0;
  public static final String DEFAULT_ACCOUNTTYPE = "";

  /**
   * The DEFAULT_ constants above are not applied by either constructor. A REQUIRED field left
   * unset stays null here.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String Signature;

  @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer AppId;

  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String AccountType;

  public TencentInfo(String Signature, Integer AppId, String AccountType) {
    this.Signature = Signature;
    this.AppId = AppId;
    this.AccountType = AccountType;
  }

  private TencentInfo(Builder builder) {
    this(builder.Signature, builder.AppId, builder.AccountType);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TencentInfo)) return false;
    TencentInfo o = (TencentInfo) other;
    return equals(Signature, o.Signature)
        && equals(AppId, o.AppId)
        && equals(AccountType, o.AccountType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fields are folded in the order Signature, AppId, AccountType, multiplying by 37 at each
      // step. Swapping the two string values therefore generally changes the hash.
      result = Signature != null ? Signature.hashCode() : 0;
      result = result * 37 + (AppId != null ? AppId.hashCode() : 0);
      result = result * 37 + (AccountType != null ? AccountType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TencentInfo> {

    public String Signature;
    public Integer AppId;
    public String AccountType;

    public Builder() {
    }

    public Builder(TencentInfo message) {
      super(message);
      if (message == null) return;
      this.Signature = message.Signature;
      this.AppId = message.AppId;
      this.AccountType = message.AccountType;
    }

    public Builder Signature(String Signature) {
      this.Signature = Signature;
      return this;
    }

    public Builder AppId(Integer AppId) {
      this.AppId = AppId;
      return this;
    }

    public Builder AccountType(String AccountType) {
      this.AccountType = AccountType;
      return this;
    }

    @Override
    public TencentInfo build() {
      // This runs before construction, so the private constructor never receives a builder with a
      // missing required field.
      checkRequiredFields();
      return new TencentInfo(this);
    }
  }
}
