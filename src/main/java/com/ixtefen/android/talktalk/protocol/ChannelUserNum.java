/*
 * Defines a small protobuf message that pairs a channel id with a count, with both fields
 * required. Builder gathers the two values and build() checks them; equals and hashCode use both
 * fields, with the hash cached on the message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelUserNum extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_NUM = 0;

    /**
     * ChannelId is UINT32 held in a signed Integer, so values above Integer.MAX_VALUE read as
     * negative. Num is a signed INT32.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer ChannelId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer Num;

    /**
     * Performs no required-field check; only Builder.build() enforces both fields.
     */
    public ChannelUserNum(Integer num, Integer num2) {
        this.ChannelId = num;
        this.Num = num2;
    }

    private ChannelUserNum(Builder builder) {
        this(builder.ChannelId, builder.Num);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelUserNum)) {
            return false;
        }
        ChannelUserNum channelUserNum = (ChannelUserNum) obj;
        if (!equals(this.ChannelId, channelUserNum.ChannelId) || !equals(this.Num, channelUserNum.Num)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // For example, ChannelId 3 and Num 5 give 3*37+5 = 116, since an Integer hashes to its own
        // value.
        int hashCode = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
        int hashCode2 = (hashCode * 37) + (this.Num != null ? this.Num.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    public static final class Builder extends Message.Builder<ChannelUserNum> {
        public Integer ChannelId;
        public Integer Num;

        public Builder() {}

        public Builder(ChannelUserNum message) {
            super(message);
            if (message != null) {
                this.ChannelId = message.ChannelId;
                this.Num = message.Num;
            }
        }

        public Builder ChannelId(Integer num) {
            this.ChannelId = num;
            return this;
        }

        public Builder Num(Integer num) {
            this.Num = num;
            return this;
        }

        public ChannelUserNum build() {
            // Throws if ChannelId or Num is still null.
            checkRequiredFields();
            return new ChannelUserNum(this);
        }
    }
}
