/*
 * Immutable Wire protobuf message holding three required fields (a channel id, a sub-channel id
 * and a JoinErrorType code) and four optional integers. Callers either use the public constructor,
 * which stores values without checks, or fill the nested Builder through chained setters. The
 * Builder's build() calls checkRequiredFields before the private constructor, so a missing
 * ChannelId, SubChannelId or Error stops construction. equals compares all seven fields. hashCode
 * mixes the same fields and caches the result in the hashCode field inherited from Message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class JoinSubChannelErrorInfo extends Message {

    /**
     * Neither the Builder nor the constructors apply these DEFAULT_ constants, so unset fields
     * stay null and a reader must fall back to the constant itself.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final JoinErrorType DEFAULT_ERROR = JoinErrorType.UnknownError;
    public static final Integer DEFAULT_INFO = 0;
    public static final Integer DEFAULT_APPLICANTID = 0;
    public static final Integer DEFAULT_OWNERID = 0;
    public static final Integer DEFAULT_TIMEREMAINING = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ChannelId;
    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final JoinErrorType Error;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer Info;
    /**
     * ApplicantId, OwnerId and TimeRemaining are UINT32 on the wire but are held as Java Integer,
     * so wire values above 2147483647 read as negative numbers.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer ApplicantId;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer OwnerId;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer TimeRemaining;

    /**
     * Stores the values exactly as given and does not check the required fields; only
     * Builder.build enforces them.
     */
    public JoinSubChannelErrorInfo(Integer ChannelId, Integer SubChannelId, JoinErrorType Error, Integer Info, Integer ApplicantId, Integer OwnerId, Integer TimeRemaining) {
        super();
        this.ChannelId = ChannelId;
        this.SubChannelId = SubChannelId;
        this.Error = Error;
        this.Info = Info;
        this.ApplicantId = ApplicantId;
        this.OwnerId = OwnerId;
        this.TimeRemaining = TimeRemaining;
    }

    private JoinSubChannelErrorInfo(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId, builder.Error, builder.Info, builder.ApplicantId, builder.OwnerId, builder.TimeRemaining);
        this.setBuilder(builder);
    }

    /**
     * Compares the fields one by one with the Message base helper equals(a, b), so two messages
     * whose fields are all null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JoinSubChannelErrorInfo)) {
            return false;
        }
        JoinSubChannelErrorInfo o2;
        o2 = (JoinSubChannelErrorInfo) o;
        return this.equals(this.ChannelId, o2.ChannelId) && this.equals(this.SubChannelId, o2.SubChannelId) && this.equals(this.Error, o2.Error) && this.equals(this.Info, o2.Info) && this.equals(this.ApplicantId, o2.ApplicantId) && this.equals(this.OwnerId, o2.OwnerId) && this.equals(this.TimeRemaining, o2.TimeRemaining);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. The fields are folded in
     * declaration order as h*37 + fieldHash, with null counting as 0, and int overflow wraps
     * around.
     */
    @Override
    public int hashCode() {
        int n = this.hashCode;
        if (n == 0) {
            int hashCode = ((((this.ChannelId != null) ? this.ChannelId.hashCode() : 0) * 37 + ((this.SubChannelId != null) ? this.SubChannelId.hashCode() : 0)) * 37 + ((this.Error != null) ? this.Error.hashCode() : 0)) * 37;
            int hashCode2;
            if (this.Info != null) {
                hashCode2 = this.Info.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = ((hashCode2 + hashCode) * 37 + ((this.ApplicantId != null) ? this.ApplicantId.hashCode() : 0)) * 37 + ((this.OwnerId != null) ? this.OwnerId.hashCode() : 0);
            // n is still 0 at this point, because this branch runs only when the cached value was
            // 0. A null TimeRemaining therefore adds 0 without needing an else.
            if (this.TimeRemaining != null) {
                n = this.TimeRemaining.hashCode();
            }
            this.hashCode = hashCode * 37 + n;
        }
        return this.hashCode;
    }

    /**
     * Each constant carries the number that getValue returns for the wire. The numbers match
     * declaration order here, but the explicit value is what must stay fixed if constants are
     * added or reordered.
     */
    public enum JoinErrorType implements ProtoEnum {
        UnknownError(0),
        PasswordIncorrect(1),
        NoSuchSubChannel(2),
        SubChannelFull(3),
        AccessDenied(4),
        SystemError(5),
        BanById(6),
        BanByIP(7),
        BanByMac(8),
        EntryApprovalOwnerUnavailable(9),
        EntryApprovalPleaseWait(10),
        EntryApprovalTooFrequent(11);

        private final int value;

        JoinErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends Message.Builder<JoinSubChannelErrorInfo> {
        public Integer ChannelId;
        public Integer SubChannelId;
        public JoinErrorType Error;
        public Integer Info;
        public Integer ApplicantId;
        public Integer OwnerId;
        public Integer TimeRemaining;

        public Builder() {

        }

        /**
         * Seeds the builder from an existing message so that a few fields can be changed. A null
         * message leaves every field null, the same as the empty constructor.
         */
        public Builder(JoinSubChannelErrorInfo coupon) {
            super(coupon);
            if (coupon == null) {
                return;
            }
            this.ChannelId = coupon.ChannelId;
            this.SubChannelId = coupon.SubChannelId;
            this.Error = coupon.Error;
            this.Info = coupon.Info;
            this.ApplicantId = coupon.ApplicantId;
            this.OwnerId = coupon.OwnerId;
            this.TimeRemaining = coupon.TimeRemaining;
        }

        /**
         * Each setter returns this so that calls chain, for example new
         * Builder().ChannelId(1).SubChannelId(2).Error(JoinErrorType.AccessDenied).build().
         */
        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Error(JoinErrorType Error) {
            this.Error = Error;
            return this;
        }

        public Builder Info(Integer Info) {
            this.Info = Info;
            return this;
        }

        public Builder ApplicantId(Integer applicantId) {
            this.ApplicantId = applicantId;
            return this;
        }

        public Builder OwnerId(Integer ownerId) {
            this.OwnerId = ownerId;
            return this;
        }

        public Builder TimeRemaining(Integer timeRemaining) {
            this.TimeRemaining = timeRemaining;
            return this;
        }

        /**
         * checkRequiredFields rejects the builder if ChannelId, SubChannelId or Error is null.
         * Info, ApplicantId, OwnerId and TimeRemaining may stay null.
         */
        @Override
        public JoinSubChannelErrorInfo build() {
            this.checkRequiredFields();
            return new JoinSubChannelErrorInfo(this);
        }
    }
}
