/*
 * Wire enum for follow state; getValue supplies each constant's wire number, 0 through 2.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum FollowStatus implements ProtoEnum {

	FS_UNKNOWN(0),

	FS_FOLLOW(1),

	FS_UNFOLLOW(2);

	private final int value;

	private FollowStatus(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
