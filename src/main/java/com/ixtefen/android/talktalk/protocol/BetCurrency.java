/*
 * Wire protobuf message carrying two unsigned amounts, shells and silvers, neither of which is
 * required. It is built directly or through its Builder, and equality and hashing come from the
 * two amounts alone.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class BetCurrency extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SHELLS = 0;
    public static final Integer DEFAULT_SILVERS = 0;

    /**
     * UINT32 values are held in a signed Java Integer, so amounts of 2^31 and above show up as
     * negative here. Arithmetic and comparisons on them must treat the value as unsigned.
     */
    @ProtoField(tag = 1, type = UINT32)
    public final Integer shells;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer silvers;

    public BetCurrency(Integer shells, Integer silvers) {
        this.shells = shells;
        this.silvers = silvers;
    }

    private BetCurrency(Builder builder) {
        this(builder.shells, builder.silvers);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BetCurrency)) return false;
        BetCurrency o2 = (BetCurrency)o;
        // Two messages that both leave an amount null match on that amount, because Wire's equals
        // helper handles nulls.
        return equals(shells, o2.shells)
                && equals(silvers, o2.silvers);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = shells != null ? shells.hashCode() : 0;
            // Example: shells 3 and silvers 5 give 3*37+5 = 116. Two null amounts give 0, which
            // the cache treats as not yet computed, so it is recomputed each time.
            result = result * 37 + (silvers != null ? silvers.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BetCurrency> {

        public Integer shells;
        public Integer silvers;

        public Builder() {
        }

        public Builder(BetCurrency message) {
            super(message);
            if (message == null) return;
            this.shells = message.shells;
            this.silvers = message.silvers;
        }

        public Builder shells(Integer shells) {
            this.shells = shells;
            return this;
        }

        public Builder silvers(Integer silvers) {
            this.silvers = silvers;
            return this;
        }

        @Override
        public BetCurrency build() {
            // There is no checkRequiredFields call because no field is required, so an empty
            // Builder produces a message with both amounts null.
            return new BetCurrency(this);
        }
    }
}
