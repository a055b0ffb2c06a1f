/*
 * Immutable Wire message carrying an error as a required enum code plus an optional reason string.
 * The Builder collects both values, and build() goes through checkRequiredFields, so it refuses to
 * build while Type is still null. equals compares the two fields null-safely, and hashCode mixes
 * them in declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ErrorInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorCodeType DEFAULT_TYPE = ErrorCodeType.Unknown;
	public static final String DEFAULT_REASON = "";

	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
	public final ErrorCodeType Type;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String Reason;

	/**
	 * The public constructor checks nothing, so an ErrorInfo with a null Type can still be built
	 * this way.
	 */
	public ErrorInfo(ErrorCodeType type, String reason) {
		this.Type = type;
		this.Reason = reason;
	}

	private ErrorInfo(Builder builder) {
		this(builder.Type, builder.Reason);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ErrorInfo))
			return false;
		ErrorInfo o = (ErrorInfo) other;
		return equals(Type, o.Type) && equals(Reason, o.Reason);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// Enum hashCode is identity-based, so this hash is not stable across JVM runs and only
			// holds within one process.
			hash = Type != null ? Type.hashCode() : 0;
			hash = hash * 37 + (Reason != null ? Reason.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static enum ErrorCodeType implements ProtoEnum {

		/**
		 * Wire writes the number from getValue, not the ordinal; each constant's value here
		 * matches its position, 0 through 8.
		 */
		Unknown(0),

		NoSuchUser(1),

		PasswordNotMatch(2),

		DuplicateUser(3),

		IPBan(4),

		IDBan(5),

		ServerError(6),

		ClientVersionError(7),

		GPlusIDBan(8);

		private final int value;

		private ErrorCodeType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<ErrorInfo> {

		public ErrorCodeType Type;

		public String Reason;

		public Builder() {
		}

		public Builder(ErrorInfo message) {
			super(message);
			if (message == null)
				return;
			this.Type = message.Type;
			this.Reason = message.Reason;
		}

		public Builder Type(ErrorCodeType Type) {
			this.Type = Type;
			return this;
		}

		public Builder Reason(String Reason) {
			this.Reason = Reason;
			return this;
		}

		@Override
		public ErrorInfo build() {
			// new Builder().Reason("x").build() throws, while new
			// Builder().Type(ErrorCodeType.Unknown).build() succeeds with a null Reason.
			checkRequiredFields();
			return new ErrorInfo(this);
		}
	}

}
