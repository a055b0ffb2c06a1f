/*
 * Lists the Wire enum values for a video broadcast type, with VIDEO_TYPE_UNKNOWN as the only
 * value, mapped to 0.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum VideoBroadCastType implements ProtoEnum {

	VIDEO_TYPE_UNKNOWN(0);

	private final int value;

	private VideoBroadCastType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
