/*
 * Immutable protocol message holding a sub-channel id, a user id and a UserQueueMoveAction, all
 * three marked required for protobuf encoding through Wire's Message base. Callers either use the
 * public constructor, which stores the values as given without checks, or fill a Builder and call
 * build. build runs checkRequiredFields first, so a missing field fails there instead of being
 * encoded. equals and hashCode both cover all three fields, and the hash is cached in the
 * inherited hashCode field after the first call.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MicQueueAdminMoveUser extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_USERID = 0;
    /**
     * Neither constructor applies these defaults; a field left null stays null in the message.
     */
    public static final UserQueueMoveAction DEFAULT_ACTION = UserQueueMoveAction.QUEUE_MOVE_UP;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final UserQueueMoveAction Action;

    public MicQueueAdminMoveUser(Integer subChannelId, Integer userId, UserQueueMoveAction action) {
        this.SubChannelId = subChannelId;
        this.UserId = userId;
        this.Action = action;
    }

    /**
     * Reached only from build, after the required fields were checked; setBuilder hands the
     * builder to the base class.
     */
    private MicQueueAdminMoveUser(Builder builder) {
        this(builder.SubChannelId, builder.UserId, builder.Action);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueAdminMoveUser)) return false;
        MicQueueAdminMoveUser other = (MicQueueAdminMoveUser)obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(UserId, other.UserId)
                && equals(Action, other.Action);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed, so a message whose real hash is
        // 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            result = result * 37 + (Action != null ? Action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueAdminMoveUser> {

        public Integer SubChannelId;

        public Integer UserId;

        public UserQueueMoveAction Action;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so it can be edited and rebuilt; a null
         * message leaves all fields null.
         */
        public Builder(MicQueueAdminMoveUser message) {
            super(message);
            if (message == null) {
                return;
            }

            this.SubChannelId = message.SubChannelId;
            this.UserId = message.UserId;
            this.Action = message.Action;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder Action(UserQueueMoveAction Action) {
            this.Action = Action;
            return this;
        }

        @Override
        public MicQueueAdminMoveUser build() {
            // Throws before construction if any of the three required fields is still null.
            checkRequiredFields();
            return new MicQueueAdminMoveUser(this);
        }
    }
}
