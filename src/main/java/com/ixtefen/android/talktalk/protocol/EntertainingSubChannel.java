/*
 * Immutable Wire protobuf message describing one sub channel through nineteen fields, of which
 * only SubChannelId (tag 1) is required. Values go into Builder setters or straight into the
 * public constructor. Builder.build() first checks the required field, then passes every builder
 * field in tag order to that constructor. equals compares all nineteen fields and hashCode folds
 * them in the same order into a cached value, so adding a field means updating the constructor,
 * both builder constructors, equals and hashCode together.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Entertaining sub channel
 */
public final class EntertainingSubChannel extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Defaults follow the proto defaults: zero for numbers, false for VideoBroadcasting,
	 * ByteString.EMPTY for BYTES fields and "" for STRING fields. An unset field stays null in the
	 * message, so callers can use these constants in its place.
	 */
	public static final Integer DEFAULT_SUBCHANNELID = 0;
	public static final Integer DEFAULT_SINGERID = 0;
	public static final Integer DEFAULT_CCU = 0;
	public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;
	public static final Boolean DEFAULT_VIDEOBROADCASTING = false;
	public static final Long DEFAULT_AVATAR = 0L;
	public static final ByteString DEFAULT_SINGERUSERNAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_SINGERUSERNICKNAME = ByteString.EMPTY;
	public static final Long DEFAULT_SINGERALBUM = 0L;
	public static final Long DEFAULT_STREAMINGALBUM = 0L;
	public static final Integer DEFAULT_SCHEME = 0;
	public static final Integer DEFAULT_MAINCATEID = 0;
	public static final Integer DEFAULT_SUBCATEID = 0;
	public static final String DEFAULT_GAMESTREAMINGTITLE = "";
	public static final Long DEFAULT_GAMEAVATAR = 0L;
	public static final String DEFAULT_TENCENTROOMID = "";
	public static final String DEFAULT_TENCENTGROUPID = "";
	public static final Long DEFAULT_ROOMTYPE = 0L;
	public static final String DEFAULT_AVATARURL = "";

	/**
	 * This is the only REQUIRED field. Builder.build() fails while it is null, but the public
	 * constructor accepts null without any check.
	 */
	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer SubChannelId;

	/**
	 * Like tag 1, tags 2 and 3 are UINT32 held in an Integer, so values over 2147483647 read back
	 * as negative.
	 */
	@ProtoField(tag = 2, type = UINT32)
	public final Integer SingerId;

	@ProtoField(tag = 3, type = UINT32)
	public final Integer CCU;

	/**
	 * Title, SingerUserName and SingerUserNickName are BYTES rather than STRING, so they arrive as
	 * a raw ByteString with no text encoding applied, unlike the STRING fields at tags 14, 16, 17
	 * and 19, which Wire decodes as UTF-8.
	 */
	@ProtoField(tag = 4, type = BYTES)
	public final ByteString Title;

	/**
	 * A Boolean object, so null (field absent) stays distinct from false.
	 */
	@ProtoField(tag = 5, type = BOOL)
	public final Boolean VideoBroadcasting;

	/**
	 * UINT64 is held in a Long, so values above Long.MAX_VALUE read as negative; the same holds
	 * for tags 9, 10, 15 and 18.
	 */
	@ProtoField(tag = 6, type = UINT64)
	public final Long Avatar;

	@ProtoField(tag = 7, type = BYTES)
	public final ByteString SingerUserName;

	@ProtoField(tag = 8, type = BYTES)
	public final ByteString SingerUserNickName;

	@ProtoField(tag = 9, type = UINT64)
	public final Long SingerAlbum;

	@ProtoField(tag = 10, type = UINT64)
	public final Long StreamingAlbum;

	/**
	 * Scheme, MainCateId and SubCateId are signed INT32, unlike the UINT32 IDs, so negative values
	 * round-trip as they are.
	 */
	@ProtoField(tag = 11, type = INT32)
	public final Integer Scheme;

	@ProtoField(tag = 12, type = INT32)
	public final Integer MainCateId;

	@ProtoField(tag = 13, type = INT32)
	public final Integer SubCateId;

	@ProtoField(tag = 14, type = STRING)
	public final String GameStreamingTitle;

	@ProtoField(tag = 15, type = UINT64)
	public final Long GameAvatar;

	@ProtoField(tag = 16, type = STRING)
	public final String TencentRoomId;

	@ProtoField(tag = 17, type = STRING)
	public final String TencentGroupId;

	@ProtoField(tag = 18, type = UINT64)
	public final Long RoomType;

	@ProtoField(tag = 19, type = STRING)
	public final String AvatarUrl;

	/**
	 * Passes the builder fields to the public constructor in tag order, then setBuilder lets Wire
	 * attach builder state, such as unknown fields.
	 */
	private EntertainingSubChannel(EntertainingSubChannel.Builder builder) {
		this(builder.SubChannelId, builder.SingerId, builder.CCU, builder.Title, builder.VideoBroadcasting, builder.Avatar, builder.SingerUserName, builder.SingerUserNickName, builder.SingerAlbum, builder.StreamingAlbum, builder.Scheme, builder.MainCateId, builder.SubCateId, builder.GameStreamingTitle, builder.GameAvatar, builder.TencentRoomId, builder.TencentGroupId, builder.RoomType, builder.AvatarUrl);
		setBuilder(builder);
	}

	/**
	 * Stores each argument as given, with no null or range checks; argument order must match the
	 * tag order the private constructor uses.
	 */
	public EntertainingSubChannel(Integer SubChannelId, Integer SingerId, Integer CCU, ByteString Title, Boolean VideoBroadcasting, Long Avatar, ByteString SingerUserName, ByteString SingerUserNickName, Long SingerAlbum, Long StreamingAlbum, Integer Scheme, Integer MainCateId, Integer SubCateId, String GameStreamingTitle, Long GameAvatar, String TencentRoomId, String TencentGroupId, Long RoomType, String AvatarUrl) {
		this.SubChannelId = SubChannelId;
		this.SingerId = SingerId;
		this.CCU = CCU;
		this.Title = Title;
		this.VideoBroadcasting = VideoBroadcasting;
		this.Avatar = Avatar;
		this.SingerUserName = SingerUserName;
		this.SingerUserNickName = SingerUserNickName;
		this.SingerAlbum = SingerAlbum;
		this.StreamingAlbum = StreamingAlbum;
		this.Scheme = Scheme;
		this.MainCateId = MainCateId;
		this.SubCateId = SubCateId;
		this.GameStreamingTitle = GameStreamingTitle;
		this.GameAvatar = GameAvatar;
		this.TencentRoomId = TencentRoomId;
		this.TencentGroupId = TencentGroupId;
		this.RoomType = RoomType;
		this.AvatarUrl = AvatarUrl;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity returns true at once, and null or another type fails instanceof. Each field
		// goes through Wire's null-aware equals, so two nulls match, and ByteString fields compare
		// by content.
		if (obj == this) return true;
		if (!(obj instanceof EntertainingSubChannel)) return false;
		EntertainingSubChannel o = (EntertainingSubChannel) obj;
		return equals(SubChannelId, o.SubChannelId)
				&& equals(SingerId, o.SingerId)
				&& equals(CCU, o.CCU)
				&& equals(Title, o.Title)
				&& equals(VideoBroadcasting, o.VideoBroadcasting)
				&& equals(Avatar, o.Avatar)
				&& equals(SingerUserName, o.SingerUserName)
				&& equals(SingerUserNickName, o.SingerUserNickName)
				&& equals(SingerAlbum, o.SingerAlbum)
				&& equals(StreamingAlbum, o.StreamingAlbum)
				&& equals(Scheme, o.Scheme)
				&& equals(MainCateId, o.MainCateId)
				&& equals(SubCateId, o.SubCateId)
				&& equals(GameStreamingTitle, o.GameStreamingTitle)
				&& equals(GameAvatar, o.GameAvatar)
				&& equals(TencentRoomId, o.TencentRoomId)
				&& equals(TencentGroupId, o.TencentGroupId)
				&& equals(RoomType, o.RoomType)
				&& equals(AvatarUrl, o.AvatarUrl);
	}

	@Override
	public int hashCode() {
		// Computed once and kept in the inherited hashCode field, where 0 means not yet computed,
		// so a field set whose hash really is 0 is recomputed on every call. Each step multiplies
		// by 37 and adds the next field's hash, with null counting as 0: SubChannelId 2 gives 2,
		// SingerId 3 then gives 2*37+3 = 77, and each later field multiplies by 37 again, wrapping
		// on int overflow.
		int result = hashCode;
		if (result == 0) {
			result = SubChannelId != null ? SubChannelId.hashCode() : 0;
			result = result * 37 + (SingerId != null ? SingerId.hashCode() : 0);
			result = result * 37 + (CCU != null ? CCU.hashCode() : 0);
			result = result * 37 + (Title != null ? Title.hashCode() : 0);
			result = result * 37 + (VideoBroadcasting != null ? VideoBroadcasting.hashCode() : 0);
			result = result * 37 + (Avatar != null ? Avatar.hashCode() : 0);
			result = result * 37 + (SingerUserName != null ? SingerUserName.hashCode() : 0);
			result = result * 37 + (SingerUserNickName != null ? SingerUserNickName.hashCode() : 0);
			result = result * 37 + (SingerAlbum != null ? SingerAlbum.hashCode() : 0);
			result = result * 37 + (StreamingAlbum != null ? StreamingAlbum.hashCode() : 0);
			result = result * 37 + (Scheme != null ? Scheme.hashCode() : 0);
			result = result * 37 + (MainCateId != null ? MainCateId.hashCode() : 0);
			result = result * 37 + (SubCateId != null ? SubCateId.hashCode() : 0);
			result = result * 37 + (GameStreamingTitle != null ? GameStreamingTitle.hashCode() : 0);
			result = result * 37 + (GameAvatar != null ? GameAvatar.hashCode() : 0);
			result = result * 37 + (TencentRoomId != null ? TencentRoomId.hashCode() : 0);
			result = result * 37 + (TencentGroupId != null ? TencentGroupId.hashCode() : 0);
			result = result * 37 + (RoomType != null ? RoomType.hashCode() : 0);
			result = result * 37 + (AvatarUrl != null ? AvatarUrl.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable holder with one public field per message field. Setters return the builder for
	 * chaining and may be called in any order before build().
	 */
	public static final class Builder extends Message.Builder<EntertainingSubChannel> {

		public Integer SubChannelId;
		public Integer SingerId;
		public Integer CCU;
		public ByteString Title;
		public Boolean VideoBroadcasting;
		public Long Avatar;
		public ByteString SingerUserName;
		public ByteString SingerUserNickName;
		public Long SingerAlbum;
		public Long StreamingAlbum;
		public Integer Scheme;
		public Integer MainCateId;
		public Integer SubCateId;
		public String GameStreamingTitle;
		public Long GameAvatar;
		public String TencentRoomId;
		public String TencentGroupId;
		public Long RoomType;
		public String AvatarUrl;

		public Builder() {
		}

		/**
		 * Copies every field from an existing message so it can be changed and rebuilt; a null
		 * message leaves every field null.
		 */
		public Builder(EntertainingSubChannel message) {
			super(message);
			if (message == null) return;
			this.SubChannelId = message.SubChannelId;
			this.SingerId = message.SingerId;
			this.CCU = message.CCU;
			this.Title = message.Title;
			this.VideoBroadcasting = message.VideoBroadcasting;
			this.Avatar = message.Avatar;
			this.SingerUserName = message.SingerUserName;
			this.SingerUserNickName = message.SingerUserNickName;
			this.SingerAlbum = message.SingerAlbum;
			this.StreamingAlbum = message.StreamingAlbum;
			this.Scheme = message.Scheme;
			this.MainCateId = message.MainCateId;
			this.SubCateId = message.SubCateId;
			this.GameStreamingTitle = message.GameStreamingTitle;
			this.GameAvatar = message.GameAvatar;
			this.TencentRoomId = message.TencentRoomId;
			this.TencentGroupId = message.TencentGroupId;
			this.RoomType = message.RoomType;
			this.AvatarUrl = message.AvatarUrl;
		}

		public EntertainingSubChannel.Builder SubChannelId(Integer SubChannelId) {
			this.SubChannelId = SubChannelId;
			return this;
		}

		public EntertainingSubChannel.Builder SingerId(Integer SingerId) {
			this.SingerId = SingerId;
			return this;
		}

		public EntertainingSubChannel.Builder CCU(Integer CCU) {
			this.CCU = CCU;
			return this;
		}

		public EntertainingSubChannel.Builder Title(ByteString Title) {
			this.Title = Title;
			return this;
		}

		public EntertainingSubChannel.Builder VideoBroadcasting(Boolean VideoBroadcasting) {
			this.VideoBroadcasting = VideoBroadcasting;
			return this;
		}

		public EntertainingSubChannel.Builder Avatar(Long Avatar) {
			this.Avatar = Avatar;
			return this;
		}

		public EntertainingSubChannel.Builder SingerUserName(ByteString SingerUserName) {
			this.SingerUserName = SingerUserName;
			return this;
		}

		public EntertainingSubChannel.Builder SingerUserNickName(ByteString SingerUserNickName) {
			this.SingerUserNickName = SingerUserNickName;
			return this;
		}

		public EntertainingSubChannel.Builder SingerAlbum(Long SingerAlbum) {
			this.SingerAlbum = SingerAlbum;
			return this;
		}

		public EntertainingSubChannel.Builder StreamingAlbum(Long StreamingAlbum) {
			this.StreamingAlbum = StreamingAlbum;
			return this;
		}

		public EntertainingSubChannel.Builder Scheme(Integer Scheme) {
			this.Scheme = Scheme;
			return this;
		}

		public EntertainingSubChannel.Builder MainCateId(Integer MainCateId) {
			this.MainCateId = MainCateId;
			return this;
		}

		public EntertainingSubChannel.Builder SubCateId(Integer SubCateId) {
			this.SubCateId = SubCateId;
			return this;
		}

		public EntertainingSubChannel.Builder GameStreamingTitle(String GameStreamingTitle) {
			this.GameStreamingTitle = GameStreamingTitle;
			return this;
		}

		public EntertainingSubChannel.Builder GameAvatar(Long GameAvatar) {
			this.GameAvatar = GameAvatar;
			return this;
		}

		public EntertainingSubChannel.Builder TencentRoomId(String TencentRoomId) {
			this.TencentRoomId = TencentRoomId;
			return this;
		}

		public EntertainingSubChannel.Builder TencentGroupId(String TencentGroupId) {
			this.TencentGroupId = TencentGroupId;
			return this;
		}

		public EntertainingSubChannel.Builder RoomType(Long RoomType) {
			this.RoomType = RoomType;
			return this;
		}

		public EntertainingSubChannel.Builder AvatarUrl(String AvatarUrl) {
			this.AvatarUrl = AvatarUrl;
			return this;
		}

		/**
		 * checkRequiredFields runs first, so a missing SubChannelId fails here instead of yielding
		 * a message whose required field is null.
		 */
		@Override
		public EntertainingSubChannel build() {
			checkRequiredFields();
			return new EntertainingSubChannel(this);
		}
	}

}
