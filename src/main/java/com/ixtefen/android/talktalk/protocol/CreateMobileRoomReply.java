/*
 * Wraps the reply to a mobile room creation as an immutable Wire message holding a required
 * integer status and an optional channel id. The Builder collects both values, and build checks
 * that Status is set. The private constructor then copies the values and passes the builder to
 * setBuilder. equals and the cached hashCode compare both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreateMobileRoomReply extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_STATUS = 0;
	public static final Integer DEFAULT_CHANNELID = 0;

	@ProtoField(tag = 1, type = INT32, label = REQUIRED)
	public final Integer Status;

	/**
	 * Unlike the uint32 channel ids in the channel messages, this one is a signed int32.
	 */
	@ProtoField(tag = 2, type = INT32)
	public final Integer ChannelId;

	public CreateMobileRoomReply(Integer Status, Integer ChannelId) {
		this.Status = Status;
		this.ChannelId = ChannelId;
	}

	private CreateMobileRoomReply(Builder builder) {
		this(builder.Status, builder.ChannelId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CreateMobileRoomReply))
			return false;
		CreateMobileRoomReply other = (CreateMobileRoomReply) o;
		return equals(Status, other.Status)
				&& equals(ChannelId, other.ChannelId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: Status 0 and ChannelId 5 give 0, then 0*37+5=5. A result of 0, as when both
			// fields are 0 or null, is recomputed on each call because 0 means not cached.
			result = Status != null ? Status.hashCode() : 0;
			result = result * 37
					+ (ChannelId != null ? ChannelId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<CreateMobileRoomReply> {

		public Integer Status;
		public Integer ChannelId;

		public Builder() {
			super();
		}

		public Builder(CreateMobileRoomReply message) {
			super(message);
			if (message == null)
				return;
			this.Status = message.Status;
			this.ChannelId = message.ChannelId;
		}

		public Builder Status(Integer Status) {
			this.Status = Status;
			return this;
		}

		public Builder ChannelId(Integer ChannelId) {
			this.ChannelId = ChannelId;
			return this;
		}

		@Override
		public CreateMobileRoomReply build() {
			// A builder without Status fails the REQUIRED check here, while ChannelId may remain
			// null.
			checkRequiredFields();
			return new CreateMobileRoomReply(this);
		}

	}
}
