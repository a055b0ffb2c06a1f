/*
 * Immutable Wire message that wraps one repeated list of IP ban entries, built from a list or
 * through its Builder; equality and the cached hash depend only on that list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelBanIPList extends Message {

    private static final long                    serialVersionUID = 0L;

    public static final List<ChannelBanIPTab> DEFAULT_BANIP = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = ChannelBanIPTab.class, tag = 1)
    public final List<ChannelBanIPTab>        BanIP;

    public ChannelBanIPList(List<ChannelBanIPTab> BanIP) {
        // The list is kept via immutableCopyOf rather than stored as passed.
        this.BanIP = immutableCopyOf(BanIP);
    }

    private ChannelBanIPList(Builder builder) {
        this(builder.BanIP);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelBanIPList)) return false;
        return equals(BanIP, ((ChannelBanIPList) o).BanIP);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, as an empty list does under List.hashCode; the inherited
            // hashCode stays 0 until this first runs.
            result = BanIP != null ? BanIP.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelBanIPList> {

        public List<ChannelBanIPTab> BanIP;

        public Builder() {
        }

        public Builder(ChannelBanIPList message) {
            super(message);
            if (message == null) return;
            // The builder takes the list through copyOf instead of holding the message's own
            // field.
            BanIP = copyOf(message.BanIP);
        }

        public Builder BanIP(List<ChannelBanIPTab> BanIP) {
            // checkForNulls vets the incoming list for null entries before storing it.
            this.BanIP = checkForNulls(BanIP);
            return this;
        }

        /**
         * There is no checkRequiredFields call because the only field is REPEATED, so build()
         * never rejects an unfilled builder.
         */
        @Override
        public ChannelBanIPList build() {
            return new ChannelBanIPList(this);
        }
    }

}
