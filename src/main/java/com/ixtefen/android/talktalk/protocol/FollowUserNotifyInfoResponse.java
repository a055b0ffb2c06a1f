/*
 * Immutable Wire message with two required UINT32 fields, UserId and FollowerNum, and two optional
 * ones, LastNotifyTime and NotifyInterval. The Builder collects the four values, and build()
 * refuses to construct while either required field is null, then passes all four to the public
 * constructor and attaches the builder. equals and hashCode cover all four fields in declaration
 * order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowUserNotifyInfoResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_FOLLOWERNUM = 0;
	public static final Integer DEFAULT_LASTNOTIFYTIME = 0;
	public static final Integer DEFAULT_NOTIFYINTERVAL = 0;

	/**
	 * All four fields are UINT32 held in signed Integers, so wire values above 2147483647 show up
	 * negative.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
	public final Integer FollowerNum;

	/**
	 * The optional fields stay null when absent, and the zero DEFAULT_ constants are not
	 * substituted. Callers must therefore handle null before unboxing.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer LastNotifyTime;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer NotifyInterval;

	public FollowUserNotifyInfoResponse(Integer userId, Integer followerNum, Integer lastNotifyTime, Integer notifyInterval) {
		this.UserId = userId;
		this.FollowerNum = followerNum;
		this.LastNotifyTime = lastNotifyTime;
		this.NotifyInterval = notifyInterval;
	}

	private FollowUserNotifyInfoResponse(Builder builder) {
		this(builder.UserId, builder.FollowerNum, builder.LastNotifyTime, builder.NotifyInterval);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof FollowUserNotifyInfoResponse))
			return false;
		FollowUserNotifyInfoResponse o = (FollowUserNotifyInfoResponse) other;
		return equals(UserId, o.UserId) && equals(FollowerNum, o.FollowerNum) && equals(LastNotifyTime, o.LastNotifyTime) && equals(NotifyInterval, o.NotifyInterval);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// Example with UserId 1, FollowerNum 2 and both optional fields null: 1, then 1*37+2 =
			// 39, then 39*37 = 1443, then 1443*37 = 53391. The result is cached unless it comes
			// out as 0.
			hash = UserId != null ? UserId.hashCode() : 0;
			hash = hash * 37 + (FollowerNum != null ? FollowerNum.hashCode() : 0);
			hash = hash * 37 + (LastNotifyTime != null ? LastNotifyTime.hashCode() : 0);
			hash = hash * 37 + (NotifyInterval != null ? NotifyInterval.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<FollowUserNotifyInfoResponse> {

		public Integer UserId;

		public Integer FollowerNum;

		public Integer LastNotifyTime;

		public Integer NotifyInterval;

		public Builder() {
		}

		/**
		 * super(message) lets the base builder take what it keeps from the message, and then the
		 * four fields are copied. A null message yields an empty builder.
		 */
		public Builder(FollowUserNotifyInfoResponse message) {
			super(message);
			if (message == null)
				return;
			this.UserId = message.UserId;
			this.FollowerNum = message.FollowerNum;
			this.LastNotifyTime = message.LastNotifyTime;
			this.NotifyInterval = message.NotifyInterval;
		}

		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}

		public Builder FollowerNum(Integer FollowerNum) {
			this.FollowerNum = FollowerNum;
			return this;
		}

		public Builder LastNotifyTime(Integer LastNotifyTime) {
			this.LastNotifyTime = LastNotifyTime;
			return this;
		}

		public Builder NotifyInterval(Integer NotifyInterval) {
			this.NotifyInterval = NotifyInterval;
			return this;
		}

		@Override
		public FollowUserNotifyInfoResponse build() {
			// Only UserId and FollowerNum are checked. A builder holding just those two builds
			// successfully with both time fields null.
			checkRequiredFields();
			return new FollowUserNotifyInfoResponse(this);
		}
	}

}
