/*
 * Immutable Wire message with two optional fields, a UINT32 user id and a content string. The
 * nested Builder's build() goes straight to the private constructor with no required-field check,
 * so an untouched Builder yields a message whose two fields are null. equals and hashCode combine
 * both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowUserNotifyRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_USERID = 0;
	public static final String DEFAULT_CONTENT = "";

	/**
	 * UINT32 is stored in a signed Integer, so values above 2147483647 read as negative.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer UserId;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String Content;

	public FollowUserNotifyRequest(Integer userId, String content) {
		this.UserId = userId;
		this.Content = content;
	}

	private FollowUserNotifyRequest(Builder builder) {
		this(builder.UserId, builder.Content);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof FollowUserNotifyRequest))
			return false;
		FollowUserNotifyRequest o = (FollowUserNotifyRequest) other;
		return equals(UserId, o.UserId) && equals(Content, o.Content);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// For example, UserId 2 with null Content hashes to 2*37+0 = 74. An all-null message
			// hashes to 0 and is recomputed on every call.
			hash = UserId != null ? UserId.hashCode() : 0;
			hash = hash * 37 + (Content != null ? Content.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<FollowUserNotifyRequest> {

		public Integer UserId;

		public String Content;

		public Builder() {
		}

		public Builder(FollowUserNotifyRequest message) {
			super(message);
			if (message == null)
				return;
			this.UserId = message.UserId;
			this.Content = message.Content;
		}

		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}

		public Builder Content(String Content) {
			this.Content = Content;
			return this;
		}

		@Override
		public FollowUserNotifyRequest build() {
			// No checkRequiredFields call here, because no field is labelled REQUIRED.
			return new FollowUserNotifyRequest(this);
		}
	}

}
