/*
 * Carries the reply to a channel creation as an immutable Wire message with a required error code
 * and an optional channel id. The Builder gathers both values through chained setters. build runs
 * the REQUIRED check before the private constructor copies the values and passes the builder to
 * setBuilder. The nested enum gives each error name its wire number, with OK as 0 and as the
 * default.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreateChannelResult extends Message {
	private static final long serialVersionUID = 0L;

	public static final ErrorCodeType DEFAULT_ERROR = ErrorCodeType.OK;
	public static final Integer DEFAULT_CHANNELID = 0;

	@ProtoField(tag = 1, type = ENUM, label = REQUIRED)
	public final ErrorCodeType Error;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer ChannelId;

	public CreateChannelResult(ErrorCodeType Error, Integer ChannelId) {
		this.Error = Error;
		this.ChannelId = ChannelId;
	}
	
	private CreateChannelResult(Builder builder) {
		this(builder.Error, builder.ChannelId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CreateChannelResult))
			return false;
		CreateChannelResult other = (CreateChannelResult) o;
		return equals(Error, other.Error)
				&& equals(ChannelId, other.ChannelId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Enum hashCode is the identity hash of the constant, so this cached value is
			// consistent within one process but can differ between JVM runs, even for equal
			// messages.
			result = Error != null ? Error.hashCode() : 0;
			result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CreateChannelResult> {
		
		public ErrorCodeType Error;
		public Integer ChannelId;

		public Builder() {
			super();
		}

		public Builder(CreateChannelResult message) {
			super(message);
			if (message == null)
				return;
			this.Error = message.Error;
			this.ChannelId = message.ChannelId;
		}
		
		public Builder Error(ErrorCodeType errorcode) {
			this.Error = errorcode;
			return this;
		}
		public Builder ChannelId(Integer ChannelId) {
			this.ChannelId = ChannelId;
			return this;
		}

		@Override
		public CreateChannelResult build() {
			// checkRequiredFields is the Wire check for fields labelled REQUIRED, so a builder
			// with Error unset fails here instead of producing a message, while ChannelId may stay
			// null.
			checkRequiredFields();
			return new CreateChannelResult(this);
		}
	}
	
	public enum ErrorCodeType implements ProtoEnum {
		
		OK(0),
		NoAuth(1),
		NoSlot(2),
		SystemError(3);
		
		private final int value;
		private ErrorCodeType(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		
	}

}
