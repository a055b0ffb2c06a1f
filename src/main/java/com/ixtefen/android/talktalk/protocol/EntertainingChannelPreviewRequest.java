/*
 * Immutable Wire protobuf message holding a repeated uint32 list of channel IDs (tag 1) and a
 * uint32 RequestId (tag 2). It is built like EntertainingChannelPreviewReply, directly or through
 * Builder, and it has field-by-field equals and a cached hashCode over the same two fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Entertaining channel preview request
 */
public final class EntertainingChannelPreviewRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Integer> DEFAULT_CHANNELIDLIST = Collections.emptyList();
	public static final Integer DEFAULT_REQUESTID = 0;

	/**
	 * Each ID is encoded as uint32 but held in an Integer, so IDs above 2147483647 appear negative
	 * on the Java side.
	 */
	@ProtoField(tag = 1, type = UINT32, label = REPEATED)
	public final List<Integer> ChannelIdList;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer RequestId;

	/**
	 * Hands the builder's fields to the public constructor in declared order, then setBuilder lets
	 * Wire attach builder state, such as unknown fields, to the message.
	 */
	private EntertainingChannelPreviewRequest(EntertainingChannelPreviewRequest.Builder builder) {
		this(builder.ChannelIdList, builder.RequestId);
		setBuilder(builder);
	}

	public EntertainingChannelPreviewRequest(List<Integer> ChannelIdList, Integer RequestId) {
		this.ChannelIdList = immutableCopyOf(ChannelIdList);
		this.RequestId = RequestId;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof EntertainingChannelPreviewRequest)) return false;
		EntertainingChannelPreviewRequest o = (EntertainingChannelPreviewRequest) obj;
		return equals(ChannelIdList, o.ChannelIdList)
				&& equals(RequestId, o.RequestId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list counts as 1, and the cached value is reused while it is nonzero.
			// Example: ChannelIdList [7] has list hash 31*1+7 = 38, and RequestId 2 then gives
			// 38*37+2 = 1408.
			result = ChannelIdList != null ? ChannelIdList.hashCode() : 1;
			result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<EntertainingChannelPreviewRequest> {

		public List<Integer> ChannelIdList;
		public Integer RequestId;

		public Builder() {
		}

		public Builder(EntertainingChannelPreviewRequest message) {
			super(message);
			if (message == null) return;
			this.ChannelIdList = copyOf(message.ChannelIdList);
			this.RequestId = message.RequestId;
		}

		/**
		 * Null elements are rejected here, because a repeated uint32 field has no encoding for
		 * null.
		 */
		public EntertainingChannelPreviewRequest.Builder ChannelIdList(List<Integer> ChannelIdList) {
			this.ChannelIdList = checkForNulls(ChannelIdList);
			return this;
		}

		public EntertainingChannelPreviewRequest.Builder RequestId(Integer RequestId) {
			this.RequestId = RequestId;
			return this;
		}

		@Override
		public EntertainingChannelPreviewRequest build() {
			return new EntertainingChannelPreviewRequest(this);
		}
	}

}
