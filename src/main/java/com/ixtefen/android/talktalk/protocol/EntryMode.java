/*
 * Protobuf enum with three values, 0 to 2; getValue returns the number Wire writes for each.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum EntryMode implements ProtoEnum {

	ENTRY_FREE(0), ENTRY_APPROVAL(1), ENTRY_PASSWORD(2);

	private EntryMode(int value) {
		this.value = value;
	}

	private final int value;

	@Override
	public int getValue() {
		return value;
	}
}
