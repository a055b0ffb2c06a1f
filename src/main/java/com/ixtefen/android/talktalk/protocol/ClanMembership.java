/*
 * Protocol enum of membership ranks, each carrying the integer that Wire encodes for it.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum ClanMembership implements ProtoEnum {

    ClanMember(0),
    ClanAdmin(8),
    ClanLord(16);

    private final int value;

    private ClanMembership(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
