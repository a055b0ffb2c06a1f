/*
 * Describes a voice codec choice for a Wire message: a required unsigned Index and an optional
 * packet size in milliseconds. Builder.build enforces that Index is set, while the public
 * constructor accepts null for both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class VoiceCodec extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_INDEX = 0;

	/**
	 * The 40 ms default is not applied when PacketSizeMs is unset; the field stays null.
	 */
	public static final Integer DEFAULT_PACKETSIZEMS = 40;

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer Index;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer PacketSizeMs;

	public VoiceCodec(Integer Index, Integer PacketSizeMs) {
		this.Index = Index;
		this.PacketSizeMs = PacketSizeMs;
	}

	private VoiceCodec(Builder builder) {
		this(builder.Index, builder.PacketSizeMs);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VoiceCodec))
			return false;
		VoiceCodec o1 = (VoiceCodec) o;
		return equals(Index, o1.Index) && equals(PacketSizeMs, o1.PacketSizeMs);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: Index 1 with PacketSizeMs 40 hashes to 1*37+40 = 77, and that value is then
			// cached.
			result = Index != null ? Index.hashCode() : 0;
			result = result * 37 + (PacketSizeMs != null ? PacketSizeMs.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoiceCodec> {

		public Integer Index;
		public Integer PacketSizeMs;

		public Builder() {
		}

		public Builder(VoiceCodec message) {
			super(message);
			if (message == null)
				return;
			this.Index = message.Index;
			this.PacketSizeMs = message.PacketSizeMs;
		}

		public Builder Index(Integer Index) {
			this.Index = Index;
			return this;
		}

		public Builder PacketSizeMs(Integer PacketSizeMs) {
			this.PacketSizeMs = PacketSizeMs;
			return this;
		}

		@Override
		public VoiceCodec build() {
			// Fails here if Index is null, while PacketSizeMs may stay unset.
			checkRequiredFields();
			return new VoiceCodec(this);
		}
	}
}
