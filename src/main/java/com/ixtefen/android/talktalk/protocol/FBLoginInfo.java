/*
 * Immutable Wire login message with four required fields (AccessToken, ClientType, MachineId,
 * SoftwareVersion) and two optional ones (Status, Flags). Callers fill the nested Builder through
 * its chained setters, and build() validates the required fields before handing all six values to
 * the public constructor and attaching the builder. equals and hashCode cover all six fields in
 * declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FBLoginInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_ACCESSTOKEN = "";
	public static final Integer DEFAULT_CLIENTTYPE = 0;
	public static final String DEFAULT_MACHINEID = "";
	public static final Integer DEFAULT_SOFTWAREVERSION = 0;
	public static final Integer DEFAULT_STATUS = 0;
	public static final Long DEFAULT_FLAGS = 0L;

	/**
	 * The four fields labelled REQUIRED are only enforced by Builder.build(). The public
	 * constructor accepts nulls for them.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
	public final String AccessToken;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
	public final Integer ClientType;

	@ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
	public final String MachineId;

	/**
	 * INT32 is signed on the wire, so negative values round-trip unchanged, unlike the UINT types
	 * elsewhere in this package.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.INT32)
	public final Integer SoftwareVersion;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer Status;

	/**
	 * UINT64 is kept in a signed Long, so values above Long.MAX_VALUE appear negative.
	 */
	@ProtoField(tag = 6, type = Datatype.UINT64)
	public final Long Flags;

	/**
	 * Direct construction skips checkRequiredFields, and the DEFAULT_ constants are not applied,
	 * so any argument left null stays null.
	 */
	public FBLoginInfo(String accessToken, Integer clientType, String machineId, Integer softwareVersion, Integer status, Long flags) {
		this.AccessToken = accessToken;
		this.ClientType = clientType;
		this.MachineId = machineId;
		this.SoftwareVersion = softwareVersion;
		this.Status = status;
		this.Flags = flags;
	}

	private FBLoginInfo(Builder builder) {
		this(builder.AccessToken, builder.ClientType, builder.MachineId, builder.SoftwareVersion, builder.Status, builder.Flags);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof FBLoginInfo))
			return false;
		FBLoginInfo o = (FBLoginInfo) other;
		return equals(AccessToken, o.AccessToken) && equals(ClientType, o.ClientType) && equals(MachineId, o.MachineId) && equals(SoftwareVersion, o.SoftwareVersion) && equals(Status, o.Status) && equals(Flags, o.Flags);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// Each step multiplies the running value by 37 in int arithmetic, which wraps silently
			// on overflow. Because the fields are mixed in order, swapping two equal-typed values
			// changes the hash.
			hash = AccessToken != null ? AccessToken.hashCode() : 0;
			hash = hash * 37 + (ClientType != null ? ClientType.hashCode() : 0);
			hash = hash * 37 + (MachineId != null ? MachineId.hashCode() : 0);
			hash = hash * 37 + (SoftwareVersion != null ? SoftwareVersion.hashCode() : 0);
			hash = hash * 37 + (Status != null ? Status.hashCode() : 0);
			hash = hash * 37 + (Flags != null ? Flags.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<FBLoginInfo> {

		public String AccessToken;

		public Integer ClientType;

		public String MachineId;

		public Integer SoftwareVersion;

		public Integer Status;

		public Long Flags;

		public Builder() {
		}

		/**
		 * super(message) lets the base builder take what it keeps from the message, and then all
		 * six fields are copied. A null message leaves an empty builder.
		 */
		public Builder(FBLoginInfo message) {
			super(message);
			if (message == null)
				return;
			this.AccessToken = message.AccessToken;
			this.ClientType = message.ClientType;
			this.MachineId = message.MachineId;
			this.SoftwareVersion = message.SoftwareVersion;
			this.Status = message.Status;
			this.Flags = message.Flags;
		}

		public Builder AccessToken(String AccessToken) {
			this.AccessToken = AccessToken;
			return this;
		}

		public Builder ClientType(Integer ClientType) {
			this.ClientType = ClientType;
			return this;
		}

		public Builder MachineId(String MachineId) {
			this.MachineId = MachineId;
			return this;
		}

		public Builder SoftwareVersion(Integer SoftwareVersion) {
			this.SoftwareVersion = SoftwareVersion;
			return this;
		}

		public Builder Status(Integer Status) {
			this.Status = Status;
			return this;
		}

		public Builder Flags(Long Flags) {
			this.Flags = Flags;
			return this;
		}

		@Override
		public FBLoginInfo build() {
			// Validation runs before construction. If MachineId, for example, was never set, no
			// FBLoginInfo is created.
			checkRequiredFields();
			return new FBLoginInfo(this);
		}
	}

}
