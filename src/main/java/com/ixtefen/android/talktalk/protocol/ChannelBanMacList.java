/*
 * Immutable Wire message that wraps one repeated list of MAC ban entries, built from a list or
 * through its Builder; equality and the cached hash depend only on that list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelBanMacList extends Message {

    private static final long                    serialVersionUID = 0L;

    public static final List<ChannelBanMacTab> DEFAULT_BANMAC = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = ChannelBanMacTab.class, tag = 1)
    public final List<ChannelBanMacTab>        BanMac;

    public ChannelBanMacList(List<ChannelBanMacTab> BanMac) {
        // The list is kept via immutableCopyOf rather than stored as passed.
        this.BanMac = immutableCopyOf(BanMac);
    }

    private ChannelBanMacList(Builder builder) {
        this(builder.BanMac);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelBanMacList)) return false;
        return equals(BanMac, ((ChannelBanMacList) o).BanMac);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, as an empty list does under List.hashCode; the inherited
            // hashCode stays 0 until this first runs.
            result = BanMac != null ? BanMac.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelBanMacList> {

        public List<ChannelBanMacTab> BanMac;

        public Builder() {
        }

        public Builder(ChannelBanMacList message) {
            super(message);
            if (message == null) return;
            // The builder takes the list through copyOf instead of holding the message's own
            // field.
            BanMac = copyOf(message.BanMac);
        }

        public Builder BanMac(List<ChannelBanMacTab> BanMac) {
            // checkForNulls vets the incoming list for null entries before storing it.
            this.BanMac = checkForNulls(BanMac);
            return this;
        }

        /**
         * There is no checkRequiredFields call because the only field is REPEATED, so build()
         * never rejects an unfilled builder.
         */
        @Override
        public ChannelBanMacList build() {
            return new ChannelBanMacList(this);
        }
    }

}
