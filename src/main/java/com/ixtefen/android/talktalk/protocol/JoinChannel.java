/*
 * Carries a token and a channel id together with a version and a client type, all four required,
 * followed by seven optional fields with tags 5 to 11. It is an immutable Wire message, made
 * either by the eleven-argument constructor or by the Builder, whose build() checks the four
 * required fields before calling the private constructor. Equality compares all eleven fields. The
 * hash folds them in tag order with a multiplier of 37 and is cached after first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinChannel extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Defaults for callers to fall back on. Neither constructor applies them, so unset fields stay
	 * null.
	 */
	public static final String DEFAULT_TOKEN = "";
	public static final Integer DEFAULT_CHANNELID = 0;
	public static final String DEFAULT_PASSWORD = "";
	public static final Integer DEFAULT_VERSION = 0;
	public static final Integer DEFAULT_CLIENTTYPE = 0;
	public static final Integer DEFAULT_CHILDID = 0;
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_MACADDRESS = "";
	public static final Integer DEFAULT_COOKIE = 0;
	public static final Integer DEFAULT_GPPLEVEL = 0;
	public static final Integer DEFAULT_OPTIONS = 0;

	/**
	 * Tags 1 to 4 are required, and build() throws if any of them is null.
	 */
	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String Token;

	/**
	 * ChannelId and Version are uint32 values held in a signed Integer, so wire values above
	 * 2147483647 read as negative.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer ChannelId;

	@ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer Version;

	/**
	 * ClientType, unlike its neighbours, is a signed int32, so negative values are valid.
	 */
	@ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ClientType;

	/**
	 * Tags 5 to 11 are optional and are left out of the encoding when null.
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String Password;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer ChildId;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String Nickname;

	@ProtoField(tag = 8, type = Datatype.STRING)
	public final String MacAddress;

	@ProtoField(tag = 9, type = Datatype.UINT32)
	public final Integer Cookie;

	@ProtoField(tag = 10, type = Datatype.UINT32)
	public final Integer GppLevel;

	@ProtoField(tag = 11, type = Datatype.UINT32)
	public final Integer Options;

	/**
	 * Parameters follow tag order 1 to 11. Swapping two Integer arguments, such as Cookie and
	 * GppLevel, still compiles but stores each value under the other's tag.
	 */
	public JoinChannel(String Token, Integer ChannelId, Integer Version, Integer ClientType, String Password, Integer ChildId, String Nickname, String MacAddress,
			Integer Cookie, Integer GppLevel, Integer Options) {
		this.Token = Token;
		this.ChannelId = ChannelId;
		this.Version = Version;
		this.ClientType = ClientType;
		this.Password = Password;
		this.ChildId = ChildId;
		this.Nickname = Nickname;
		this.MacAddress = MacAddress;
		this.Cookie = Cookie;
		this.GppLevel = GppLevel;
		this.Options = Options;
	}

	private JoinChannel(Builder builder) {
		// Passes builder fields in the same tag order as the public constructor expects.
		this(builder.Token, builder.ChannelId, builder.Version, builder.ClientType, builder.Password, builder.ChildId, builder.Nickname, builder.MacAddress,
				builder.Cookie, builder.GppLevel, builder.Options);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof JoinChannel)) {
			return false;
		}
		JoinChannel o = (JoinChannel) object;
		return equals(Token, o.Token) && equals(ChannelId, o.ChannelId) && equals(Version, o.Version) && equals(ClientType, o.ClientType)
				&& equals(Password, o.Password) && equals(ChildId, o.ChildId) && equals(Nickname, o.Nickname) && equals(MacAddress, o.MacAddress)
				&& equals(Cookie, o.Cookie) && equals(GppLevel, o.GppLevel) && equals(Options, o.Options);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = Token != null ? Token.hashCode() : 0;
			result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
			result = result * 37 + (Version != null ? Version.hashCode() : 0);
			result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
			result = result * 37 + (Password != null ? Password.hashCode() : 0);
			result = result * 37 + (ChildId != null ? ChildId.hashCode() : 0);
			result = result * 37 + (Nickname != null ? Nickname.hashCode() : 0);
			result = result * 37 + (MacAddress != null ? MacAddress.hashCode() : 0);
			result = result * 37 + (Cookie != null ? Cookie.hashCode() : 0);
			result = result * 37 + (GppLevel != null ? GppLevel.hashCode() : 0);
			// Multiplication wraps on int overflow. Example: with only Token set, the result is
			// Token's hash multiplied by 37 ten times, modulo 2^32.
			result = result * 37 + (Options != null ? Options.hashCode() : 0);
			// The fields are final, so the cached value stays valid. Only a result of exactly 0 is
			// recomputed on each call.
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<JoinChannel> {

		public String Token;
		public Integer ChannelId;
		public Integer Version;
		public Integer ClientType;
		public String Password;
		public Integer ChildId;
		public String Nickname;
		public String MacAddress;
		public Integer Cookie;
		public Integer GppLevel;
		public Integer Options;

		public Builder() {
		}

		public Builder(JoinChannel message) {
			super(message);
			// A null message leaves all eleven fields null.
			if (message == null) {
				return;
			}
			this.Token = message.Token;
			this.ChannelId = message.ChannelId;
			this.Version = message.Version;
			this.ClientType = message.ClientType;
			this.Password = message.Password;
			this.ChildId = message.ChildId;
			this.Nickname = message.Nickname;
			this.MacAddress = message.MacAddress;
			this.Cookie = message.Cookie;
			this.GppLevel = message.GppLevel;
			this.Options = message.Options;
		}

		public Builder Token(String Token) {
			this.Token = Token;
			return this;
		}

		public Builder ChannelId(Integer ChannelId) {
			this.ChannelId = ChannelId;
			return this;
		}

		public Builder Version(Integer Version) {
			this.Version = Version;
			return this;
		}

		public Builder ClientType(Integer ClientType) {
			this.ClientType = ClientType;
			return this;
		}

		public Builder Password(String Password) {
			this.Password = Password;
			return this;
		}

		public Builder ChildId(Integer ChildId) {
			this.ChildId = ChildId;
			return this;
		}

		public Builder Nickname(String Nickname) {
			this.Nickname = Nickname;
			return this;
		}

		public Builder MacAddress(String MacAddress) {
			this.MacAddress = MacAddress;
			return this;
		}

		public Builder Cookie(Integer Cookie) {
			this.Cookie = Cookie;
			return this;
		}

		public Builder GppLevel(Integer GppLevel) {
			this.GppLevel = GppLevel;
			return this;
		}

		public Builder Options(Integer Options) {
			this.Options = Options;
			return this;
		}

		@Override
		public JoinChannel build() {
			// Throws when Token, ChannelId, Version or ClientType is null. The seven optional
			// fields may stay unset.
			checkRequiredFields();
			return new JoinChannel(this);
		}
	}

}
