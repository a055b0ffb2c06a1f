/*
 * Describes a host entry through six optional fields: four uint32 numbers, an is_singer number and
 * a region string. Unlike the other messages here, none of its fields is required. The Builder's
 * build() therefore skips the required-field check, and any mix of null fields yields a message.
 * Instances are immutable, equality compares all six fields, and the hash folds them in
 * declaration order with a multiplier of 37 and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Hoster extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_UID = 0;
	public static final Integer DEFAULT_ROOM = 0;
	public static final Integer DEFAULT_CHANNEL = 0;
	public static final Integer DEFAULT_CCU = 0;
	/**
	 * is_singer is stored as a uint32 number, not a boolean, with 0 as its default.
	 */
	public static final Integer DEFAULT_IS_SINGER = 0;
	public static final String DEFAULT_REGION = "";

	/**
	 * Every field is optional. An unset one stays null here and is left out of the encoding.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer uid;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer room;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer channel;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer ccu;

	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer is_singer;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String region;

	public Hoster(Integer uid, Integer room, Integer channel, Integer ccu, Integer is_singer, String region) {
		this.uid = uid;
		this.room = room;
		this.channel = channel;
		this.ccu = ccu;
		this.is_singer = is_singer;
		this.region = region;
	}

	private Hoster(Builder builder) {
		this(builder.uid, builder.room, builder.channel, builder.ccu, builder.is_singer, builder.region);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof Hoster)) {
			return false;
		}
		Hoster o = (Hoster) object;
		return equals(uid, o.uid) && equals(room, o.room) && equals(channel, o.channel) && equals(ccu, o.ccu) && equals(is_singer, o.is_singer) && equals(region, o.region);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = uid != null ? uid.hashCode() : 0;
			result = result * 37 + (room != null ? room.hashCode() : 0);
			result = result * 37 + (channel != null ? channel.hashCode() : 0);
			result = result * 37 + (ccu != null ? ccu.hashCode() : 0);
			result = result * 37 + (is_singer != null ? is_singer.hashCode() : 0);
			// A null field adds 0 at its step, the same as an Integer 0. Two messages that differ
			// only by null versus 0 therefore hash alike but are not equal.
			result = result * 37 + (region != null ? region.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Hoster> {

		public Integer uid;
		public Integer room;
		public Integer channel;
		public Integer ccu;
		public Integer is_singer;
		public String region;

		public Builder() {
		}

		public Builder(Hoster message) {
			super(message);
			// A null message leaves all six fields null.
			if (message == null) {
				return;
			}
			this.uid = message.uid;
			this.room = message.room;
			this.channel = message.channel;
			this.ccu = message.ccu;
			this.is_singer = message.is_singer;
			this.region = message.region;
		}

		public Builder uid(Integer uid) {
			this.uid = uid;
			return this;
		}

		public Builder room(Integer room) {
			this.room = room;
			return this;
		}

		public Builder channel(Integer channel) {
			this.channel = channel;
			return this;
		}

		public Builder ccu(Integer ccu) {
			this.ccu = ccu;
			return this;
		}

		public Builder is_singer(Integer is_singer) {
			this.is_singer = is_singer;
			return this;
		}

		public Builder region(String region) {
			this.region = region;
			return this;
		}

		@Override
		public Hoster build() {
			// There are no required fields, so no check runs. An empty builder yields a message
			// with every field null.
			return new Hoster(this);
		}
	}

}
