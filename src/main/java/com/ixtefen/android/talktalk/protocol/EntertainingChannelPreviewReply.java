/*
 * Immutable protobuf message for the Wire library that pairs a repeated list of
 * EntertainingChannel messages (tag 1) with a uint32 RequestId (tag 2). Instances come from the
 * public constructor or from Builder, whose build() goes through the private constructor; equals
 * and hashCode both use the same two fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Entertaining channel preview reply
 */
public final class EntertainingChannelPreviewReply extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<EntertainingChannel> DEFAULT_CHANNELS = Collections.emptyList();
	public static final Integer DEFAULT_REQUESTID = 0;

	/**
	 * Tag numbers, not Java field order, are what goes on the wire, so changing 1 or 2 breaks
	 * decoding against peers that use the current schema.
	 */
	@ProtoField(label = REPEATED, messageType = EntertainingChannel.class, tag = 1)
	public final List<EntertainingChannel> Channels;

	/**
	 * UINT32 is held in a Java Integer, so values above 2147483647 read back as negative numbers.
	 */
	@ProtoField(tag = 2, type = UINT32)
	public final Integer RequestId;

	/**
	 * Passes the builder's fields to the public constructor, then setBuilder lets Wire attach
	 * state held by the builder, such as unknown fields.
	 */
	private EntertainingChannelPreviewReply(EntertainingChannelPreviewReply.Builder builder) {
		this(builder.Channels, builder.RequestId);
		setBuilder(builder);
	}

	public EntertainingChannelPreviewReply(List<EntertainingChannel> Channels, Integer RequestId) {
		this.Channels = immutableCopyOf(Channels);
		this.RequestId = RequestId;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof EntertainingChannelPreviewReply)) return false;
		EntertainingChannelPreviewReply o = (EntertainingChannelPreviewReply) obj;
		return equals(Channels, o.Channels)
				&& equals(RequestId, o.RequestId);
	}

	@Override
	public int hashCode() {
		// The result is cached in the inherited hashCode field, and 0 means not yet computed. A
		// null list counts as 1. Example: empty Channels (list hash 1) and RequestId 5 give 1*37+5
		// = 42.
		int result = hashCode;
		if (result == 0) {
			result = Channels != null ? Channels.hashCode() : 1;
			result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<EntertainingChannelPreviewReply> {

		public List<EntertainingChannel> Channels;
		public Integer RequestId;

		public Builder() {
		}

		public Builder(EntertainingChannelPreviewReply message) {
			super(message);
			if (message == null) return;
			this.Channels = copyOf(message.Channels);
			this.RequestId = message.RequestId;
		}

		public EntertainingChannelPreviewReply.Builder Channels(List<EntertainingChannel> Channels) {
			this.Channels = checkForNulls(Channels);
			return this;
		}

		public EntertainingChannelPreviewReply.Builder RequestId(Integer RequestId) {
			this.RequestId = RequestId;
			return this;
		}

		@Override
		public EntertainingChannelPreviewReply build() {
			return new EntertainingChannelPreviewReply(this);
		}
	}

}
