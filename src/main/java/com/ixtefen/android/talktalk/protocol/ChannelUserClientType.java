/*
 * Lists four client kinds, each tied to a fixed number from 1 to 4 that getValue returns for the
 * protobuf encoding.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum ChannelUserClientType implements ProtoEnum {

    PCUser(1),

    WebUser(2),

    IphoneUser(3),

    AndroidUser(4);

    private final int value;

    private ChannelUserClientType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
