/*
 * Immutable Wire message with a required UINT32 UserId and two optional UINT32 fields, Res and
 * NotifyUserNum. The Builder gathers the values, and build() checks that UserId is set before
 * constructing and attaching the builder. equals and hashCode use all three fields in declaration
 * order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowUserNotifyResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_RES = 0;
	public static final Integer DEFAULT_NOTIFYUSERNUM = 0;

	/**
	 * Only UserId is REQUIRED, so Res and NotifyUserNum may be null in a built message. Their zero
	 * DEFAULT_ values are not applied.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer Res;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer NotifyUserNum;

	public FollowUserNotifyResponse(Integer userId, Integer res, Integer notifyUserNum) {
		this.UserId = userId;
		this.Res = res;
		this.NotifyUserNum = notifyUserNum;
	}

	private FollowUserNotifyResponse(Builder builder) {
		this(builder.UserId, builder.Res, builder.NotifyUserNum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof FollowUserNotifyResponse))
			return false;
		FollowUserNotifyResponse o = (FollowUserNotifyResponse) other;
		return equals(UserId, o.UserId) && equals(Res, o.Res) && equals(NotifyUserNum, o.NotifyUserNum);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// For example, UserId 1, Res 0 and a null NotifyUserNum give (1*37+0)*37+0 = 1369.
			// Because Integer 0 hashes like null, a null Res would produce the same hash, but
			// equals still tells the two apart.
			hash = UserId != null ? UserId.hashCode() : 0;
			hash = hash * 37 + (Res != null ? Res.hashCode() : 0);
			hash = hash * 37 + (NotifyUserNum != null ? NotifyUserNum.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<FollowUserNotifyResponse> {

		public Integer UserId;

		public Integer Res;

		public Integer NotifyUserNum;

		public Builder() {
		}

		public Builder(FollowUserNotifyResponse message) {
			super(message);
			if (message == null)
				return;
			this.UserId = message.UserId;
			this.Res = message.Res;
			this.NotifyUserNum = message.NotifyUserNum;
		}

		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}

		public Builder Res(Integer Res) {
			this.Res = Res;
			return this;
		}

		public Builder NotifyUserNum(Integer NotifyUserNum) {
			this.NotifyUserNum = NotifyUserNum;
			return this;
		}

		@Override
		public FollowUserNotifyResponse build() {
			// Throws if UserId is null, and passes regardless of the two optional fields.
			checkRequiredFields();
			return new FollowUserNotifyResponse(this);
		}
	}

}
