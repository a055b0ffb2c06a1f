/*
 * Carries a reply made of an ErrorCode reason, whose values are NONE and INCOMPATIBLE, and a
 * server version number, both optional. The nested ErrorCode enum supplies the numbers Wire writes
 * for the Reason field. Builder assembles an instance without any required-field check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class VersionErrorReply extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither default is applied by the constructor or the builder; an unset field stays null.
	 */
	public static final ErrorCode DEFAULT_REASON = ErrorCode.NONE;

	public static final Integer DEFAULT_SERVERVERSION = 0;

	@ProtoField(tag = 1, type = ENUM)
	public final ErrorCode Reason;

	/**
	 * A UINT32 value is held in a signed Integer, so values above Integer.MAX_VALUE would read as
	 * negative.
	 */
	@ProtoField(tag = 2, type = UINT32)
	public final Integer ServerVersion;

	public VersionErrorReply(ErrorCode Reason, Integer ServerVersion) {
		this.Reason = Reason;
		this.ServerVersion = ServerVersion;
	}

	private VersionErrorReply(Builder builder) {
		this(builder.Reason, builder.ServerVersion);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VersionErrorReply))
			return false;
		VersionErrorReply o1 = (VersionErrorReply) o;
		return equals(Reason, o1.Reason) && equals(ServerVersion, o1.ServerVersion);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Reason hashes by enum identity, not by its wire number; for example Reason null and
			// ServerVersion 5 give 0*37+5 = 5.
			result = Reason != null ? Reason.hashCode() : 0;
			result = result * 37 + (ServerVersion != null ? ServerVersion.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static enum ErrorCode implements ProtoEnum {
		NONE(0),
		INCOMPATIBLE(1);

		/**
		 * The wire number getValue returns; it equals the ordinal for both constants, but encoding
		 * uses only this field, so reordering constants does not change what is sent.
		 */
		private final int value;

		private ErrorCode(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<VersionErrorReply> {

		public ErrorCode Reason;
		public Integer ServerVersion;

		public Builder() {
		}

		public Builder(VersionErrorReply message) {
			super(message);
			if (message == null)
				return;
			this.Reason = message.Reason;
			this.ServerVersion = message.ServerVersion;
		}

		public Builder Reason(ErrorCode Reason) {
			this.Reason = Reason;
			return this;
		}

		public Builder ServerVersion(Integer ServerVersion) {
			this.ServerVersion = ServerVersion;
			return this;
		}

		@Override
		public VersionErrorReply build() {
			return new VersionErrorReply(this);
		}
	}
}
