/*
 * Protobuf enum of game types where getValue returns the wire number: 0 for GAME_TYPE_NONE, and 1
 * and 2 for the others.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum GameType implements ProtoEnum {
    GAME_TYPE_NONE(0),
    GAME_TYPE_LOL(1),
    GAME_TYPE_FSF(2);

    private final int value;

    private GameType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
