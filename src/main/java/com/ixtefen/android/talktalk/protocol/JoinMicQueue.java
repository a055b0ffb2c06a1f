/*
 * Describes a sub-channel's mic queue as an immutable Wire protobuf message: a REQUIRED
 * sub-channel id, a repeated list of user ids and an optional admin id. The builder checks list
 * elements for null, and build() enforces SubChannelId. The constructor keeps an unmodifiable copy
 * of the list, so later edits to the builder's list do not reach the message. equals and hashCode
 * cover all three fields, and the hash is cached after its first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class JoinMicQueue extends Message {

    public static final class Builder extends Message.Builder<JoinMicQueue> {

        public Integer SubChannelId;
        public List<Integer> UserId;
        public Integer AdminId;

        public Builder() {
            super();
        }

        public Builder(JoinMicQueue queue) {
            super(queue);
            if(queue == null) {
                return;
            }

            this.SubChannelId = queue.SubChannelId;
            // Message.copyOf gives the builder its own list, so editing the builder's UserId does
            // not touch the source message.
            this.UserId = JoinMicQueue.copyOf(queue.UserId);
            this.AdminId = queue.AdminId;
        }

        public Builder SubChannelId(Integer subChannelId) {
            this.SubChannelId = subChannelId;
            return this;
        }

        /**
         * checkForNulls throws if any element is null, since a repeated INT32 tag cannot hold a
         * null entry. The list object itself is kept, so changes made to it before build() still
         * take effect.
         */
        public Builder UserId(List<Integer> userIds) {
            this.UserId = Message.Builder.checkForNulls(userIds);
            return this;
        }

        public JoinMicQueue build() {
            this.checkRequiredFields();
            return new JoinMicQueue(this);
        }

        public Builder AdminId(Integer adminId) {
            this.AdminId = adminId;
            return this;
        }
    }

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED) public final Integer SubChannelId;
    public static final Integer DEFAULT_SUBCHANNELID;
    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REPEATED) public final List<Integer> UserId;
    public static final List<Integer> DEFAULT_USERID;
    @ProtoField(tag = 3, type = Message.Datatype.INT32) public final Integer AdminId;
    public static final Integer DEFAULT_ADMINID;
    private static final long serialVersionUID = 0;

    static {
        DEFAULT_SUBCHANNELID = Integer.valueOf(0);
        DEFAULT_USERID = Collections.emptyList();
        DEFAULT_ADMINID = Integer.valueOf(0);
    }

    /**
     * The public constructor skips the required check. immutableCopyOf snapshots userIds at this
     * moment, so later changes to the caller's list do not show.
     */
    public JoinMicQueue(Integer subChannelId, List<Integer> userIds, Integer adminId) {
        super();
        this.SubChannelId = subChannelId;
        this.UserId = Message.immutableCopyOf(userIds);
        this.AdminId = adminId;
    }

    private JoinMicQueue(Builder builder) {
        this(builder.SubChannelId, builder.UserId, builder.AdminId);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if(o == this) {
        }
        else if(!(o instanceof JoinMicQueue)) {
            equal = false;
        }
        else {
            JoinMicQueue other = (JoinMicQueue)o;
            if(!(equals(this.SubChannelId, other.SubChannelId)) || !(equals(this.UserId, other.UserId)) || !(equals(this.AdminId, other.AdminId))) {
                equal = false;
            }
        }

        return equal;
    }

    /**
     * Folds SubChannelId, UserId and AdminId with multiplier 37. A null UserId counts as 1, the
     * same as an empty list's hash, so null and empty hash alike. For example, SubChannelId 1, an
     * empty UserId and AdminId 7 give (1*37 + 1)*37 + 7 = 1413. A total of 0 is recomputed on
     * every call.
     */
    public int hashCode() {
        int adminIdHash = 0;
        int result = this.hashCode;
        if(result == 0) {
            int fieldHash = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            result = fieldHash * 37;
            if(this.UserId != null) {
                fieldHash = this.UserId.hashCode();
            }
            else {
                fieldHash = 1;
            }

            result = (result + fieldHash) * 37;
            if(this.AdminId != null) {
                adminIdHash = this.AdminId.hashCode();
            }

            this.hashCode = result + adminIdHash;
        }

        return this.hashCode;
    }
}
