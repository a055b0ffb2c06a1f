/*
 * Protobuf message pairing an optional uint32 user id with an optional uint32 chat setting value.
 * Neither field is required, so Builder.build() skips Wire's required-field check and can produce
 * a message with both fields null. equals and hashCode treat null as a value of its own, hashing
 * it as 0.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class TalkUserSetting extends Message {
    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_CHATSETTING = 0;

    /**
     * Declared uint32 but held as a signed Integer, so values above 2147483647 come back negative;
     * ChatSetting works the same way.
     */
    @ProtoField(tag = 1, type = UINT32)
    public final Integer UserId;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer ChatSetting;

    public TalkUserSetting(Integer UserId, Integer ChatSetting) {
        this.UserId = UserId;
        this.ChatSetting = ChatSetting;
    }

    private TalkUserSetting(Builder builder) {
        this(builder.UserId, builder.ChatSetting);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TalkUserSetting)) return false;
        TalkUserSetting o = (TalkUserSetting) other;
        return equals(UserId, o.UserId)
                && equals(ChatSetting, o.ChatSetting);
    }

    @Override
    public int hashCode() {
        // For UserId 4 and ChatSetting 9 the hash is 4*37+9=157. A result of 0, as when both
        // fields are null, is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (ChatSetting != null ? ChatSetting.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TalkUserSetting> {

        public Integer UserId;
        public Integer ChatSetting;

        public Builder() {
        }

        public Builder(TalkUserSetting message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.ChatSetting = message.ChatSetting;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder ChatSetting(Integer ChatSetting) {
            this.ChatSetting = ChatSetting;
            return this;
        }

        @Override
        public TalkUserSetting build() {
            // No checkRequiredFields call, since the message declares no required fields.
            return new TalkUserSetting(this);
        }
    }
}
