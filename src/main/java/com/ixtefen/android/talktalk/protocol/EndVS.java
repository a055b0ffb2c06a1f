/*
 * Carries a repeated list of embedded VsSet messages under tag 1 and an optional uint32 Hoster
 * under tag 2. No field is REQUIRED, so the Builder's build constructs directly without a
 * required-field check. A message with an empty WinSet and no Hoster is therefore valid. equals
 * and the cached hash cover both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class EndVS extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<VsSet> DEFAULT_WINSET = Collections.emptyList();
    public static final Integer DEFAULT_HOSTER = 0;

    @ProtoField(label = REPEATED, tag = 1, messageType = VsSet.class)
    public final List<VsSet> WinSet;

    /**
     * The field is declared uint32 but held in a signed Integer, as its Java type shows.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer Hoster;

    public EndVS(List<VsSet> WinSet, Integer Hoster) {
        this.WinSet = immutableCopyOf(WinSet);
        this.Hoster = Hoster;
    }

    private EndVS(Builder builder) {
        this(builder.WinSet, builder.Hoster);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EndVS)) return false;
        EndVS o = (EndVS) other;
        return equals(WinSet, o.WinSet)
                && equals(Hoster, o.Hoster);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The list hashes to 1 when null, just as an empty list does. For example, an empty
            // WinSet with Hoster 2 gives 1 * 37 + 2 = 39.
            result = WinSet != null ? WinSet.hashCode() : 1;
            result = result * 37 + (Hoster != null ? Hoster.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EndVS> {

        public List<VsSet> WinSet;
        public Integer Hoster;

        public Builder() {
        }

        public Builder(EndVS message) {
            super(message);
            if (message == null) return;
            // The list goes through copyOf, while Hoster is shared as the same Integer reference.
            this.WinSet = copyOf(message.WinSet);
            this.Hoster = message.Hoster;
        }

        public Builder WinSet(List<VsSet> WinSet) {
            // checkForNulls runs on the list here, because build adds no check of its own.
            this.WinSet = checkForNulls(WinSet);
            return this;
        }

        public Builder Hoster(Integer Hoster) {
            this.Hoster = Hoster;
            return this;
        }

        @Override
        public EndVS build() {
            return new EndVS(this);
        }
    }
}
