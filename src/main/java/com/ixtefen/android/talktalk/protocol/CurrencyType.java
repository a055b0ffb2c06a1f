/*
 * Lists the currency kinds as a protobuf enum whose getValue returns the wire number, running from
 * CURRENCY_NONE at 0 to CURRENCY_GAME_EXPERIENCE at 6.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum CurrencyType implements ProtoEnum {
    CURRENCY_NONE(0),
    CURRENCY_SHELLS(1),
    CURRENCY_GOLD(2),
    CURRENCY_SILVER(3),
    CURRENCY_FLOWERS(4),
    CURRENCY_EXPERIENCE(5),
    CURRENCY_GAME_EXPERIENCE(6);

    private final int value;

    private CurrencyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
