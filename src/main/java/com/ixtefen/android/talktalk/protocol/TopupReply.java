/*
 * Carries a reply keyed by a transaction id as an immutable protobuf message. It has a required
 * error category enum (tag 1) and a required transaction id string (tag 2). It also has an
 * optional uint32 error code (tag 3) and optional uint64 silver and gold amounts (tags 4 and 5).
 * The nested Builder gathers the five values. Its build rejects the builder through
 * checkRequiredFields when the category or transaction id is null, then hands all five to the
 * private constructor. The public constructor stores whatever it is given, nulls included.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class TopupReply extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The default category is the member with wire value 0. Like every DEFAULT_ constant here, no
   * constructor applies it, so an unset field stays null.
   */
  public static final ErrorCategoryType DEFAULT_ERRORCATEGORY = ErrorCategoryType.SUCCESS_CATEGORY;
  public static final String DEFAULT_TRANSACTIONID = "";
  public static final Integer DEFAULT_ERRORCODE = 0;
  public static final Long DEFAULT_SILVER = 0L;
  public static final Long DEFAULT_GOLD = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final ErrorCategoryType ErrorCategory;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String TransactionId;

  /**
   * This is a uint32 held in a signed Integer, so a code above 2147483647 reads as negative in
   * Java.
   */
  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer ErrorCode;

  /**
   * Silver and Gold are uint64 values held in a signed Long. An amount above Long.MAX_VALUE reads
   * as negative in Java.
   */
  @ProtoField(tag = 4, type = Message.Datatype.UINT64)
  public final Long Silver;

  @ProtoField(tag = 5, type = Message.Datatype.UINT64)
  public final Long Gold;

  public TopupReply(ErrorCategoryType ErrorCategory, String TransactionId, Integer ErrorCode, Long Silver, Long Gold) {
    this.ErrorCategory = ErrorCategory;
    this.TransactionId = TransactionId;
    this.ErrorCode = ErrorCode;
    this.Silver = Silver;
    this.Gold = Gold;
  }

  private TopupReply(Builder builder) {
    this(builder.ErrorCategory, builder.TransactionId, builder.ErrorCode, builder.Silver, builder.Gold);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopupReply)) return false;
    TopupReply o = (TopupReply) other;
    return equals(ErrorCategory, o.ErrorCategory)
        && equals(TransactionId, o.TransactionId)
        && equals(ErrorCode, o.ErrorCode)
        && equals(Silver, o.Silver)
        && equals(Gold, o.Gold);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The five fields are folded in declaration order. Each step multiplies the running value by
      // 37 and adds the next field's hash, or 0 when it is null. Integer overflow wraps silently,
      // which only spreads the hash values.
      result = ErrorCategory != null ? ErrorCategory.hashCode() : 0;
      result = result * 37 + (TransactionId != null ? TransactionId.hashCode() : 0);
      result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
      result = result * 37 + (Silver != null ? Silver.hashCode() : 0);
      result = result * 37 + (Gold != null ? Gold.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum ErrorCategoryType implements ProtoEnum {
    /**
     * The numbers in parentheses are the wire values returned by getValue and run from 0 to 5
     * without gaps. An incoming value outside that range matches no member of this enum.
     */
    SUCCESS_CATEGORY(0),
    UNKNOWN_CATEGORY(1),
    NETWORK_CATEGORY(2),
    GOP_CATEGORY(3),
    TXN_FAILURE_CATEGORY(4),
    COINS_DB_CATEGORY(5);

    private final int value;

    private ErrorCategoryType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<TopupReply> {

    public ErrorCategoryType ErrorCategory;
    public String TransactionId;
    public Integer ErrorCode;
    public Long Silver;
    public Long Gold;

    public Builder() {
    }

    public Builder(TopupReply message) {
      super(message);
      if (message == null) return;
      this.ErrorCategory = message.ErrorCategory;
      this.TransactionId = message.TransactionId;
      this.ErrorCode = message.ErrorCode;
      this.Silver = message.Silver;
      this.Gold = message.Gold;
    }

    public Builder ErrorCategory(ErrorCategoryType ErrorCategory) {
      this.ErrorCategory = ErrorCategory;
      return this;
    }

    public Builder TransactionId(String TransactionId) {
      this.TransactionId = TransactionId;
      return this;
    }

    public Builder ErrorCode(Integer ErrorCode) {
      this.ErrorCode = ErrorCode;
      return this;
    }

    public Builder Silver(Long Silver) {
      this.Silver = Silver;
      return this;
    }

    public Builder Gold(Long Gold) {
      this.Gold = Gold;
      return this;
    }

    @Override
    public TopupReply build() {
      // Only ErrorCategory and TransactionId are marked REQUIRED. This check passes when
      // ErrorCode, Silver and Gold are null.
      checkRequiredFields();
      return new TopupReply(this);
    }
  }
}
