/*
 * Immutable protocol message holding a required sub-channel id, an optional AddOrDelete flag and a
 * repeated list of user ids, built on Wire's Message base. The constructor stores the list through
 * immutableCopyOf, so later changes to the caller's list do not reach the message. When a Builder
 * starts from an existing message, it copies the list back out. build checks required fields, and
 * only SubChannelId is required, since the flag is optional and the list is repeated. equals
 * compares the list element by element in order, and hashCode folds the three fields with a factor
 * of 37.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MicQueueAdminOp extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Boolean DEFAULT_ADDORDELETE = false;
    public static final List<Integer> DEFAULT_USERID = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean AddOrDelete;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> UserId;

    public MicQueueAdminOp(Integer subChannelId, Boolean addOrDelete, List<Integer> userId) {
        this.SubChannelId = subChannelId;
        this.AddOrDelete = addOrDelete;
        // The copy is taken here so that the message's list cannot be changed through the argument
        // afterwards.
        this.UserId = immutableCopyOf(userId);
    }

    private MicQueueAdminOp(Builder builder) {
        this(builder.SubChannelId, builder.AddOrDelete, builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueAdminOp)) return false;
        MicQueueAdminOp other = (MicQueueAdminOp)obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(AddOrDelete, other.AddOrDelete)
                && equals(UserId, other.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            result = result * 37 + (AddOrDelete != null ? AddOrDelete.hashCode() : 0);
            // A null list adds 1, the same value an empty list hashes to, so null and empty lists
            // hash alike; a list [3, 4] adds 31 * (31 + 3) + 4 = 1058.
            result = result * 37 + (UserId != null ? UserId.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueAdminOp> {

        public Integer SubChannelId;

        public Boolean AddOrDelete;

        public List<Integer> UserId;

        public Builder() {
        }

        public Builder(MicQueueAdminOp message) {
            super(message);
            if (message == null) {
                return;
            }

            this.SubChannelId = message.SubChannelId;
            this.AddOrDelete = message.AddOrDelete;
            // The copy gives the builder its own list, so editing it leaves the source message's
            // list unchanged.
            this.UserId = copyOf(message.UserId);
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder AddOrDelete(Boolean AddOrDelete) {
            this.AddOrDelete = AddOrDelete;
            return this;
        }

        public Builder UserId(List<Integer> UserId) {
            // checkForNulls rejects a list that holds null elements before it is stored.
            this.UserId = checkForNulls(UserId);
            return this;
        }

        @Override
        public MicQueueAdminOp build() {
            // Only SubChannelId is required, so a builder with no flag and no user ids still
            // builds.
            checkRequiredFields();
            return new MicQueueAdminOp(this);
        }
    }
}
