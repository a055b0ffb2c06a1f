/*
 * Immutable protobuf message describing one VIP relationship: a required uint32 VIP id, a uint32
 * intimacy points count, and two byte fields named for UTC birth and expiry times, held as okio
 * ByteStrings. The Builder collects the four values, and build checks the required VIPerId before
 * constructing the message. equals compares all four fields, and hashCode folds them in
 * declaration order. The uint32 fields are held in Java Integers, so values above
 * Integer.MAX_VALUE read as negative.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VIPshipInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_VIPERID = 0;
  public static final Integer DEFAULT_INTIMACYPTS = 0;
  public static final ByteString DEFAULT_UTCBIRTHTIME = ByteString.EMPTY;
  /**
   * Reader fallbacks for unset fields, which no code here applies; the two time fallbacks are
   * empty ByteStrings.
   */
  public static final ByteString DEFAULT_UTCEXPIRETIME = ByteString.EMPTY;

  /**
   * VIP ID
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer VIPerId;

  /**
   * Intimacy points
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer IntimacyPts;

  /**
   * UTC Birthtime
   */
  @ProtoField(tag = 3, type = Message.Datatype.BYTES)
  public final ByteString UTCBirthTime;

  /**
   * UTC ExpireTime
   */
  @ProtoField(tag = 4, type = Message.Datatype.BYTES)
  public final ByteString UTCExpireTime;

  public VIPshipInfo(Integer VIPerId, Integer IntimacyPts, ByteString UTCBirthTime, ByteString UTCExpireTime) {
    this.VIPerId = VIPerId;
    this.IntimacyPts = IntimacyPts;
    this.UTCBirthTime = UTCBirthTime;
    this.UTCExpireTime = UTCExpireTime;
  }

  /**
   * Takes the builder's four values in field order, then registers the builder with the base class
   * via setBuilder.
   */
  private VIPshipInfo(Builder builder) {
    this(builder.VIPerId, builder.IntimacyPts, builder.UTCBirthTime, builder.UTCExpireTime);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VIPshipInfo)) return false;
    VIPshipInfo other = (VIPshipInfo) o;
    return equals(VIPerId, other.VIPerId)
        && equals(IntimacyPts, other.IntimacyPts)
        && equals(UTCBirthTime, other.UTCBirthTime)
        && equals(UTCExpireTime, other.UTCExpireTime);
  }

  /**
   * Folds each field in order with multiplier 37, a null counting as 0; VIPerId 1, IntimacyPts 2
   * and both times null give ((1 * 37 + 2) * 37 + 0) * 37 + 0 = 53391. Reordering these lines
   * changes every hash.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = VIPerId != null ? VIPerId.hashCode() : 0;
      result = result * 37 + (IntimacyPts != null ? IntimacyPts.hashCode() : 0);
      result = result * 37 + (UTCBirthTime != null ? UTCBirthTime.hashCode() : 0);
      result = result * 37 + (UTCExpireTime != null ? UTCExpireTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<VIPshipInfo> {

    public Integer VIPerId;
    public Integer IntimacyPts;
    public ByteString UTCBirthTime;
    public ByteString UTCExpireTime;

    public Builder() {
    }

    /**
     * A null message leaves all four fields null.
     */
    public Builder(VIPshipInfo message) {
      super(message);
      if (message == null) return;
      this.VIPerId = message.VIPerId;
      this.IntimacyPts = message.IntimacyPts;
      this.UTCBirthTime = message.UTCBirthTime;
      this.UTCExpireTime = message.UTCExpireTime;
    }

    /**
     * VIP ID
     */
    public Builder VIPerId(Integer VIPerId) {
      this.VIPerId = VIPerId;
      return this;
    }

    /**
     * Intimacy points
     */
    public Builder IntimacyPts(Integer IntimacyPts) {
      this.IntimacyPts = IntimacyPts;
      return this;
    }

    /**
     * UTC Birthtime
     */
    public Builder UTCBirthTime(ByteString UTCBirthTime) {
      this.UTCBirthTime = UTCBirthTime;
      return this;
    }

    /**
     * UTC ExpireTime
     */
    public Builder UTCExpireTime(ByteString UTCExpireTime) {
      this.UTCExpireTime = UTCExpireTime;
      return this;
    }

    @Override
    public VIPshipInfo build() {
      // Throws while VIPerId is null; the other three fields may stay unset.
      checkRequiredFields();
      return new VIPshipInfo(this);
    }
  }
}
