/*
 * Protobuf enum describing how one user relates to another as a buddy, with wire numbers 0, 1 and
 * 2.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum UserBuddyRelationship implements ProtoEnum {
    NONE(0),
    BUDDY(1),
    BLOCKBY(2),
    ;
    private final int value;
    private UserBuddyRelationship(int value) {
        this.value = value;
    }
    @Override public int getValue() { return value; }
}
