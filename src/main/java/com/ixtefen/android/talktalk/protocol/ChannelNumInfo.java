/*
 * Immutable Wire message giving a user count for one channel as two required INT32 fields,
 * ChannelId and UserNum; ChannelNumList repeats it. The nested Builder collects values through
 * chained setters, and build() refuses to construct unless both fields are present. After that
 * check, the private constructor also takes over the unknown fields the builder kept.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelNumInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Autoboxed defaults; the constructors leave missing fields null rather than using these.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_USERNUM = 0;

    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer UserNum;

    public ChannelNumInfo(Integer ChannelId, Integer UserNum) {
        this.ChannelId = ChannelId;
        this.UserNum = UserNum;
    }

    private ChannelNumInfo(Builder builder) {
        this(builder.ChannelId, builder.UserNum);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelNumInfo)) return false;
        ChannelNumInfo other = (ChannelNumInfo) o;
        // Equality is by value on the two fields only; unknown fields carried over from the
        // builder are ignored.
        return equals(ChannelId, other.ChannelId)
                && equals(UserNum, other.UserNum);
    }

    @Override
    public int hashCode() {
        // Zero means no hash is cached yet; e.g. ChannelId 3 and UserNum 12 yield 3*37+12 = 123,
        // which is then stored.
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            result = result * 37 + (UserNum != null ? UserNum.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelNumInfo> {

        public Integer ChannelId;
        public Integer UserNum;

        public Builder() {
            super();
        }

        public Builder(ChannelNumInfo message) {
            super(message);
            // With a null source the builder starts empty, and build() will throw until both
            // fields are set.
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.UserNum = message.UserNum;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder UserNum(Integer UserNum) {
            this.UserNum = UserNum;
            return this;
        }

        @Override
        public ChannelNumInfo build() {
            checkRequiredFields();
            return new ChannelNumInfo(this);
        }
    }
}
