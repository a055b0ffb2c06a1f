/*
 * Holds a repeated list of MultiFormatChatItem messages under tag 1, so one chat can carry entries
 * in different formats. Both the public constructor and build() store the list through
 * immutableCopyOf. build() performs no required-field check because the only field is repeated.
 * Equality delegates to list equality, which also compares element order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class MultiFormatChatList extends Message {
    private static final long serialVersionUID = 0L;
    public static final List<MultiFormatChatItem> DEFAULT_CHATITEMS = Collections.emptyList();
    /**
     * Chat items, each with its own format.
     */
    @ProtoField(label = REPEATED, messageType = MultiFormatChatItem.class, tag = 1)
    public final List<MultiFormatChatItem> ChatItems;

    public MultiFormatChatList(List<MultiFormatChatItem> ChatItems) {
        this.ChatItems = immutableCopyOf(ChatItems);
    }

    private MultiFormatChatList(Builder builder) {
        this(builder.ChatItems);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MultiFormatChatList)) return false;
        MultiFormatChatList o = (MultiFormatChatList) obj;
        return equals(ChatItems, o.ChatItems);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null and empty lists both hash to 1. Otherwise the list's own hash, built from each
            // item's cached hashCode, is cached here.
            result = ChatItems ==null ? 1 : ChatItems.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MultiFormatChatList> {

        public List<MultiFormatChatItem> ChatItems;

        public Builder() {
        }

        public Builder(MultiFormatChatList message) {
            super(message);
            if (message == null) return;
            this.ChatItems = copyOf(message.ChatItems);
        }

        /**
         * Chat items, each with its own format.
         */
        public Builder ChatItems(List<MultiFormatChatItem> ChatItems) {
            // checkForNulls screens the list for null elements before it is kept. The list goes
            // through immutableCopyOf only when build() reaches the constructor.
            this.ChatItems = checkForNulls(ChatItems);
            return this;
        }

        @Override
        public MultiFormatChatList build() {
            return new MultiFormatChatList(this);
        }
    }

}
