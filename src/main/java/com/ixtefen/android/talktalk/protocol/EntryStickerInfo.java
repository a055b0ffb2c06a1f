/*
 * Immutable Wire protobuf message holding an optional unsigned 64-bit id and an optional string.
 * It can be made directly or through the nested Builder, whose build() passes its two fields to
 * the public constructor and then calls setBuilder. Neither field is required, so build() runs no
 * required-field check and either field may come out null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EntryStickerInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_PICTUREID = 0L;
	public static final String DEFAULT_MESSAGE = "";

	/**
	 * UINT64 is held in a signed Long, so an id above Long.MAX_VALUE reads as a negative number.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long PictureId;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String Message;

	/**
	 * The DEFAULT_ constants are not substituted here; a field passed as null stays null.
	 */
	public EntryStickerInfo(Long pictureId, String message) {
		this.PictureId = pictureId;
		this.Message = message;
	}

	private EntryStickerInfo(Builder builder) {
		this(builder.PictureId, builder.Message);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof EntryStickerInfo))
			return false;
		EntryStickerInfo o = (EntryStickerInfo) other;
		return equals(PictureId, o.PictureId) && equals(Message, o.Message);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// The hash is cached in the base class's hashCode field, and zero means not yet
			// computed. For example, PictureId 5 with a null Message gives 5*37 = 185 once, while
			// an all-null message hashes to 0 and is recomputed on every call.
			hash = PictureId != null ? PictureId.hashCode() : 0;
			hash = hash * 37 + (Message != null ? Message.hashCode() : 0);

			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<EntryStickerInfo> {

		public Long PictureId;

		public String Message;

		public Builder() {
		}

		public Builder(EntryStickerInfo message) {
			super(message);
			if (message == null)
				return;
			this.PictureId = message.PictureId;
			this.Message = message.Message;
		}

		public Builder PictureId(Long PictureId) {
			this.PictureId = PictureId;
			return this;
		}

		public Builder Message(String Message) {
			this.Message = Message;
			return this;
		}

		@Override
		public EntryStickerInfo build() {
			return new EntryStickerInfo(this);
		}
	}

}
