/*
 * Holds one public chat message as an immutable Wire protobuf message: the body as raw bytes,
 * optional font information, and an optional message length. Builder collects the fields. build()
 * rejects it unless Message is set, then passes it to the private constructor, which copies its
 * values and calls setBuilder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * / Public chat message.
 */
public final class PublicChat extends Message {

	private static final long serialVersionUID = 0L;

	public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
	/**
	 * MessageLen has its own default and is never computed from Message. The constructor stores
	 * whatever is passed, so the length and the byte count of Message can disagree.
	 */
	public static final Integer DEFAULT_MESSAGELEN = 0;

	/**
	 * / Message to be sent to target.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
	public final ByteString Message;

	/**
	 * / Information about user's chat font.
	 */
	@ProtoField(tag = 2)
	public final FontStyleInfo Font;

	/**
	 * / Message length.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer MessageLen;

	public PublicChat(ByteString Message, FontStyleInfo Font, Integer MessageLen) {
		this.Message = Message;
		this.Font = Font;
		this.MessageLen = MessageLen;
	}

	private PublicChat(Builder builder) {
		this(builder.Message, builder.Font, builder.MessageLen);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PublicChat))
			return false;
		PublicChat other = (PublicChat) o;
		return equals(Message, other.Message) && equals(Font, other.Font)
				&& equals(MessageLen, other.MessageLen);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Field order fixes the result: Message, then Font, then MessageLen, each multiplied
			// by 37 before the next is added. Swapping two field values generally changes the
			// hash.
			result = Message != null ? Message.hashCode() : 0;
			result = result * 37 + (Font != null ? Font.hashCode() : 0);
			result = result * 37 + (MessageLen != null ? MessageLen.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PublicChat> {

		public ByteString Message;
		public FontStyleInfo Font;
		public Integer MessageLen;

		public Builder() {
		}

		public Builder(PublicChat message) {
			super(message);
			if (message == null)
				return;
			Message = message.Message;
			Font = message.Font;
			MessageLen = message.MessageLen;
		}

		public Builder Message(ByteString Message) {
			this.Message = Message;
			return this;
		}

		public Builder Font(FontStyleInfo Font) {
			this.Font = Font;
			return this;
		}

		/**
		 * The field is UINT32 on the wire but a signed Integer here, so a length of 2^31 or more
		 * reads back as a negative number.
		 */
		public Builder MessageLen(Integer MessageLen) {
			this.MessageLen = MessageLen;
			return this;
		}

		@Override
		public PublicChat build() {
			checkRequiredFields();
			return new PublicChat(this);
		}
	}

}
