/*
 * Wraps a repeated list of VideoBroadcastInfo entries as field 1 of a Wire message. The public
 * constructor stores the list through immutableCopyOf. The Builder takes its list either from an
 * existing message via copyOf or from the Info setter, which rejects null elements through
 * checkForNulls.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class VideoBroadcastState extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<VideoBroadcastInfo> DEFAULT_INFO = Collections.emptyList();

	@ProtoField(tag = 1, messageType = VideoBroadcastInfo.class, label = REPEATED)
	public final List<VideoBroadcastInfo> Info;

	public VideoBroadcastState(List<VideoBroadcastInfo> Info) {
		this.Info = immutableCopyOf(Info);
	}

	private VideoBroadcastState(Builder builder) {
		this(builder.Info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VideoBroadcastState))
			return false;
		// Two states are equal when their lists hold equal entries in the same order, as
		// List.equals requires.
		return equals(Info, ((VideoBroadcastState) o).Info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list is given 1, the value an empty list already yields, so the result is
			// never 0 and is cached after the first call.
			result = Info != null ? Info.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VideoBroadcastState> {

		public List<VideoBroadcastInfo> Info;

		public Builder() {
		}

		public Builder(VideoBroadcastState message) {
			super(message);
			if (message == null)
				return;
			this.Info = copyOf(message.Info);
		}

		public Builder Info(List<VideoBroadcastInfo> Info) {
			this.Info = checkForNulls(Info);
			return this;
		}

		@Override
		public VideoBroadcastState build() {
			return new VideoBroadcastState(this);
		}
	}
}
