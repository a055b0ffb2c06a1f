/*
 * Immutable protocol message carrying a sub-channel id, a user id, a UserQueueMoveAction and an
 * admin id, all four required. It holds the same first three fields as MicQueueAdminMoveUser under
 * the same tags, with AdminId added as tag 4. Messages are built either through the public
 * constructor, which checks nothing, or through Builder.build, which calls checkRequiredFields
 * before the private constructor runs. equals compares all four fields. hashCode folds them in the
 * same order with a factor of 37 and caches the result in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MicQueueUserMove extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_USERID = 0;
    /**
     * Neither constructor applies these defaults; unset fields stay null.
     */
    public static final UserQueueMoveAction DEFAULT_ACTION = UserQueueMoveAction.QUEUE_MOVE_UP;
    public static final Integer DEFAULT_ADMINID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer UserId;

    /**
     * The enum field may be null when the public constructor is used, but build refuses a null
     * value.
     */
    @ProtoField(tag = 3, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final UserQueueMoveAction Action;

    @ProtoField(tag = 4, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer AdminId;

    public MicQueueUserMove(Integer subChannelId, Integer userId, UserQueueMoveAction action, Integer adminId) {
        this.SubChannelId = subChannelId;
        this.UserId = userId;
        this.Action = action;
        this.AdminId = adminId;
    }

    /**
     * Reached only from build, after the required-field check has passed.
     */
    private MicQueueUserMove(Builder builder) {
        this(builder.SubChannelId, builder.UserId, builder.Action, builder.AdminId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueUserMove)) return false;
        MicQueueUserMove other = (MicQueueUserMove)obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(UserId, other.UserId)
                && equals(Action, other.Action)
                && equals(AdminId, other.AdminId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            result = result * 37 + (Action != null ? Action.hashCode() : 0);
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null; int
            // overflow simply wraps around.
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueUserMove> {

        public Integer SubChannelId;

        public Integer UserId;

        public UserQueueMoveAction Action;

        public Integer AdminId;

        public Builder() {
        }

        /**
         * Copies all four fields so that a move can be edited and rebuilt; a null message leaves
         * them all null.
         */
        public Builder(MicQueueUserMove message) {
            super(message);
            if (message == null) {
                return;
            }

            this.SubChannelId = message.SubChannelId;
            this.UserId = message.UserId;
            this.Action = message.Action;
            this.AdminId = message.AdminId;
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

        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        @Override
        public MicQueueUserMove build() {
            // Fails if any of the four fields is still null.
            checkRequiredFields();
            return new MicQueueUserMove(this);
        }
    }
}
