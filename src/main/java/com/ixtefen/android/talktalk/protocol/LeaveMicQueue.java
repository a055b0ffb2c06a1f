/*
 * Defines an immutable Wire protocol buffer message that lists the users leaving the mic queue of
 * one subchannel, with an optional admin id. The Builder collects the subchannel, the user id list
 * and the admin id. build() requires only SubChannelId, so an empty or unset user list is
 * accepted. The private constructor passes the builder's values to the public one, which stores
 * the list through immutableCopyOf. equals and hashCode cover all three fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * // which subchannel you in
 * // user ids leaving the queue
 * // admin id, if any
 */
public final class LeaveMicQueue extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    /**
     * Like the other defaults, the empty list is not substituted automatically.
     */
    public static final List<Integer> DEFAULT_USERID = Collections.emptyList();
    public static final Integer DEFAULT_ADMINID = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    /**
     * Repeated signed int32 under tag 2; protobuf keeps element order, so ids arrive in the order
     * they were listed.
     */
    @ProtoField(tag = 2, type = INT32, label = REPEATED)
    public final List<Integer> UserId;

    @ProtoField(tag = 3, type = INT32)
    public final Integer AdminId;

    public LeaveMicQueue(Integer subChannelId, List<Integer> userId, Integer adminId) {
        this.SubChannelId = subChannelId;
        this.UserId = immutableCopyOf(userId);
        this.AdminId = adminId;
    }

    private LeaveMicQueue(Builder builder) {
        this(builder.SubChannelId, builder.UserId, builder.AdminId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LeaveMicQueue)) return false;
        LeaveMicQueue other = (LeaveMicQueue) obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(UserId, other.UserId)
                && equals(AdminId, other.AdminId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            // A null list adds 1, equal to an empty list's hash. Example: SubChannelId 2, UserId
            // [4] and AdminId null give list hash 31+4=35, then 2*37+35=109, then 109*37+0=4033.
            result = result * 37 + (UserId != null ? UserId.hashCode() : 1);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LeaveMicQueue> {

        public Integer SubChannelId;
        public List<Integer> UserId;
        public Integer AdminId;

        public Builder() {
        }

        public Builder(LeaveMicQueue message) {
            super(message);
            if (message == null) return;
            this.SubChannelId = message.SubChannelId;
            // copyOf hands the builder its own list to edit, and the super call keeps unknown
            // fields.
            this.UserId = copyOf(message.UserId);
            this.AdminId = message.AdminId;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder UserId(List<Integer> UserId) {
            // checkForNulls refuses a list that contains a null id.
            this.UserId = checkForNulls(UserId);
            return this;
        }

        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        @Override
        public LeaveMicQueue build() {
            // Only SubChannelId is checked; UserId and AdminId may be missing.
            checkRequiredFields();
            return new LeaveMicQueue(this);
        }
    }
}
