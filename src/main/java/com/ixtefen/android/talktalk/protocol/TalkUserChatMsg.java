/*
 * Protobuf chat message between two users. Request id, error code, timestamp, sender and receiver
 * are optional uint32 values, the text is required raw bytes, and FontStyleInfo is optional. The
 * nested ChatErrorCode enum lists codes for the ErrorCode field. That field is a plain Integer, so
 * callers compare it against getValue(). build() lets Wire check that Message is set, then the
 * private constructor copies all seven values plus unknown fields. equals and hashCode cover all
 * seven fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TalkUserChatMsg extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not filled in automatically; a field left unset on the builder stays null
     * in the built message.
     */
    public static final Integer DEFAULT_REQUESTID = 0;
    public static final Integer DEFAULT_ERRORCODE = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_SENDER = 0;
    public static final Integer DEFAULT_RECVER = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;

    /**
     * Maps the error codes to their wire numbers: SUCCESS is 0 and RECVER_OFFLINE is 1.
     */
    public static enum ChatErrorCode implements ProtoEnum {
        SUCCESS(0),
        RECVER_OFFLINE(1);

        private final int value;

        private ChatErrorCode(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * A uint32 held in a signed Integer; values above 2147483647 appear negative, the same as the
     * other uint32 fields below.
     */
    @ProtoField(tag = 1, type = UINT32)
    public final Integer RequestId;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer ErrorCode;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer Timestamp;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer Sender;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer Recver;

    /**
     * The only required field. Its bytes are stored as given, with no charset applied.
     */
    @ProtoField(tag = 6, type = BYTES, label = REQUIRED)
    public final ByteString Message;

    /**
     * Nested message field; its type comes from the Java type FontStyleInfo.
     */
    @ProtoField(tag = 7)
    public final FontStyleInfo Font;

    public TalkUserChatMsg(Integer RequestId, Integer ErrorCode, Integer Timestamp, Integer Sender, Integer Recver, ByteString Message, FontStyleInfo Font) {
        this.RequestId = RequestId;
        this.ErrorCode = ErrorCode;
        this.Timestamp = Timestamp;
        this.Sender = Sender;
        this.Recver = Recver;
        this.Message = Message;
        this.Font = Font;
    }

    private TalkUserChatMsg(Builder builder) {
        this(builder.RequestId, builder.ErrorCode, builder.Timestamp, builder.Sender, builder.Recver, builder.Message, builder.Font);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TalkUserChatMsg)) return false;
        TalkUserChatMsg o = (TalkUserChatMsg) other;
        return equals(RequestId, o.RequestId)
                && equals(ErrorCode, o.ErrorCode)
                && equals(Timestamp, o.Timestamp)
                && equals(Sender, o.Sender)
                && equals(Recver, o.Recver)
                && equals(Message, o.Message)
                && equals(Font, o.Font);
    }

    @Override
    public int hashCode() {
        // Seven-field chain with multiplier 37. For RequestId 1 and every other field null, the
        // steps are 1, 37, 1369, 50653, 1874161, 69343957, 2565726409, and the last wraps in int
        // arithmetic to -1729240887.
        int result = hashCode;
        if (result == 0) {
            result = RequestId != null ? RequestId.hashCode() : 0;
            result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
            result = result * 37 + (Timestamp != null ? Timestamp.hashCode() : 0);
            result = result * 37 + (Sender != null ? Sender.hashCode() : 0);
            result = result * 37 + (Recver != null ? Recver.hashCode() : 0);
            result = result * 37 + (Message != null ? Message.hashCode() : 0);
            result = result * 37 + (Font != null ? Font.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TalkUserChatMsg> {

        public Integer RequestId;
        public Integer ErrorCode;
        public Integer Timestamp;
        public Integer Sender;
        public Integer Recver;
        public ByteString Message;
        public FontStyleInfo Font;

        public Builder() {
        }

        /**
         * Copies field references, so the Message bytes and Font are shared with the source.
         */
        public Builder(TalkUserChatMsg message) {
            super(message);
            if (message == null) return;
            this.RequestId = message.RequestId;
            this.ErrorCode = message.ErrorCode;
            this.Timestamp = message.Timestamp;
            this.Sender = message.Sender;
            this.Recver = message.Recver;
            this.Message = message.Message;
            this.Font = message.Font;
        }

        public Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public Builder ErrorCode(Integer ErrorCode) {
            this.ErrorCode = ErrorCode;
            return this;
        }

        public Builder Timestamp(Integer Timestamp) {
            this.Timestamp = Timestamp;
            return this;
        }

        public Builder Sender(Integer Sender) {
            this.Sender = Sender;
            return this;
        }

        public Builder Recver(Integer Recver) {
            this.Recver = Recver;
            return this;
        }

        public Builder Message(ByteString Message) {
            this.Message = Message;
            return this;
        }

        public Builder Font(FontStyleInfo Font) {
            this.Font = Font;
            return this;
        }

        @Override
        public TalkUserChatMsg build() {
            // Throws only when Message is null; the six other fields may be left unset.
            checkRequiredFields();
            return new TalkUserChatMsg(this);
        }
    }
}
