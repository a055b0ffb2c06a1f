/*
 * Holds one private chat message as an immutable Wire protobuf message: the target user id, the
 * body as raw bytes, and optional font information. Builder collects the fields. build() rejects a
 * builder missing ToUserId or Message, then passes it to the private constructor, which copies its
 * values and calls setBuilder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * / Private chat message.
 */
public final class PrivateChat extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TOUSERID = 0;
	public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;

	/**
	 * / User identifier of target to send this message to.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
	public final Integer ToUserId;

	/**
	 * / Message to be sent to target.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
	public final ByteString Message;

	/**
	 * / Information about user's chat font.
	 */
	@ProtoField(tag = 3)
	public final FontStyleInfo Font;

	/**
	 * The given references are stored as they are, with no check here. Only Builder.build()
	 * enforces the required fields, so this constructor can produce a message whose ToUserId or
	 * Message is null.
	 */
	public PrivateChat(Integer ToUserId, ByteString Message, FontStyleInfo Font) {
		this.ToUserId = ToUserId;
		this.Message = Message;
		this.Font = Font;
	}

	private PrivateChat(Builder builder) {
		this(builder.ToUserId, builder.Message, builder.Font);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PrivateChat))
			return false;
		PrivateChat other = (PrivateChat) o;
		return equals(ToUserId, other.ToUserId) && equals(Message, other.Message)
				&& equals(Font, other.Font);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Field hashes combine as (h1*37 + h2)*37 + h3, with 0 for a null field. For example,
			// ToUserId 5 with Message and Font null gives 5*37*37 = 6845, which is cached after
			// the first call.
			result = ToUserId != null ? ToUserId.hashCode() : 0;
			result = result * 37 + (Message != null ? Message.hashCode() : 0);
			result = result * 37 + (Font != null ? Font.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PrivateChat> {

		public Integer ToUserId;
		public ByteString Message;
		public FontStyleInfo Font;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message so it can be changed and rebuilt. A null
		 * message leaves every field null, so build() would then fail the required-field check.
		 */
		public Builder(PrivateChat message) {
			super(message);
			if (message == null)
				return;
			ToUserId = message.ToUserId;
			Message = message.Message;
			Font = message.Font;
		}

		public Builder ToUserId(Integer ToUserId) {
			this.ToUserId = ToUserId;
			return this;
		}

		public Builder Message(ByteString Message) {
			this.Message = Message;
			return this;
		}

		public Builder Font(FontStyleInfo Font) {
			this.Font = Font;
			return this;
		}

		@Override
		public PrivateChat build() {
			checkRequiredFields();
			return new PrivateChat(this);
		}
	}

}
