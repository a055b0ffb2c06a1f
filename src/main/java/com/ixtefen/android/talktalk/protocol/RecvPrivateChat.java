/*
 * Wire protobuf message for a received private chat. It has required signed int32 SubChannelId and
 * UserId, a required raw byte payload Message, and an optional nested FontStyleInfo Font, on tags
 * 1 to 4. It is built from the four values or through its Builder, whose build() checks the three
 * required fields first. equals and hashCode cover all four fields, and the hash is kept in the
 * inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

final public class RecvPrivateChat extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    /**
     * The annotation uses the fully qualified name because, inside this class, the simple name
     * Message refers to the ByteString field below, so Message.Label would not name Wire's nested
     * type.
     */
    @ProtoField(label = com.squareup.wire.Message.Label.REQUIRED, tag = 1, type = com.squareup.wire.Message.Datatype.INT32)
    final public Integer SubChannelId;
    /**
     * Unlike the uint32 fields elsewhere, SubChannelId and UserId are INT32, so negative values
     * are legal ids here.
     */
    @ProtoField(label = com.squareup.wire.Message.Label.REQUIRED, tag = 2, type = com.squareup.wire.Message.Datatype.INT32)
    final public Integer UserId;
    /**
     * The payload is kept as an okio ByteString, and this class does not interpret its bytes; an
     * unset payload has the protobuf default DEFAULT_MESSAGE, ByteString.EMPTY.
     */
    @ProtoField(label = com.squareup.wire.Message.Label.REQUIRED, tag = 3, type = com.squareup.wire.Message.Datatype.BYTES)
    final public ByteString Message;
    /**
     * Font has no Datatype, so it is typed as a nested message; it is optional and may be null.
     */
    @ProtoField(tag = 4)
    final public FontStyleInfo Font;

    public RecvPrivateChat(Integer subChannelId, Integer userId, ByteString message, FontStyleInfo font) {
        this.SubChannelId = subChannelId;
        this.UserId = userId;
        this.Message = message;
        this.Font = font;
    }

    private RecvPrivateChat(Builder builder) {
        this(builder.SubChannelId, builder.UserId, builder.Message, builder.Font);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        if ((other != this) && ((!(other instanceof RecvPrivateChat)) || (!equals(this.SubChannelId, ((RecvPrivateChat) other).SubChannelId)) || (!equals(this.UserId, ((RecvPrivateChat) other).UserId)) || (!equals(this.Message, ((RecvPrivateChat) other).Message)) || (!equals(this.Font, ((RecvPrivateChat) other).Font)))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            i = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            i = 37 * i + (this.UserId != null ? this.UserId.hashCode() : 0);
            // ByteString hashes by content, so two chats carrying the same bytes in separate
            // ByteString objects still hash and compare alike.
            i = 37 * i + (this.Message != null ? this.Message.hashCode() : 0);
            i = 37 * i + (this.Font != null ? this.Font.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RecvPrivateChat> {
        public FontStyleInfo Font;
        public ByteString Message;
        public Integer SubChannelId;
        public Integer UserId;

        public Builder() {
        }

        public Builder(RecvPrivateChat chat) {
            super(chat);
            // With a null chat, all four Builder fields stay null.
            if (chat == null) {
                return;
            }
            this.SubChannelId = chat.SubChannelId;
            this.UserId = chat.UserId;
            this.Message = chat.Message;
            this.Font = chat.Font;
        }

        public Builder SubChannelId(Integer subChannelId) {
            this.SubChannelId = subChannelId;
            return this;
        }

        public Builder UserId(Integer userId) {
            this.UserId = userId;
            return this;
        }

        public Builder Message(ByteString message) {
            this.Message = message;
            return this;
        }

        public Builder Font(FontStyleInfo font) {
            this.Font = font;
            return this;
        }

        @Override
        public RecvPrivateChat build() {
            // SubChannelId, UserId and Message must be set for this check, while Font may be left
            // null.
            checkRequiredFields();
            return new RecvPrivateChat(this);
        }
    }
}
