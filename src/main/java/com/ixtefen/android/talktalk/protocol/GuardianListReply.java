/*
 * Holds a reply made of a required channel id, a required sub-channel id and a repeated list of
 * nested GuardianInfo entries. Each entry has a required silver amount, user id and username, plus
 * an optional nickname. Both classes are immutable Wire messages. They are built either through
 * the public constructor or through a Builder whose build() checks the required fields before
 * calling the private constructor. The outer message keeps its own immutable copy of the guardian
 * list, while its Builder works on a separate copy. Equality and the cached hash cover every
 * field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

public final class GuardianListReply extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNELID = 0;
	public static final Integer DEFAULT_SUBCHANNELID = 0;
	/**
	 * Shared empty default for the repeated guardian field.
	 */
	public static final java.util.List<GuardianInfo> DEFAULT_GUARDIAN = Collections.emptyList();

	/**
	 * A uint32 held in a signed Integer, so a wire value above 2147483647, such as 4294967295,
	 * reads back as -1.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer ChannelId;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer SubChannelId;

	/**
	 * Repeated tag 3. Each element is encoded as a nested GuardianInfo message, and the list may
	 * be empty.
	 */
	@ProtoField(tag = 3, messageType = GuardianInfo.class, label = Label.REPEATED)
	public final java.util.List<GuardianInfo> Guardian;

	public GuardianListReply(Integer ChannelId, Integer SubChannelId, java.util.List<GuardianInfo> Guardian) {
		this.ChannelId = ChannelId;
		this.SubChannelId = SubChannelId;
		// Stores an immutable copy, so later changes to the caller's or a builder's list do not
		// alter this message.
		this.Guardian = immutableCopyOf(Guardian);
	}

	private GuardianListReply(Builder builder) {
		// Passes the builder's current values through the public constructor, so the guardian list
		// is copied again here.
		this(builder.ChannelId, builder.SubChannelId, builder.Guardian);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof GuardianListReply)) {
			return false;
		}
		GuardianListReply o = (GuardianListReply) object;
		return equals(ChannelId, o.ChannelId) && equals(SubChannelId, o.SubChannelId) && equals(Guardian, o.Guardian);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 means not yet computed. A message whose hash really is 0 recomputes
		// it on each call and gets the same result.
		int result = hashCode;
		if (result == 0) {
			result = ChannelId != null ? ChannelId.hashCode() : 0;
			result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
			// A null list adds 1, the same as an empty list's hash of 1. Example: ChannelId 1,
			// SubChannelId 2 and no guardians give 1, then 1*37+2=39, then 39*37+1=1444.
			result = result * 37 + (Guardian != null ? Guardian.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GuardianListReply> {

		public Integer ChannelId;
		public Integer SubChannelId;
		public java.util.List<GuardianInfo> Guardian;

		public Builder() {
		}

		public Builder(GuardianListReply message) {
			super(message);
			// A null message leaves every field null, the same state the empty constructor gives.
			if (message == null) {
				return;
			}
			this.ChannelId = message.ChannelId;
			this.SubChannelId = message.SubChannelId;
			// Takes a mutable copy so edits through this builder never reach the message's
			// immutable list.
			this.Guardian = copyOf(message.Guardian);
		}

		public Builder ChannelId(Integer ChannelId) {
			this.ChannelId = ChannelId;
			return this;
		}

		public Builder SubChannelId(Integer SubChannelId) {
			this.SubChannelId = SubChannelId;
			return this;
		}

		public Builder Guardian(java.util.List<GuardianInfo> Guardian) {
			// Checks the list for null elements when it is set, before build copies it.
			this.Guardian = checkForNulls(Guardian);
			return this;
		}

		@Override
		public GuardianListReply build() {
			// Throws when ChannelId or SubChannelId is null. Guardian is repeated rather than
			// required, so an empty or unset list passes.
			checkRequiredFields();
			return new GuardianListReply(this);
		}
	}

	/**
	 * One guardian entry. Its nickname is optional and may stay null, while the other three fields
	 * must be set for the Builder to succeed.
	 */
	public static final class GuardianInfo extends Message {

		private static final long serialVersionUID = 0L;

		public static final Integer DEFAULT_SILVER = 0;
		public static final Integer DEFAULT_USERID = 0;
		public static final String DEFAULT_USERNAME = "";
		public static final String DEFAULT_NICKNAME = "";

		@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
		public final Integer Silver;

		@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
		public final Integer UserId;

		@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
		public final String Username;

		@ProtoField(tag = 4, type = Datatype.STRING)
		public final String Nickname;

		public GuardianInfo(Integer Silver, Integer UserId, String Username, String Nickname) {
			this.Silver = Silver;
			this.UserId = UserId;
			this.Username = Username;
			this.Nickname = Nickname;
		}

		private GuardianInfo(Builder builder) {
			this(builder.Silver, builder.UserId, builder.Username, builder.Nickname);
			setBuilder(builder);
		}

		@Override
		public boolean equals(Object object) {
			if (object == this) {
				return true;
			}
			if (!(object instanceof GuardianInfo)) {
				return false;
			}
			GuardianInfo o = (GuardianInfo) object;
			return equals(Silver, o.Silver) && equals(UserId, o.UserId) && equals(Username, o.Username) && equals(Nickname, o.Nickname);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				// Example: Silver 2, UserId 3, Username null and Nickname null give 2, then
				// 2*37+3=77, then 77*37=2849, then 2849*37=105413.
				result = Silver != null ? Silver.hashCode() : 0;
				result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
				result = result * 37 + (Username != null ? Username.hashCode() : 0);
				result = result * 37 + (Nickname != null ? Nickname.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<GuardianInfo> {

			public Integer Silver;
			public Integer UserId;
			public String Username;
			public String Nickname;

			public Builder() {
			}

			public Builder(GuardianInfo message) {
				super(message);
				if (message == null) {
					return;
				}
				this.Silver = message.Silver;
				this.UserId = message.UserId;
				this.Username = message.Username;
				this.Nickname = message.Nickname;
			}

			public Builder Silver(Integer Silver) {
				this.Silver = Silver;
				return this;
			}

			public Builder UserId(Integer UserId) {
				this.UserId = UserId;
				return this;
			}

			public Builder Username(String Username) {
				this.Username = Username;
				return this;
			}

			public Builder Nickname(String Nickname) {
				this.Nickname = Nickname;
				return this;
			}

			@Override
			public GuardianInfo build() {
				// Throws when Silver, UserId or Username is null. A missing Nickname does not stop
				// the build.
				checkRequiredFields();
				return new GuardianInfo(this);
			}
		}
	}

}
