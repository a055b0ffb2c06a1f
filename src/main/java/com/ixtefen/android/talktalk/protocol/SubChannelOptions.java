/*
 * Protobuf message with no fields of its own, used to hold the nested SubChannelOptionsEnum. Each
 * enum wire value is a distinct power of two from 1 to 128, so options combine as bits in one
 * integer; for example, DisabledChat with LockJoin is 2+16=18.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;

public final class SubChannelOptions extends Message {
    private static final long serialVersionUID = 0L;

    public static enum SubChannelOptionsEnum implements ProtoEnum {
        DisabledJoinChild(1),
        DisabledChat(2),
        DisabledGuestJoinChild(4),
        OnlyOwnerBuddyCanJoin(8),
        LockJoin(16),
        RestrictedChatFont(32),
        MaxUserLimit(64),
        TextFilter(128);

        private final int value;

        private SubChannelOptionsEnum(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public SubChannelOptions() {
    }

    private SubChannelOptions(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelOptions)) return false;
        // There are no declared fields, so any two instances compare equal, which matches hashCode
        // returning the constant 0.
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<SubChannelOptions> {

        public Builder() {
        }

        public Builder(SubChannelOptions message) {
            super(message);
        }

        @Override
        public SubChannelOptions build() {
            return new SubChannelOptions(this);
        }
    }
}
