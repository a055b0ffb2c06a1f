/*
 * Immutable Wire message with two required fields, a UINT32 user id and a FollowStatus. The
 * Builder's chained setters fill both, and build() checks them before constructing. equals
 * compares the pair null-safely, and hashCode mixes them with the factor 37 and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_FOLLOWUSERID = 0;
	public static final FollowStatus DEFAULT_STATUS = FollowStatus.FS_UNKNOWN;

	/**
	 * The user id is unsigned on the wire but held in a signed Integer, so ids above 2147483647
	 * appear negative.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer FollowUserId;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.ENUM)
	public final FollowStatus Status;

	/**
	 * This constructor performs no null check, so only Builder.build() guarantees that both
	 * required fields are present.
	 */
	public FollowRequest(Integer followUserId, FollowStatus status) {
		this.FollowUserId = followUserId;
		this.Status = status;
	}

	private FollowRequest(Builder builder) {
		this(builder.FollowUserId, builder.Status);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof FollowRequest))
			return false;
		FollowRequest o = (FollowRequest) other;
		return equals(FollowUserId, o.FollowUserId) && equals(Status, o.Status);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = FollowUserId != null ? FollowUserId.hashCode() : 0;
			// Status contributes an identity-based enum hash, so this value is not stable across
			// JVM runs.
			hash = hash * 37 + (Status != null ? Status.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<FollowRequest> {

		public Integer FollowUserId;

		public FollowStatus Status;

		public Builder() {
		}

		public Builder(FollowRequest message) {
			super(message);
			if (message == null)
				return;
			this.FollowUserId = message.FollowUserId;
			this.Status = message.Status;
		}

		public Builder FollowUserId(Integer FollowUserId) {
			this.FollowUserId = FollowUserId;
			return this;
		}

		public Builder Status(FollowStatus Status) {
			this.Status = Status;
			return this;
		}

		@Override
		public FollowRequest build() {
			// Throws if either field is unset; a builder copied from an existing FollowRequest
			// passes as long as that source had both fields.
			checkRequiredFields();
			return new FollowRequest(this);
		}
	}

}
