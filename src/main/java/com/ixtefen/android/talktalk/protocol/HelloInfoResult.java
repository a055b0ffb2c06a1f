/*
 * Holds a single required string token in an immutable Wire message. Its Builder creates the
 * message only after checking that the token is set.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HelloInfoResult extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Empty-string default for the token. The constructors leave an unset token null rather than
	 * applying it.
	 */
	public static final String DEFAULT_TOKEN = "";

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String Token;

	public HelloInfoResult(String Token) {
		this.Token = Token;
	}

	private HelloInfoResult(Builder builder) {
		this(builder.Token);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof HelloInfoResult)) {
			return false;
		}
		HelloInfoResult o = (HelloInfoResult) object;
		return equals(Token, o.Token);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With one field, the hash is just the token's String hash, or 0 when the token is
			// null, which also leaves the cache unset.
			result = Token != null ? Token.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HelloInfoResult> {

		public String Token;

		public Builder() {
		}

		public Builder(HelloInfoResult message) {
			super(message);
			if (message == null) {
				return;
			}
			this.Token = message.Token;
		}

		public Builder Token(String Token) {
			this.Token = Token;
			return this;
		}

		@Override
		public HelloInfoResult build() {
			// Throws when Token is null. An empty string passes.
			checkRequiredFields();
			return new HelloInfoResult(this);
		}
	}

}
