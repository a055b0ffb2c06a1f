/*
 * Holds a message with a required client type and a required version. It is an immutable Wire
 * message made by the constructor or by the Builder, whose build() checks both fields before
 * calling the private constructor. Equality and the cached hash cover both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HelloInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CLIENTTYPE = 0;
	public static final Integer DEFAULT_VERSION = 0;

	/**
	 * ClientType is a signed int32, so negative values are valid. Protobuf encodes a negative
	 * int32 as a ten-byte varint.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ClientType;

	/**
	 * Version is a uint32 held in a signed Integer, so wire values above 2147483647 read as
	 * negative.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer Version;

	public HelloInfo(Integer ClientType, Integer Version) {
		this.ClientType = ClientType;
		this.Version = Version;
	}

	private HelloInfo(Builder builder) {
		this(builder.ClientType, builder.Version);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof HelloInfo)) {
			return false;
		}
		HelloInfo o = (HelloInfo) object;
		return equals(ClientType, o.ClientType) && equals(Version, o.Version);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ClientType != null ? ClientType.hashCode() : 0;
			// Example: ClientType 1 and Version 2 give 1*37+2=39.
			result = result * 37 + (Version != null ? Version.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HelloInfo> {

		public Integer ClientType;
		public Integer Version;

		public Builder() {
		}

		public Builder(HelloInfo message) {
			super(message);
			if (message == null) {
				return;
			}
			this.ClientType = message.ClientType;
			this.Version = message.Version;
		}

		public Builder ClientType(Integer ClientType) {
			this.ClientType = ClientType;
			return this;
		}

		public Builder Version(Integer Version) {
			this.Version = Version;
			return this;
		}

		@Override
		public HelloInfo build() {
			// Throws when ClientType or Version is null.
			checkRequiredFields();
			return new HelloInfo(this);
		}
	}

}
