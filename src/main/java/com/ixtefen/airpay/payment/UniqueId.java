/*
 * Integer request id, random by default and compared by value, so a result intent's id can be
 * matched to the request that created it.
 */
package com.ixtefen.airpay.payment;

import java.util.UUID;

public class UniqueId {
    private int value;

    public UniqueId() {
        value = generateRandomId();
    }

    public UniqueId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UniqueId)) {
            return false;
        }
        return ((UniqueId) o).value == value;
    }

    private static int generateRandomId() {
        UUID id = UUID.randomUUID();
        final long msb = id.getMostSignificantBits();
        final long lsb = id.getLeastSignificantBits();
        // Most significant bits XOR the low 16 bits of the least significant bits.
        final long bigId = (msb ^ (lsb & 0xffff));
        // The cast keeps the low 32 bits; negative values are then negated.
        int randomId = (int) bigId;
        return randomId >= 0 ? randomId : -randomId;
    }
}
