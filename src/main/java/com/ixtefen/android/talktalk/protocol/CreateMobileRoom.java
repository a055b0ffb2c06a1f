/*
 * Describes a mobile room to create as an immutable Wire message with a title, main and sub
 * category ids, and an optional region. The public constructor takes the values without checking
 * them. The Builder path enforces the three REQUIRED fields in build before the private
 * constructor copies them and passes the builder to setBuilder. equals and hashCode cover all four
 * fields, and the hash is cached after the first call.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreateMobileRoom extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_TITLE = "";
	public static final Integer DEFAULT_MAINCATEID = 0;
	public static final Integer DEFAULT_SUBCATEID = 0;
	/**
	 * Region is the only optional field, and when it is null DEFAULT_REGION gives the value to
	 * read.
	 */
	public static final String DEFAULT_REGION = "";

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String Title;

	@ProtoField(tag = 2, type = INT32, label = REQUIRED)
	public final Integer MainCateId;

	@ProtoField(tag = 3, type = INT32, label = REQUIRED)
	public final Integer SubCateId;

	@ProtoField(tag = 4, type = STRING)
	public final String Region;

	/**
	 * Unlike build, this constructor accepts null for the required fields, so a message made here
	 * can lack Title, MainCateId or SubCateId.
	 */
	public CreateMobileRoom(String Title, Integer MainCateId,
			Integer SubCateId, String Region) {
		this.Title = Title;
		this.MainCateId = MainCateId;
		this.SubCateId = SubCateId;
		this.Region = Region;
	}

	private CreateMobileRoom(Builder builder) {
		this(builder.Title, builder.MainCateId, builder.SubCateId,
				builder.Region);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CreateMobileRoom))
			return false;
		CreateMobileRoom other = (CreateMobileRoom) o;
		return equals(Title, other.Title)
				&& equals(MainCateId, other.MainCateId)
				&& equals(SubCateId, other.SubCateId)
				&& equals(Region, other.Region);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example with Title null, MainCateId 1, SubCateId 2 and Region null: 0, then
			// 0*37+1=1, then 1*37+2=39, then 39*37+0=1443.
			result = Title != null ? Title.hashCode() : 0;
			result = result * 37
					+ (MainCateId != null ? MainCateId.hashCode() : 0);
			result = result * 37
					+ (SubCateId != null ? SubCateId.hashCode() : 0);
			result = result * 37 + (Region != null ? Region.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CreateMobileRoom> {

		public String Title;
		public Integer MainCateId;
		public Integer SubCateId;
		public String Region;

		public Builder() {
			super();
		}

		public Builder(CreateMobileRoom message) {
			super(message);
			if (message == null)
				return;
			this.Title = message.Title;
			this.MainCateId = message.MainCateId;
			this.SubCateId = message.SubCateId;
			this.Region = message.Region;
		}

		public Builder Title(String Title) {
			this.Title = Title;
			return this;
		}

		public Builder MainCateId(Integer MainCateId) {
			this.MainCateId = MainCateId;
			return this;
		}

		public Builder SubCateId(Integer SubCateId) {
			this.SubCateId = SubCateId;
			return this;
		}

		public Builder Region(String Region) {
			this.Region = Region;
			return this;
		}

		@Override
		public CreateMobileRoom build() {
			// Fails when Title, MainCateId or SubCateId is still null, while Region may be left
			// unset.
			checkRequiredFields();
			return new CreateMobileRoom(this);
		}

	}
}
