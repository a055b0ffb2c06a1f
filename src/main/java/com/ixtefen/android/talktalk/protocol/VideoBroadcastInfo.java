/*
 * Describes one video broadcast in a Wire message: a user id, audio/video sync info, a broadcast
 * type, codec settings, orientation as an inverted flag and a rotation in degrees, and three
 * Tencent strings for room, group and data. All nine fields are optional, so the constructor and
 * Builder.build accept any mix of nulls. Builder mirrors each field with a chainable setter, and
 * build() hands the builder to a private constructor that copies every field in declaration order.
 * VideoBroadcastState holds these entries as a repeated list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class VideoBroadcastInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * None of these DEFAULT_ constants is applied in this class; a field left unset stays null, so
	 * code that needs a value must fall back to the constant itself.
	 */
	public static final Integer DEFAULT_USERID = 0;

	public static final VideoBroadCastType DEFAULT_TYPE = VideoBroadCastType.VIDEO_TYPE_UNKNOWN;

	public static final Boolean DEFAULT_INVERTED = false;

	public static final Integer DEFAULT_ROTATIONDEGREE = 0;

	public static final String DEFAULT_TENCENTROOMID = "";

	public static final String DEFAULT_TENCENTGROUPID = "";

	public static final String DEFAULT_TENCENTDATA = "";

	@ProtoField(tag = 1, type = INT32)
	public final Integer UserId;

	/**
	 * SyncInfo and, at tag 4, CodecInfo are nested messages, so Wire takes their type from the
	 * declared field class.
	 */
	@ProtoField(tag = 2)
	public final AudioVideoSyncInfo SyncInfo;

	@ProtoField(tag = 3, type = ENUM)
	public final VideoBroadCastType Type;

	@ProtoField(tag = 4)
	public final VideoCodec CodecInfo;

	@ProtoField(tag = 5, type = BOOL)
	public final Boolean Inverted;

	/**
	 * Unsigned on the wire but held in a signed Integer; nothing here limits it to a range of
	 * degrees.
	 */
	@ProtoField(tag = 6, type = UINT32)
	public final Integer RotationDegree;

	@ProtoField(tag = 7, type = STRING)
	public final String TencentRoomId;

	@ProtoField(tag = 8, type = STRING)
	public final String TencentGroupId;

	@ProtoField(tag = 9, type = STRING)
	public final String TencentData;

	public VideoBroadcastInfo(Integer UserId, AudioVideoSyncInfo SyncInfo, VideoBroadCastType Type, VideoCodec CodecInfo, Boolean Inverted, Integer RotationDegree, String TencentRoomId, String TencentGroupId, String TencentData) {
		this.UserId = UserId;
		this.SyncInfo = SyncInfo;
		this.Type = Type;
		this.CodecInfo = CodecInfo;
		this.Inverted = Inverted;
		this.RotationDegree = RotationDegree;
		this.TencentRoomId = TencentRoomId;
		this.TencentGroupId = TencentGroupId;
		this.TencentData = TencentData;
	}

	private VideoBroadcastInfo(Builder builder) {
		// Arguments must follow the public constructor's parameter order; swapping two arguments
		// of the same type, such as the Tencent strings, would compile and silently mix the
		// fields.
		this(builder.UserId, builder.SyncInfo, builder.Type, builder.CodecInfo, builder.Inverted, builder.RotationDegree, builder.TencentRoomId, builder.TencentGroupId, builder.TencentData);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VideoBroadcastInfo))
			return false;
		VideoBroadcastInfo o1 = (VideoBroadcastInfo) o;
		// Uses the null-safe Message.equals helper for each of the nine fields and stops at the
		// first difference; only these declared fields take part.
		return equals(UserId, o1.UserId) && equals(SyncInfo, o1.SyncInfo) && equals(Type, o1.Type) && equals(CodecInfo, o1.CodecInfo) && equals(Inverted, o1.Inverted) && equals(RotationDegree, o1.RotationDegree) && equals(TencentRoomId, o1.TencentRoomId) && equals(TencentGroupId, o1.TencentGroupId) && equals(TencentData, o1.TencentData);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies by 37 and adds the next field's hash in declaration order. With
			// only RotationDegree = 90 set, the result is 90 at that step and then 90*37^3 =
			// 4,558,770 after the three string fields add 0 each. Inverted adds 1231 for true and
			// 1237 for false via Boolean.hashCode, and sums that exceed int range wrap around.
			result = UserId != null ? UserId.hashCode() : 0;
			result = result * 37 + (SyncInfo != null ? SyncInfo.hashCode() : 0);
			result = result * 37 + (Type != null ? Type.hashCode() : 0);
			result = result * 37 + (CodecInfo != null ? CodecInfo.hashCode() : 0);
			result = result * 37 + (Inverted != null ? Inverted.hashCode() : 0);
			result = result * 37 + (RotationDegree != null ? RotationDegree.hashCode() : 0);
			result = result * 37 + (TencentRoomId != null ? TencentRoomId.hashCode() : 0);
			result = result * 37 + (TencentGroupId != null ? TencentGroupId.hashCode() : 0);
			result = result * 37 + (TencentData != null ? TencentData.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VideoBroadcastInfo> {

		public Integer UserId;
		public AudioVideoSyncInfo SyncInfo;
		public VideoBroadCastType Type;
		public VideoCodec CodecInfo;
		public Boolean Inverted;
		public Integer RotationDegree;
		public String TencentRoomId;
		public String TencentGroupId;
		public String TencentData;

		public Builder() {
		}

		public Builder(VideoBroadcastInfo message) {
			super(message);
			if (message == null)
				return;
			// Plain reference assignment, so the nested SyncInfo and CodecInfo messages are shared
			// with the source message, not copied.
			this.UserId = message.UserId;
			this.SyncInfo = message.SyncInfo;
			this.Type = message.Type;
			this.CodecInfo = message.CodecInfo;
			this.Inverted = message.Inverted;
			this.RotationDegree = message.RotationDegree;
			this.TencentRoomId = message.TencentRoomId;
			this.TencentGroupId = message.TencentGroupId;
			this.TencentData = message.TencentData;
		}

		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}

		public Builder SyncInfo(AudioVideoSyncInfo SyncInfo) {
			this.SyncInfo = SyncInfo;
			return this;
		}

		public Builder Type(VideoBroadCastType Type) {
			this.Type = Type;
			return this;
		}

		public Builder CodecInfo(VideoCodec CodecInfo) {
			this.CodecInfo = CodecInfo;
			return this;
		}

		public Builder Inverted(Boolean Inverted) {
			this.Inverted = Inverted;
			return this;
		}

		public Builder RotationDegree(Integer RotationDegree) {
			this.RotationDegree = RotationDegree;
			return this;
		}

		public Builder TencentRoomId(String TencentRoomId) {
			this.TencentRoomId = TencentRoomId;
			return this;
		}

		public Builder TencentGroupId(String TencentGroupId) {
			this.TencentGroupId = TencentGroupId;
			return this;
		}

		public Builder TencentData(String TencentData) {
			this.TencentData = TencentData;
			return this;
		}

		@Override
		public VideoBroadcastInfo build() {
			// There is no checkRequiredFields call, since no field is labelled REQUIRED.
			return new VideoBroadcastInfo(this);
		}
	}
}
