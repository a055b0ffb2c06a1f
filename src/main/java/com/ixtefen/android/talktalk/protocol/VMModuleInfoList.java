/*
 * Defines a Wire message that carries a repeated list of VMModuleInfo entries, each pairing a
 * required Url string with a required Token string. Both classes have final fields and are filled
 * through nested Builders, whose build() hands the builder to a private constructor that delegates
 * to the public one. Only the entry's build() checks required fields; the public constructors
 * accept any values. equals and hashCode look only at the declared fields, and the hash is cached
 * in the hashCode field inherited from Message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class VMModuleInfoList extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither constructor applies this constant, so an unset Modules list is never replaced by it
	 * here.
	 */
	public static final List<VMModuleInfo> DEFAULT_MODULES = Collections.emptyList();

	@ProtoField(tag = 1, messageType = VMModuleInfo.class, label = REPEATED)
	public final List<VMModuleInfo> Modules;

	public VMModuleInfoList(List<VMModuleInfo> Modules) {
		// The list goes through immutableCopyOf instead of being assigned directly, unlike the
		// plain String fields of VMModuleInfo.
		this.Modules = immutableCopyOf(Modules);
	}

	private VMModuleInfoList(Builder builder) {
		this(builder.Modules);
		// setBuilder runs after the fields are set and passes the builder to the Wire base class.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VMModuleInfoList))
			return false;
		// The class is final, so instanceof accepts only VMModuleInfoList itself; equality then
		// follows List.equals, comparing entries in order with VMModuleInfo.equals.
		return equals(Modules, ((VMModuleInfoList) o).Modules);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A stored 0 means not yet computed; a null list hashes to 1, the same value List.hashCode
		// gives an empty list, so either case is cached after the first call.
		if (result == 0) {
			result = Modules != null ? Modules.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class VMModuleInfo extends Message {

		private static final long serialVersionUID = 0L;

		public static final String DEFAULT_URL = "";
		public static final String DEFAULT_TOKEN = "";

		@ProtoField(tag = 1, type = STRING, label = REQUIRED)
		public final String Url;

		@ProtoField(tag = 2, type = STRING, label = REQUIRED)
		public final String Token;

		public VMModuleInfo(String Url, String Token) {
			this.Url = Url;
			this.Token = Token;
		}

		private VMModuleInfo(Builder builder) {
			this(builder.Url, builder.Token);
			setBuilder(builder);
		}

		@Override
		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (!(o instanceof VMModuleInfo))
				return false;
			VMModuleInfo o1 = (VMModuleInfo) o;
			return equals(Url, o1.Url) && equals(Token, o1.Token);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				// If Url and Token are both null the result is 0, which is never cached, so the
				// hash is recomputed on every call; otherwise it is the Url hash times 37 plus the
				// Token hash, wrapping on int overflow.
				result = Url != null ? Url.hashCode() : 0;
				result = result * 37 + (Token != null ? Token.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends com.squareup.wire.Message.Builder<VMModuleInfo> {

			public String Url;
			public String Token;

			public Builder() {
			}

			public Builder(VMModuleInfo message) {
				super(message);
				if (message == null)
					return;
				this.Url = message.Url;
				this.Token = message.Token;
			}

			public Builder Url(String Url) {
				this.Url = Url;
				return this;
			}

			public Builder Token(String Token) {
				this.Token = Token;
				return this;
			}

			@Override
			public VMModuleInfo build() {
				// checkRequiredFields, from the Wire base builder, fails while Url or Token is
				// still null, so only instances made through build() are sure to have both.
				checkRequiredFields();
				return new VMModuleInfo(this);
			}
		}
	}

	public static final class Builder extends Message.Builder<VMModuleInfoList> {

		public List<VMModuleInfo> Modules;

		public Builder() {
		}

		public Builder(VMModuleInfoList message) {
			super(message);
			if (message == null)
				return;
			// Takes the list through copyOf, whereas the Modules setter below keeps its argument
			// after checkForNulls.
			this.Modules = copyOf(message.Modules);
		}

		public Builder Modules(List<VMModuleInfo> Modules) {
			// checkForNulls rejects a list that contains a null element.
			this.Modules = checkForNulls(Modules);
			return this;
		}

		@Override
		public VMModuleInfoList build() {
			// There is no required-field check, since Modules is repeated; a list never set
			// reaches the constructor as null.
			return new VMModuleInfoList(this);
		}
	}
}
