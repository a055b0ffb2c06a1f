/*
 * Holds a repeated list of MetaInfo entries under tag 1, where each entry pairs a required
 * MetaType string with required raw Content bytes. The outer message has no required field, so its
 * build() constructs directly, while MetaInfo.build() checks both fields first. The outer
 * constructor stores Media through immutableCopyOf, and the outer Builder runs incoming lists
 * through checkForNulls. Both classes cache their hash in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import java.util.Collections;
import java.util.List;

public final class MetaInfoList extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<MetaInfo> DEFAULT_MEDIA = Collections.emptyList();

	@ProtoField(label = Label.REPEATED, messageType = MetaInfo.class, tag = 1)
	public final List<MetaInfo> Media;

	private MetaInfoList(Builder builder) {
		this(builder.Media);
		setBuilder(builder);
	}

	public MetaInfoList(List<MetaInfo> Media) {
		// Stores the list through immutableCopyOf rather than keeping the caller's reference.
		this.Media = immutableCopyOf(Media);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MetaInfoList))
			return false;
		MetaInfoList o = (MetaInfoList) other;
		return equals(Media, o.Media);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null Media hashes to 1. An empty list also hashes to 1 under the List contract, so
			// null and empty Media give the same cached value.
			result = Media != null ? Media.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MetaInfoList> {

		public List<MetaInfo> Media;

		public Builder() {
		}

		public Builder(MetaInfoList message) {
			super(message);
			if (message == null)
				return;
			// The list goes through copyOf rather than sharing the message's list reference.
			Media = copyOf(message.Media);
		}

		public Builder Media(List<MetaInfo> Media) {
			// checkForNulls checks the list when it is set, before build() is ever called.
			this.Media = checkForNulls(Media);
			return this;
		}

		@Override
		public MetaInfoList build() {
			return new MetaInfoList(this);
		}
	}

	public static final class MetaInfo extends Message {

		private static final long serialVersionUID = 0L;

		public static final String DEFAULT_METATYPE = "";
		/**
		 * Both fields are required and build() refuses a null for either, so these defaults are
		 * never substituted here.
		 */
		public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

		@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
		public final String MetaType;

		@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
		public final ByteString Content;

		private MetaInfo(Builder builder) {
			this(builder.MetaType, builder.Content);
			setBuilder(builder);
		}

		public MetaInfo(String MetaType, ByteString Content) {
			this.MetaType = MetaType;
			this.Content = Content;
		}

		@Override
		public boolean equals(Object other) {
			if (other == this)
				return true;
			if (!(other instanceof MetaInfo))
				return false;
			MetaInfo o = (MetaInfo) other;
			return equals(MetaType, o.MetaType) && equals(Content, o.Content);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = MetaType != null ? MetaType.hashCode() : 0;
				// Example: with Content null, the result is MetaType.hashCode() * 37.
				result = result * 37 + (Content != null ? Content.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<MetaInfo> {

			public String MetaType;
			public ByteString Content;

			public Builder() {
			}

			public Builder(MetaInfo message) {
				super(message);
				if (message == null)
					return;
				MetaType = message.MetaType;
				Content = message.Content;
			}

			public Builder MetaType(String MetaType) {
				this.MetaType = MetaType;
				return this;
			}

			public Builder Content(ByteString Content) {
				this.Content = Content;
				return this;
			}

			@Override
			public MetaInfo build() {
				// Construction stops here unless both MetaType and Content are set.
				checkRequiredFields();
				return new MetaInfo(this);
			}
		}
	}
}
