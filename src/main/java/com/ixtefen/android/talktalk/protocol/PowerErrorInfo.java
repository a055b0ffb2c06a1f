/*
 * Carries a power-operation error as an immutable Wire protobuf message, made of a required
 * ErrorType code and optional action text. Instances come from the public constructor or from
 * Builder. Builder.build() first rejects a builder whose Error is unset, then hands the builder to
 * the private constructor.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class PowerErrorInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are the proto defaults for the two fields. Neither constructor substitutes them, so a
	 * field that was never set stays null in the message.
	 */
	public static final ErrorType DEFAULT_ERROR = ErrorType.UnknownError;
	public static final String DEFAULT_ACTION = "";

	/**
	 * / Errors
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
	public final ErrorType Error;

	/**
	 * / Optional action text for the error.
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String Action;

	public PowerErrorInfo(ErrorType Error, String Action) {
		this.Error = Error;
		this.Action = Action;
	}

	private PowerErrorInfo(Builder builder) {
		this(builder.Error, builder.Action);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PowerErrorInfo))
			return false;
		PowerErrorInfo other = (PowerErrorInfo) o;
		return equals(Error, other.Error) && equals(Action, other.Action);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, and 0 doubles as "not yet computed".
		// For example, Error null with Action null gives 0, which is recomputed on every call.
		// Error null with Action "a" gives 0*37+97 = 97, which is stored.
		int result = hashCode;
		if (result == 0) {
			result = Error != null ? Error.hashCode() : 0;
			result = result * 37 + (Action != null ? Action.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PowerErrorInfo> {

		public ErrorType Error;
		public String Action;

		public Builder() {
		}

		public Builder(PowerErrorInfo message) {
			super(message);
			if (message == null)
				return;
			Error = message.Error;
			Action = message.Action;
		}

		public Builder Error(ErrorType Error) {
			this.Error = Error;
			return this;
		}

		public Builder Action(String Action) {
			this.Action = Action;
			return this;
		}

		@Override
		public PowerErrorInfo build() {
			checkRequiredFields();
			return new PowerErrorInfo(this);
		}
	}

	public enum ErrorType implements ProtoEnum {
		/**
		 * Each constant carries its wire number, and getValue() returns that number, not
		 * ordinal(). The two match here, but existing numbers must not change or already-encoded
		 * data would map to other constants.
		 */
		UnknownError(0), PowerOpError(1), NotFound(2), SystemError(3);

		private final int value;

		private ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

}
