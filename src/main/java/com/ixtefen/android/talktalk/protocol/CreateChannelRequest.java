/*
 * Holds a channel creation request, made of two category ids, a title and a channel id, as an
 * immutable Wire protobuf message. The message is made either through the public constructor or
 * through the nested Builder. Builder setters chain, and build passes the collected values through
 * the private constructor, which also hands the builder to setBuilder. equals compares all four
 * fields, and hashCode computes its value once and caches it in the inherited hashCode field. The
 * nested enum maps four names to the numbers 0 to 3 as protobuf enum values.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class CreateChannelRequest extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Unset fields stay null, and these constants give the value to read in that case, for example
	 * 0 for an absent MainCateId.
	 */
	public static final Integer DEFAULT_MAINCATEID = 0;
	public static final Integer DEFAULT_SUBCATEID = 0;
	public static final String DEFAULT_TITLE = "";
	public static final Integer DEFAULT_CHANNELID = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer MainCateId;

	@ProtoField(tag = 2, type = INT32)
	public final Integer SubCateId;

	@ProtoField(tag = 3, type = STRING)
	public final String Title;

	/**
	 * Tag 4 is encoded as uint32 but held in a Java Integer, so wire values above
	 * Integer.MAX_VALUE appear negative here.
	 */
	@ProtoField(tag = 4, type = UINT32)
	public final Integer ChannelId;

	public CreateChannelRequest(Integer MainCateId, Integer SubCateId,
			String Title, Integer ChannelId) {
		this.MainCateId = MainCateId;
		this.SubCateId = SubCateId;
		this.Title = Title;
		this.ChannelId = ChannelId;
	}	

	private CreateChannelRequest(Builder builder) {
		this(builder.MainCateId, builder.SubCateId, builder.Title,
				builder.ChannelId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CreateChannelRequest))
			return false;
		CreateChannelRequest other = (CreateChannelRequest) o;
		return equals(MainCateId, other.MainCateId)
				&& equals(SubCateId, other.SubCateId)
				&& equals(Title, other.Title)
				&& equals(ChannelId, other.ChannelId);
	}

	@Override
	public int hashCode() {
		// Zero marks the cached hash as not yet computed, so a field set whose hash works out to 0
		// is recomputed on every call. Example: MainCateId 1, SubCateId 2, Title null and
		// ChannelId 3 give 1, then 1*37+2=39, then 39*37+0=1443, then 1443*37+3=53394.
		int result = hashCode;
		if (result == 0) {
			result = MainCateId != null ? MainCateId.hashCode() : 0;
			result = result * 37 + (SubCateId != null ? SubCateId.hashCode() : 0);
			result = result * 37 + (Title != null ? Title.hashCode() : 0);
			result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CreateChannelRequest> {

		public Integer MainCateId;
		public Integer SubCateId;
		public String Title;
		public Integer ChannelId;

		public Builder() {
			super();
		}

		public Builder(CreateChannelRequest message) {
			super(message);
			if (message == null)
				return;
			this.MainCateId = message.MainCateId;
			this.SubCateId = message.SubCateId;
			this.Title = message.Title;
			this.ChannelId = message.ChannelId;
		}
		
		public Builder MainCateId(Integer MainCateId) {
			this.MainCateId = MainCateId;
			return this;
		}
		
		public Builder SubCateId(Integer SubCateId) {
			this.SubCateId = SubCateId;
			return this;
		}
		
		public Builder Title(String Title) {
			this.Title = Title;
			return this;
		}
		public Builder ChannelId(Integer Channel) {
			this.ChannelId = Channel;
			return this;
		}

		/**
		 * No field is labelled REQUIRED, so build does not call checkRequiredFields and accepts a
		 * builder whose fields are all null.
		 */
		@Override
		public CreateChannelRequest build() {
			return new CreateChannelRequest(this);
		}

	}
	
	public enum CreateChannelType implements ProtoEnum {
		
		Private(0),
		Entertainment(1),
		Game(2),
		Others(3);
		
		private final int value;
		
		private CreateChannelType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
	}

}
