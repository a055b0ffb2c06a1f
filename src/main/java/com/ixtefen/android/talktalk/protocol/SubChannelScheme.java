/*
 * Protobuf enum of three sub-channel schemes whose wire values 1, 2 and 4 are distinct bits.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum SubChannelScheme implements ProtoEnum {
    SCHEME_ENTERTAINMENT(1),
    SCHEME_MATCHMAKING(2),
    SCHEME_GAME_STREAMING(4);

    private final int value;

    private SubChannelScheme(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
