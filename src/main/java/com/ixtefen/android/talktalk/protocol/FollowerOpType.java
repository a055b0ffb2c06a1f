/*
 * Protobuf enum of the two follower operations, where getValue returns the wire number: 1 to add
 * and 2 to remove.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum FollowerOpType implements ProtoEnum {
    ADD_FOLLOWER(1),
    REMOVE_FOLLOWER(2);

    private final int value;

    private FollowerOpType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
