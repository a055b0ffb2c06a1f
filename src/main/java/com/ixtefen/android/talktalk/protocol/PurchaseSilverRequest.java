/*
 * Asks to pay a number of Gold for Silver, as an immutable Wire protobuf message with one required
 * UINT64 field held in a Long. Builder.build() rejects a builder whose GoldPayment is unset.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PurchaseSilverRequest extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors never apply the default of 0. A payment of 2^63 or more would read back as
	 * a negative Long.
	 */
	public static final Long DEFAULT_GOLDPAYMENT = 0L;

	/**
	 * / Number of Gold to be deducted.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
	public final Long GoldPayment;

	public PurchaseSilverRequest(Long GoldPayment) {
		this.GoldPayment = GoldPayment;
	}

	private PurchaseSilverRequest(Builder builder) {
		this(builder.GoldPayment);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PurchaseSilverRequest))
			return false;
		PurchaseSilverRequest other = (PurchaseSilverRequest) o;
		return equals(GoldPayment, other.GoldPayment);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With a single field, the hash is just GoldPayment.hashCode(). For example, 10L
			// hashes to 10. A payment of 0L hashes to 0, which means "not cached", so it is
			// recomputed on every call.
			result = GoldPayment != null ? GoldPayment.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PurchaseSilverRequest> {

		public Long GoldPayment;

		public Builder() {
		}

		public Builder(PurchaseSilverRequest message) {
			super(message);
			if (message == null)
				return;
			GoldPayment = message.GoldPayment;
		}

		public Builder GoldPayment(Long GoldPayment) {
			this.GoldPayment = GoldPayment;
			return this;
		}

		@Override
		public PurchaseSilverRequest build() {
			checkRequiredFields();
			return new PurchaseSilverRequest(this);
		}
	}

}
