/*
 * Immutable Wire message pairing a required user id and FollowStatus with an optional follower
 * count. The nested Builder gathers the three values, and build() checks the two required ones
 * before passing everything to the public constructor and attaching the builder. equals and
 * hashCode use all three fields in order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowNotify extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_FOLLOWUSERID = 0;
	public static final FollowStatus DEFAULT_STATUS = FollowStatus.FS_UNKNOWN;
	public static final Integer DEFAULT_FOLLOWERNUM = 0;

	/**
	 * UINT32 sits in a signed Integer, so values above 2147483647 read as negative; for example,
	 * 3000000000 appears as -1294967296.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer FollowUserId;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.ENUM)
	public final FollowStatus Status;

	/**
	 * FollowerNum is optional and stays null when unset. DEFAULT_FOLLOWERNUM is not filled in by
	 * the constructor.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer FollowerNum;

	public FollowNotify(Integer followUserId, FollowStatus status, Integer followerNum) {
		this.FollowUserId = followUserId;
		this.Status = status;
		this.FollowerNum = followerNum;
	}

	private FollowNotify(Builder builder) {
		this(builder.FollowUserId, builder.Status, builder.FollowerNum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof FollowNotify))
			return false;
		FollowNotify o = (FollowNotify) other;
		return equals(FollowUserId, o.FollowUserId) && equals(Status, o.Status) && equals(FollowerNum, o.FollowerNum);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = FollowUserId != null ? FollowUserId.hashCode() : 0;
			// FollowStatus hashes by identity, so the cached value can differ from one JVM run to
			// the next.
			hash = hash * 37 + (Status != null ? Status.hashCode() : 0);
			hash = hash * 37 + (FollowerNum != null ? FollowerNum.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<FollowNotify> {

		public Integer FollowUserId;

		public FollowStatus Status;

		public Integer FollowerNum;

		public Builder() {
		}

		public Builder(FollowNotify message) {
			super(message);
			if (message == null)
				return;
			this.FollowUserId = message.FollowUserId;
			this.Status = message.Status;
			this.FollowerNum = message.FollowerNum;
		}

		public Builder FollowUserId(Integer FollowUserId) {
			this.FollowUserId = FollowUserId;
			return this;
		}

		public Builder Status(FollowStatus Status) {
			this.Status = Status;
			return this;
		}

		public Builder FollowerNum(Integer FollowerNum) {
			this.FollowerNum = FollowerNum;
			return this;
		}

		@Override
		public FollowNotify build() {
			// The build fails if FollowUserId or Status is null, but it passes with only
			// FollowerNum missing.
			checkRequiredFields();
			return new FollowNotify(this);
		}
	}

}
