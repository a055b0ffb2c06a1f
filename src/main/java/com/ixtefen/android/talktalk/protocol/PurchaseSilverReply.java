/*
 * Reports the outcome of exchanging Gold for Silver as an immutable Wire protobuf message. It
 * holds a required top-level error category, an optional numeric ErrorCode whose meaning depends
 * on that category, and the amounts of Silver added and Gold deducted. Builder gathers these
 * values, and build() rejects it unless ErrorCategory is set. The two nested enums map names to
 * the numbers used on the wire, but only ErrorCategoryType is the type of a field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class PurchaseSilverReply extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Defaults are SUCCESS_CATEGORY with zero codes and amounts. The constructors never apply
	 * them, so optional fields that were not set remain null.
	 */
	public static final ErrorCategoryType DEFAULT_ERRORCATEGORY = ErrorCategoryType.SUCCESS_CATEGORY;
	public static final Integer DEFAULT_ERRORCODE = 0;
	/**
	 * Both amounts are UINT64 on the wire but a signed Long here, so a value of 2^63 or more reads
	 * back as negative.
	 */
	public static final Long DEFAULT_SILVERADDED = 0L;
	public static final Long DEFAULT_GOLDDEDUCTED = 0L;

	/**
	 * / Top level error category type.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
	public final ErrorCategoryType ErrorCategory;

	/**
	 * / Numeric code of the error, meaning depends on the error category
	 * field's value.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer ErrorCode;

	/**
	 * / Number of Silver which has been added.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT64)
	public final Long SilverAdded;

	/**
	 * / Amount of Gold deducted.
	 */
	@ProtoField(tag = 4, type = Datatype.UINT64)
	public final Long GoldDeducted;

	public PurchaseSilverReply(ErrorCategoryType ErrorCategory, Integer ErrorCode,
			Long SilverAdded, Long GoldDeducted) {
		this.ErrorCategory = ErrorCategory;
		this.ErrorCode = ErrorCode;
		this.SilverAdded = SilverAdded;
		this.GoldDeducted = GoldDeducted;
	}

	private PurchaseSilverReply(Builder builder) {
		this(builder.ErrorCategory, builder.ErrorCode, builder.SilverAdded, builder.GoldDeducted);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PurchaseSilverReply))
			return false;
		PurchaseSilverReply other = (PurchaseSilverReply) o;
		return equals(ErrorCategory, other.ErrorCategory) && equals(ErrorCode, other.ErrorCode)
				&& equals(SilverAdded, other.SilverAdded)
				&& equals(GoldDeducted, other.GoldDeducted);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// ErrorCategory is an enum, and its hashCode is the identity hash from Object. The
			// cached result can therefore differ between runs of the program, and it should only
			// be compared within one run.
			result = ErrorCategory != null ? ErrorCategory.hashCode() : 0;
			result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
			result = result * 37 + (SilverAdded != null ? SilverAdded.hashCode() : 0);
			result = result * 37 + (GoldDeducted != null ? GoldDeducted.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PurchaseSilverReply> {

		public ErrorCategoryType ErrorCategory;
		public Integer ErrorCode;
		public Long SilverAdded;
		public Long GoldDeducted;

		public Builder() {
		}

		/**
		 * A null message leaves every field null, so build() would fail until ErrorCategory is
		 * set.
		 */
		public Builder(PurchaseSilverReply message) {
			super(message);
			if (message == null)
				return;
			ErrorCategory = message.ErrorCategory;
			ErrorCode = message.ErrorCode;
			SilverAdded = message.SilverAdded;
			GoldDeducted = message.GoldDeducted;
		}

		public Builder ErrorCategory(ErrorCategoryType ErrorCategory) {
			this.ErrorCategory = ErrorCategory;
			return this;
		}

		public Builder ErrorCode(Integer ErrorCode) {
			this.ErrorCode = ErrorCode;
			return this;
		}

		public Builder SilverAdded(Long SilverAdded) {
			this.SilverAdded = SilverAdded;
			return this;
		}

		public Builder GoldDeducted(Long GoldDeducted) {
			this.GoldDeducted = GoldDeducted;
			return this;
		}

		@Override
		public PurchaseSilverReply build() {
			checkRequiredFields();
			return new PurchaseSilverReply(this);
		}
	}

	public enum ErrorCategoryType implements ProtoEnum {
		/**
		 * getValue() returns the listed number, not ordinal(). These numbers are what identify a
		 * category on the wire, so existing ones must keep their values when constants are added.
		 */
		SUCCESS_CATEGORY(0), UNKNOWN_CATEGORY(1), NETWORK_CATEGORY(2), WEBSERVICE_CLIENT_CATEGORY(3),
		WEBSERVICE_SERVER_CATEGORY(4),
		TXN_FAILURE_CATEGORY(5),
		COINS_DB_CATEGORY(6); // Coins DB errors

		private final int value;

		private ErrorCategoryType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public enum WebserviceServerErrorCodeType implements ProtoEnum {
		/**
		 * This constant's wire number is 145, while its ordinal is 0. ErrorCode is a plain
		 * Integer, so matching it against this enum has to go through getValue().
		 */
		DEFICIENT_SHELLS(145);

		private final int value;

		private WebserviceServerErrorCodeType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

}
