/*
 * Holds video codec settings for a Wire message: width, height, a codec number, bitrate and frame
 * rate, all optional signed 32-bit fields. Fields are final. Builder gathers values through
 * chainable setters, and build() passes them to a private constructor with no required-field
 * check. Unset fields stay null instead of taking the zero defaults.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class VideoCodec extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_WIDTH = 0;

	public static final Integer DEFAULT_HEIGHT = 0;

	public static final Integer DEFAULT_CODEC = 0;

	public static final Integer DEFAULT_BITRATE = 0;

	public static final Integer DEFAULT_FRAMERATE = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer Width;

	@ProtoField(tag = 2, type = INT32)
	public final Integer Height;

	/**
	 * A plain int with no enum behind it, so any value is accepted here.
	 */
	@ProtoField(tag = 3, type = INT32)
	public final Integer Codec;

	@ProtoField(tag = 4, type = INT32)
	public final Integer Bitrate;

	@ProtoField(tag = 5, type = INT32)
	public final Integer FrameRate;

	public VideoCodec(Integer Width, Integer Height, Integer Codec, Integer Bitrate, Integer FrameRate) {
		this.Width = Width;
		this.Height = Height;
		this.Codec = Codec;
		this.Bitrate = Bitrate;
		this.FrameRate = FrameRate;
	}

	private VideoCodec(Builder builder) {
		// All five fields are Integers, so a misordered argument list would compile and silently
		// swap values such as Width and Height.
		this(builder.Width, builder.Height, builder.Codec, builder.Bitrate, builder.FrameRate);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VideoCodec))
			return false;
		VideoCodec o1 = (VideoCodec) o;
		return equals(Width, o1.Width) && equals(Height, o1.Height) && equals(Codec, o1.Codec) && equals(Bitrate, o1.Bitrate) && equals(FrameRate, o1.FrameRate);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Worked example: Width 640 and Height 480 with the rest null give 640*37+480 =
			// 24,160, and the three remaining steps multiply by 37 each to reach 1,223,776,480;
			// larger inputs wrap around in int arithmetic.
			result = Width != null ? Width.hashCode() : 0;
			result = result * 37 + (Height != null ? Height.hashCode() : 0);
			result = result * 37 + (Codec != null ? Codec.hashCode() : 0);
			result = result * 37 + (Bitrate != null ? Bitrate.hashCode() : 0);
			result = result * 37 + (FrameRate != null ? FrameRate.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VideoCodec> {

		public Integer Width;
		public Integer Height;
		public Integer Codec;
		public Integer Bitrate;
		public Integer FrameRate;

		public Builder() {
		}

		public Builder(VideoCodec message) {
			super(message);
			if (message == null)
				return;
			// Copies every field from the given message, so calling build() without changes yields
			// a VideoCodec equal to it.
			this.Width = message.Width;
			this.Height = message.Height;
			this.Codec = message.Codec;
			this.Bitrate = message.Bitrate;
			this.FrameRate = message.FrameRate;
		}

		public Builder Width(Integer Width) {
			this.Width = Width;
			return this;
		}

		public Builder Height(Integer Height) {
			this.Height = Height;
			return this;
		}

		public Builder Codec(Integer Codec) {
			this.Codec = Codec;
			return this;
		}

		public Builder Bitrate(Integer Bitrate) {
			this.Bitrate = Bitrate;
			return this;
		}

		public Builder FrameRate(Integer FrameRate) {
			this.FrameRate = FrameRate;
			return this;
		}

		@Override
		public VideoCodec build() {
			return new VideoCodec(this);
		}
	}
}
