/*
 * Pairs an optional format string (tag 1) with required raw content bytes (tag 2) as one chat
 * entry. It is built either directly or through Builder, whose build() checks only that Content is
 * present, since Format carries no REQUIRED label. Equality and the cached hash use both fields,
 * so two items with equal bytes but different format strings are unequal.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MultiFormatChatItem extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The class does not read DEFAULT_CONTENT or DEFAULT_FORMAT, so an absent field stays null in
     * the instance.
     */
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final String DEFAULT_FORMAT = "";
    /**
     * Message formatting specifier.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String Format;
    /**
     * Message content
     */
    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString Content;

    public MultiFormatChatItem(String Format, ByteString Content) {
        this.Format = Format;
        this.Content = Content;
    }

    private MultiFormatChatItem(Builder builder) {
        this(builder.Format, builder.Content);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MultiFormatChatItem)) return false;
        MultiFormatChatItem o = (MultiFormatChatItem) obj;
        return equals(Format, o.Format)
                && equals(Content, o.Content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = Format != null ? Format.hashCode() : 0;
            // Format hash times 37 plus Content hash, with null counted as 0. An item with null
            // Format and null Content hashes to 0, which the cache treats as not yet computed, so
            // the hash is recomputed on every call.
            result = result * 37 + (Content != null ? Content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MultiFormatChatItem> {

        public String Format;

        public ByteString Content;

        public Builder() {
        }

        public Builder(MultiFormatChatItem message) {
            super(message);
            if (message == null) return;
            this.Format = message.Format;
            this.Content = message.Content;
        }

        /**
         * Message formatting specifier.
         */
        public Builder Format(String Format) {
            this.Format = Format;
            return this;
        }

        /**
         * Message content
         */
        public Builder Content(ByteString Content) {
            this.Content = Content;
            return this;
        }

        @Override
        public MultiFormatChatItem build() {
            // Fails when Content is unset; a null Format passes.
            checkRequiredFields();
            return new MultiFormatChatItem(this);
        }
    }

}
