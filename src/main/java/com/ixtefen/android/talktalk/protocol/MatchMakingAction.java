/*
 * Lists the matchmaking actions a request can carry. Each action has a fixed protobuf number from
 * 1 to 7, which getValue returns.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum MatchMakingAction implements ProtoEnum {
    MM_ACTION_SELMAP(1),
    MM_ACTION_JOIN(2),
    MM_ACTION_LEAVE(3),
    MM_ACTION_KICK(4),
    MM_ACTION_GO(5),
    MM_ACTION_CONFIG(6),
    MM_ACTION_STATE(7);
    
    private final int value;

    private MatchMakingAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
