/*
 * Protobuf enum of game maps whose getValue wire numbers run 0 to 4 and then jump to 103 and 104,
 * so ordinal() cannot stand in for them.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum GameMap implements ProtoEnum {
    GAME_MAP_NONE(0),
    GAME_MAP_LOL_SR(1),
    GAME_MAP_LOL_TT(2),
    GAME_MAP_LOL_DOM(3),
    GAME_MAP_LOL_ARAM(4),
    GAME_MAP_FSF_3V3(103),
    GAME_MAP_FSF_4V4(104);

    private final int value;

    private GameMap(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
