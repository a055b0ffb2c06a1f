/*
 * Protobuf enum of game positions whose getValue wire numbers are 0, then 1 to 6, then 100 to 103.
 * They are not contiguous and differ from ordinal() after GAME_POS_LOL_ADC.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum GamePosition implements ProtoEnum {
    GAME_POS_NONE(0),
    GAME_POS_LOL_TOP(1),
    GAME_POS_LOL_MID(2),
    GAME_POS_LOL_BOT(3),
    GAME_POS_LOL_JG(4),
    GAME_POS_LOL_SP(5),
    GAME_POS_LOL_ADC(6),
    GAME_POS_FSF_ANY(100),
    GAME_POS_FSF_FW(101),
    GAME_POS_FSF_MF(102),
    GAME_POS_FSF_DF(103);

    private final int value;

    private GamePosition(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
