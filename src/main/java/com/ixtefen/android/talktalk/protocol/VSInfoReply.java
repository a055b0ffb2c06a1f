/*
 * Wraps one StartVS message as field 1 of a Wire reply, built either directly or through its
 * Builder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VSInfoReply extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * With no type given, Wire treats the field as a nested message of the declared StartVS class.
	 */
	@ProtoField(tag = 1)
	public final StartVS vs;

	public VSInfoReply(StartVS vs) {
		this.vs = vs;
	}

	private VSInfoReply(Builder builder) {
		this(builder.vs);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VSInfoReply))
			return false;
		return equals(vs, ((VSInfoReply) o).vs);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// An absent vs hashes to 0, which is not cached, so the hash is recomputed on each
			// call while vs is null.
			result = vs != null ? vs.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VSInfoReply> {

		public StartVS vs;

		public Builder() {
		}

		public Builder(VSInfoReply message) {
			super(message);
			if (message == null)
				return;
			this.vs = message.vs;
		}

		public Builder vs(StartVS vs) {
			this.vs = vs;
			return this;
		}

		@Override
		public VSInfoReply build() {
			return new VSInfoReply(this);
		}
	}
}
