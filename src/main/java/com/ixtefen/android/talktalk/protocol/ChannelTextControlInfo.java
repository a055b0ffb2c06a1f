/*
 * Carries four optional INT32 settings as an immutable protobuf message, plus a nested enum of
 * single-bit flags. A caller fills the Builder and build passes it straight to the private
 * constructor without a required-field check, so every field may be null. equals and hashCode
 * cover the four fields with null-safe comparison, and the hash is cached in the inherited field
 * after its first nonzero result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ChannelTextControlInfo extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These are fallback values for a null field; nothing in this class applies them.
     */
    public static final Integer DEFAULT_CHATINTERVAL = 0;
    public static final Integer DEFAULT_TEXTMAXLEN = 0;
    public static final Integer DEFAULT_WAITTIME = 0;
    public static final Integer DEFAULT_OPTION = 0;

    /**
     * Tags here run from 2 to 5, and these numbers define the wire format, so changing one breaks
     * decoding of data written with the old number.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer ChatInterval;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer TextMaxLen;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer WaitTime;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer Option;

    /**
     * Every argument may be null, since no field is REQUIRED.
     */
    public ChannelTextControlInfo(Integer ChatInterval, Integer TextMaxLen, Integer WaitTime, Integer Option) {
        this.ChatInterval = ChatInterval;
        this.TextMaxLen = TextMaxLen;
        this.WaitTime = WaitTime;
        this.Option = Option;
    }

    private ChannelTextControlInfo(Builder builder) {
        this(builder.ChatInterval, builder.TextMaxLen, builder.WaitTime, builder.Option);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelTextControlInfo)) return false;
        ChannelTextControlInfo o2 = (ChannelTextControlInfo) o;
        return (equals(ChatInterval, o2.ChatInterval) && equals(TextMaxLen, o2.TextMaxLen) && equals(WaitTime, o2.WaitTime) && equals(Option, o2.Option));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: only ChatInterval 3 set gives 3*37*37*37 = 151959.
            result = ChatInterval != null ? ChatInterval.hashCode() : 0;
            result = result * 37 + (TextMaxLen != null ? TextMaxLen.hashCode() : 0);
            result = result * 37 + (WaitTime != null ? WaitTime.hashCode() : 0);
            result = result * 37 + (Option != null ? Option.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each value is a distinct single bit, so several fit together in one int: EnabledChatLimit
     * with DisableLink gives 1 | 4 = 5, and testing (x & 4) != 0 picks out DisableLink.
     */
    public enum ControlInfoOption implements ProtoEnum {
        EnabledChatLimit(1),                 //开启聊天频率限制
        DisableVoiceWhenFree(2),            //禁用无人时讲话
        DisableLink(4),                    //禁用超链接
        DisableJoinMicQueue(8),             //禁用所有上麦
        EnableNumberValueLimit(16),         //限制数字
        DisablePrivateChatWithAdmins(32),   //禁止私聊管理
        DisableGuestChat(64),               //禁用游客聊天
        EnabledChatLimitLength(128),        //开启发言字数限制
        EnabledChatFirstWait(256);          //开启发言首等待

        private final int value;

        private ControlInfoOption(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ChannelTextControlInfo> {

        public Integer ChatInterval;
        public Integer TextMaxLen;
        public Integer WaitTime;
        public Integer Option;

        public Builder() {
        }

        /**
         * A null message leaves all four fields null, which build still accepts.
         */
        public Builder(ChannelTextControlInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            ChatInterval = message.ChatInterval;
            TextMaxLen = message.TextMaxLen;
            WaitTime = message.WaitTime;
            Option = message.Option;
        }

        public Builder ChatInterval(Integer ChatInterval) {
            this.ChatInterval = ChatInterval;
            return this;
        }

        public Builder TextMaxLen(Integer TextMaxLen) {
            this.TextMaxLen = TextMaxLen;
            return this;
        }

        public Builder WaitTime(Integer WaitTime) {
            this.WaitTime = WaitTime;
            return this;
        }

        public Builder Option(Integer Option) {
            this.Option = Option;
            return this;
        }

        @Override
        public ChannelTextControlInfo build() {
            // No checkRequiredFields call is made because none of the four fields is REQUIRED.
            return new ChannelTextControlInfo(this);
        }
    }
}
