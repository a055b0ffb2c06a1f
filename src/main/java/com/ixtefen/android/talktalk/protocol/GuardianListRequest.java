/*
 * Holds a request naming a channel and a sub-channel, both required uint32 ids. It is an immutable
 * Wire message, made by the public constructor or by its Builder, whose build() checks that both
 * ids are set before calling the private constructor. Equality compares both ids, and the hash is
 * cached after first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GuardianListRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNELID = 0;
	public static final Integer DEFAULT_SUBCHANNELID = 0;

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer ChannelId;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer SubChannelId;

	public GuardianListRequest(Integer ChannelId, Integer SubChannelId) {
		this.ChannelId = ChannelId;
		this.SubChannelId = SubChannelId;
	}

	private GuardianListRequest(Builder builder) {
		this(builder.ChannelId, builder.SubChannelId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof GuardianListRequest)) {
			return false;
		}
		GuardianListRequest o = (GuardianListRequest) object;
		return equals(ChannelId, o.ChannelId) && equals(SubChannelId, o.SubChannelId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ChannelId != null ? ChannelId.hashCode() : 0;
			// Example: ChannelId 5 and SubChannelId 3 give 5*37+3=188. A null id counts as 0.
			result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GuardianListRequest> {

		public Integer ChannelId;
		public Integer SubChannelId;

		public Builder() {
		}

		public Builder(GuardianListRequest message) {
			super(message);
			// A null message leaves both ids null, as the empty constructor does.
			if (message == null) {
				return;
			}
			this.ChannelId = message.ChannelId;
			this.SubChannelId = message.SubChannelId;
		}

		public Builder ChannelId(Integer ChannelId) {
			this.ChannelId = ChannelId;
			return this;
		}

		public Builder SubChannelId(Integer SubChannelId) {
			this.SubChannelId = SubChannelId;
			return this;
		}

		@Override
		public GuardianListRequest build() {
			// Throws if either id is still null, since both are required.
			checkRequiredFields();
			return new GuardianListRequest(this);
		}
	}

}
