package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Wire enum. getValue returns the number used on the wire, which starts at 1, not at the ordinal.
 */
public enum AddBuddyResultCode implements ProtoEnum {
    ACCEPT(1),
    REJECT(2),
    BOTH_ADD(3);

    private final int value;

    private AddBuddyResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
