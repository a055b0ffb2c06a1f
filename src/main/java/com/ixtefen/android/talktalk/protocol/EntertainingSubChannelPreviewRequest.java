/*
 * Immutable Wire protobuf message holding a RequestId (tag 1) and a repeated list of nested
 * SubChannelList messages (tag 2). Each SubChannelList pairs a required ChannelId with a repeated
 * list of sub channel IDs. Both levels are built through their own Builder, and of the two build()
 * methods only SubChannelList's checks required fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Entertaining sub channel preview request
 */
public final class EntertainingSubChannelPreviewRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_REQUESTID = 0;
	public static final List<SubChannelList> DEFAULT_SUBCHANNELLISTS = Collections.emptyList();

	@ProtoField(tag = 1, type = UINT32)
	public final Integer RequestId;

	/**
	 * Here RequestId is tag 1 and the list is tag 2, the reverse of the other preview messages;
	 * the tags, not the Java field order, decide the encoding.
	 */
	@ProtoField(tag = 2, messageType = SubChannelList.class, label = REPEATED)
	public final List<SubChannelList> SubChannelLists;

	private EntertainingSubChannelPreviewRequest(EntertainingSubChannelPreviewRequest.Builder builder) {
		this(builder.RequestId, builder.SubChannelLists);
		setBuilder(builder);
	}

	public EntertainingSubChannelPreviewRequest(Integer RequestId, List<SubChannelList> SubChannelLists) {
		this.RequestId = RequestId;
		this.SubChannelLists = immutableCopyOf(SubChannelLists);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof EntertainingSubChannelPreviewRequest)) return false;
		EntertainingSubChannelPreviewRequest o = (EntertainingSubChannelPreviewRequest) obj;
		return equals(RequestId, o.RequestId)
				&& equals(SubChannelLists, o.SubChannelLists);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list counts as 1 in second position. Example: RequestId 4 with an empty list
			// (hash 1) gives 4*37+1 = 149.
			result = RequestId != null ? RequestId.hashCode() : 0;
			result = result * 37 + (SubChannelLists != null ? SubChannelLists.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	/**
	 * One ChannelId paired with the sub channel IDs grouped under it; the ID list may be empty.
	 */
	public static final class SubChannelList extends Message {

		private static final long serialVersionUID = 0L;

		public static final Integer DEFAULT_CHANNELID = 0;
		public static final List<Integer> DEFAULT_SUBCHANNELID = Collections.emptyList();

		@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
		public final Integer ChannelId;

		@ProtoField(tag = 2, type = UINT32, label = REPEATED)
		public final List<Integer> SubChannelId;

		private SubChannelList(SubChannelList.Builder builder) {
			this(builder.ChannelId, builder.SubChannelId);
			setBuilder(builder);
		}

		/**
		 * Like the outer constructor, this does not check that ChannelId is set; only the builder
		 * path enforces it.
		 */
		public SubChannelList(Integer ChannelId, List<Integer> SubChannelId) {
			this.ChannelId = ChannelId;
			this.SubChannelId = immutableCopyOf(SubChannelId);
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (!(obj instanceof SubChannelList)) return false;
			SubChannelList o = (SubChannelList) obj;
			return equals(ChannelId, o.ChannelId)
					&& equals(SubChannelId, o.SubChannelId);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				// Example: ChannelId 3 with no sub channel IDs gives 3*37+1 = 112.
				result = ChannelId != null ? ChannelId.hashCode() : 0;
				result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 1);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<SubChannelList> {

			public Integer ChannelId;
			public List<Integer> SubChannelId;

			public Builder() {
			}

			public Builder(SubChannelList message) {
				super(message);
				if (message == null) return;
				this.ChannelId = message.ChannelId;
				this.SubChannelId = copyOf(message.SubChannelId);
			}

			public SubChannelList.Builder ChannelId(Integer ChannelId) {
				this.ChannelId = ChannelId;
				return this;
			}

			/**
			 * Lists with null elements are rejected, because a repeated uint32 field has no
			 * encoding for null.
			 */
			public SubChannelList.Builder SubChannelId(List<Integer> SubChannelId) {
				this.SubChannelId = checkForNulls(SubChannelId);
				return this;
			}

			/**
			 * checkRequiredFields fails when ChannelId is null, so every SubChannelList from this
			 * builder carries a channel.
			 */
			@Override
			public EntertainingSubChannelPreviewRequest.SubChannelList build() {
				checkRequiredFields();
				return new EntertainingSubChannelPreviewRequest.SubChannelList(this);
			}
		}

	}

	public static final class Builder extends Message.Builder<EntertainingSubChannelPreviewRequest> {

		public Integer RequestId;
		public List<SubChannelList> SubChannelLists;

		public Builder() {
		}

		/**
		 * copyOf gives the builder its own list, so later setter calls here leave the source
		 * message unchanged.
		 */
		public Builder(EntertainingSubChannelPreviewRequest message) {
			super(message);
			if (message == null) return;
			this.RequestId = message.RequestId;
			this.SubChannelLists = copyOf(message.SubChannelLists);
		}

		public EntertainingSubChannelPreviewRequest.Builder RequestId(Integer RequestId) {
			this.RequestId = RequestId;
			return this;
		}

		public EntertainingSubChannelPreviewRequest.Builder SubChannelLists(List<SubChannelList> SubChannelLists) {
			this.SubChannelLists = checkForNulls(SubChannelLists);
			return this;
		}

		/**
		 * This level has no required field, so there is no checkRequiredFields call; nested
		 * entries are checked only if they came from their own builder.
		 */
		@Override
		public EntertainingSubChannelPreviewRequest build() {
			return new EntertainingSubChannelPreviewRequest(this);
		}
	}

}
