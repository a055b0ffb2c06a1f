/*
 * Carries a list of singer ids as repeated int32 field 1. Builder.Singers stores the list after
 * checkForNulls, build hands the builder to the private constructor, and that constructor stores
 * the list through immutableCopyOf.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RequestSingersInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Integer> DEFAULT_SINGERS = Collections.emptyList();

	@ProtoField(label = REPEATED, type = INT32, tag = 1)
	public final List<Integer> Singers;

	private RequestSingersInfo(Builder builder) {
		this(builder.Singers);
		setBuilder(builder);
	}

	public RequestSingersInfo(List<Integer> Singers) {
		this.Singers = immutableCopyOf(Singers);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof RequestSingersInfo))
			return false;
		return equals(Singers, ((RequestSingersInfo) o).Singers);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero means not yet computed. A null Singers hashes to 1, as the empty list does, and [3,
		// 5] gives (31*1+3)*31+5 = 1059.
		return result != 0 ? result
				: (hashCode = Singers != null ? Singers.hashCode() : 1);
	}

	public static final class Builder extends Message.Builder<RequestSingersInfo> {

		public List<Integer> Singers;

		public Builder() {
		}

		public Builder(RequestSingersInfo message) {
			super(message);
			// A null message leaves Singers null, so new Builder(null) behaves like new Builder().
			if (message == null)
				return;
			this.Singers = copyOf(message.Singers);
		}

		public Builder Singers(List<Integer> Singers) {
			// checkForNulls rejects a list containing a null element before it can reach build.
			this.Singers = checkForNulls(Singers);
			return this;
		}

		@Override
		public RequestSingersInfo build() {
			return new RequestSingersInfo(this);
		}
	}
}
