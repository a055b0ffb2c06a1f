/*
 * Immutable Wire message that wraps one repeated list of user-id ban entries, built from a list or
 * through its Builder; equality and the cached hash depend only on that list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelBanIdList extends Message {

    private static final long                    serialVersionUID = 0L;

    public static final List<ChannelBanIdTab> DEFAULT_BANID = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = ChannelBanIdTab.class, tag = 1)
    public final List<ChannelBanIdTab>        BanId;

    public ChannelBanIdList(List<ChannelBanIdTab> BanId) {
        // The list is kept via immutableCopyOf rather than stored as passed.
        this.BanId = immutableCopyOf(BanId);
    }

    private ChannelBanIdList(Builder builder) {
        this(builder.BanId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelBanIdList)) return false;
        return equals(BanId, ((ChannelBanIdList) o).BanId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, as an empty list does under List.hashCode; the inherited
            // hashCode stays 0 until this first runs.
            result = BanId != null ? BanId.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelBanIdList> {

        public List<ChannelBanIdTab> BanId;

        public Builder() {
        }

        public Builder(ChannelBanIdList message) {
            super(message);
            if (message == null) return;
            // The builder takes the list through copyOf instead of holding the message's own
            // field.
            BanId = copyOf(message.BanId);
        }

        public Builder BanId(List<ChannelBanIdTab> BanId) {
            // checkForNulls vets the incoming list for null entries before storing it.
            this.BanId = checkForNulls(BanId);
            return this;
        }

        /**
         * There is no checkRequiredFields call because the only field is REPEATED, so build()
         * never rejects an unfilled builder.
         */
        @Override
        public ChannelBanIdList build() {
            return new ChannelBanIdList(this);
        }
    }

}
