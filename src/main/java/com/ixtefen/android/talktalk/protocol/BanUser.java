/*
 * Immutable Wire protobuf message describing a ban on a user. UserId, a BanType bitmask, Duration
 * and Reason are required, while Memo and SubChannelId are optional. EnumBanType lists the single
 * bits 1, 2 and 4 that BanType can combine. A Builder collects the values, and build() checks the
 * four required fields before the private constructor copies all six into final fields. equals and
 * hashCode cover all six fields, and the hash is cached after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

// ban user

public final class BanUser extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so SubChannelId and Memo stay null when unset
     * rather than 0 or empty.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_BANTYPE = 0;
    public static final Integer DEFAULT_DURATION = 0;
    public static final String DEFAULT_REASON = "";
    public static final String DEFAULT_MEMO = "";
    public static final Integer DEFAULT_SUBCHANNELID = 0;

    /**
     * Each value is a distinct power of two, so OR-ing them keeps every flag recoverable. For
     * example, BanById|BanByIP = 1|2 = 3, and 3 & BanByMac.getValue() = 0 shows that MAC is not
     * included.
     */
    public static enum EnumBanType implements ProtoEnum {
        BanById(0x00000001),
        BanByIP(0x00000002),
        BanByMac(0x00000004);

        private final int value;

        EnumBanType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    /**
     * 封锁类型：1-ID，2-IP，4-MAC (可以多个|)
     */
    @ProtoField(tag = 4, type = INT32, label = REQUIRED)
    public final Integer BanType;

    /**
     * 封锁时长
     */
    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer Duration;

    /**
     * 原因
     */
    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String Reason;

    /**
     * 备注
     */
    @ProtoField(tag = 5, type = STRING)
    public final String Memo;

    /**
     * 子聊天室ID，默认为0
     */
    @ProtoField(tag = 6, type = INT32)
    public final Integer SubChannelId;

    /**
     * Parameters follow declaration order, not tag order. BanType comes second here but is tag 4
     * on the wire, while Duration is tag 2 and Reason is tag 3.
     */
    public BanUser(Integer UserId, Integer BanType, Integer Duration, String Reason, String Memo, Integer SubChannelId) {
        this.UserId = UserId;
        this.BanType = BanType;
        this.Duration = Duration;
        this.Reason = Reason;
        this.Memo = Memo;
        this.SubChannelId = SubChannelId;
    }

    /**
     * Reached only through build(). setBuilder passes the builder's unknown fields on to the
     * message.
     */
    private BanUser(Builder builder) {
        this(builder.UserId, builder.BanType, builder.Duration, builder.Reason, builder.Memo, builder.SubChannelId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BanUser)) return false;
        BanUser o2 = (BanUser) o;
        // BanType is compared as a plain Integer, so 3 and 1|2 are equal, while masks with
        // different bits are not.
        return equals(UserId, o2.UserId)
                && equals(BanType, o2.BanType)
                && equals(Duration, o2.Duration)
                && equals(Reason, o2.Reason)
                && equals(Memo, o2.Memo)
                && equals(SubChannelId, o2.SubChannelId);
    }

    @Override
    public int hashCode() {
        // For example, UserId=2 and BanType=3 give 2*37 + 3 = 77 before the remaining fields are
        // mixed in. An all-null message hashes to 0, and that value is never cached.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (BanType != null ? BanType.hashCode() : 0);
            result = result * 37 + (Duration != null ? Duration.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            result = result * 37 + (Memo != null ? Memo.hashCode() : 0);
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BanUser> {

        /**
         * 用户ID
         */
        public Integer UserId;

        /**
         * 封锁类型：1-ID，2-IP，4-MAC (可以多个|)
         */
        public Integer BanType;

        /**
         * 封锁时长
         */
        public Integer Duration;

        /**
         * 原因
         */
        public String Reason;

        /**
         * 备注
         */
        public String Memo;

        /**
         * 子聊天室ID，默认为0
         */
        public Integer SubChannelId;

        public Builder() {
        }

        /**
         * Copies all six fields of an existing ban. A null message leaves the builder empty.
         */
        public Builder(BanUser message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.BanType = message.BanType;
            this.Duration = message.Duration;
            this.Reason = message.Reason;
            this.Memo = message.Memo;
            this.SubChannelId = message.SubChannelId;
        }

        /**
         * 用户ID
         */
        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        /**
         * 封锁类型：1-ID，2-IP，4-MAC (可以多个|)
         */
        public Builder BanType(Integer BanType) {
            // Any int is accepted here without any check against the EnumBanType bits.
            this.BanType = BanType;
            return this;
        }

        /**
         * 封锁时长
         */
        public Builder Duration(Integer Duration) {
            this.Duration = Duration;
            return this;
        }

        /**
         * 原因
         */
        public Builder Reason(String Reason) {
            this.Reason = Reason;
            return this;
        }

        /**
         * 备注
         */
        public Builder Memo(String Memo) {
            this.Memo = Memo;
            return this;
        }

        /**
         * 子聊天室ID，默认为0
         */
        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        @Override
        public BanUser build() {
            // This throws unless UserId, BanType, Duration and Reason are all set. Memo and
            // SubChannelId may be null.
            checkRequiredFields();
            return new BanUser(this);
        }
    }
}
