/*
 * Reports a failed sub-channel creation as an immutable Wire message with the sub-channel id, its
 * parent's id, a required error kind and an optional text message. The Builder gathers the fields,
 * and build checks the three REQUIRED ones. The private constructor then copies the fields and
 * hands the builder to setBuilder. equals and the cached hashCode compare all four fields. The
 * nested enum gives seven error kinds their wire numbers 0 to 6.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreateSubChannelError extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_SUBCHANNELID = 0;
	public static final Integer DEFAULT_PARENTSUBCHANNELID = 0;
	/**
	 * The default is UnknownError, the enum's 0 value, rather than any specific failure.
	 */
	public static final ErrorType DEFAULT_ERROR = ErrorType.UnknownError;
	public static final String DEFAULT_MSG = "";

	@ProtoField(tag = 1, type = INT32, label = REQUIRED)
	public final Integer SubChannelId;

	@ProtoField(tag = 2, type = INT32, label = REQUIRED)
	public final Integer ParentSubChannelId;

	@ProtoField(tag = 3, type = ENUM, label = REQUIRED)
	public final ErrorType Error;

	/**
	 * Msg is the only optional field, and when it is null DEFAULT_MSG gives an empty string to
	 * read.
	 */
	@ProtoField(tag = 4, type = STRING)
	public final String Msg;

	public CreateSubChannelError(Integer SubChannelId,
			Integer ParentSubChannelId, ErrorType Error, String Msg) {
		this.SubChannelId = SubChannelId;
		this.ParentSubChannelId = ParentSubChannelId;
		this.Error = Error;
		this.Msg = Msg;
	}
	
	private CreateSubChannelError(Builder builder) {
		this(builder.SubChannelId, builder.ParentSubChannelId, builder.Error, builder.Msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CreateSubChannelError)) return false;
		CreateSubChannelError other = (CreateSubChannelError) o;
		return equals(SubChannelId, other.SubChannelId)
				&& equals(ParentSubChannelId, other.ParentSubChannelId)
				&& equals(Error, other.Error) && equals(Msg, other.Msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = SubChannelId != null ? SubChannelId.hashCode() : 0;
			result = result * 37
					+ (ParentSubChannelId != null ? ParentSubChannelId
							.hashCode() : 0);
			// Error hashes by enum identity, so this hash is stable only within one process.
			result = result * 37 + (Error != null ? Error.hashCode() : 0);
			result = result * 37 + (Msg != null ? Msg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<CreateSubChannelError> {

		public Integer SubChannelId;

		public Integer ParentSubChannelId;

		public ErrorType Error;

		public String Msg;

		public Builder() {
			super();
		}

		public Builder(CreateSubChannelError message) {
			super(message);
			if (message == null)
				return;
			this.SubChannelId = message.SubChannelId;
			this.ParentSubChannelId = message.ParentSubChannelId;
			this.Error = message.Error;
			this.Msg = message.Msg;
		}
		
		public Builder SubChannelId(Integer SubChannelId) {
			this.SubChannelId = SubChannelId;
			return this;
		}
		
		public Builder ParentSubChannelId(Integer ParentSubChannelId) {
			this.ParentSubChannelId = ParentSubChannelId;
			return this;
		}
		
		public Builder Error(ErrorType errorType) {
			this.Error = errorType;
			return this;
		}
		
		public Builder Msg(String msg) {
			this.Msg = msg;
			return this;
		}

		@Override
		public CreateSubChannelError build() {
			// SubChannelId, ParentSubChannelId and Error must be set, and only Msg may stay null.
			checkRequiredFields();
			return new CreateSubChannelError(this);
		}

	}
	
	public enum ErrorType implements ProtoEnum {
		
		UnknownError(0),
		NoSuchChannel(1),
		NoSuchParentSubChannel(2),
		NoPermission(3),
		ExceedMaxSubLevel(4),
		SystemError(5),
		ExceedMaximumLimit(6);
		
		/**
		 * The initial 0 is always replaced, because the only constructor assigns value.
		 */
		private int value = 0;
		
		private ErrorType(int value) {
			this.value = value;
		}
		
		/**
		 * Returns the number written on the wire for this constant, for example 4 for
		 * ExceedMaxSubLevel.
		 */
		public int getValue() {
			return value;
		}
	}

}
