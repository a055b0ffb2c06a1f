/*
 * Immutable Wire protobuf message that asks for a follower to be added to or removed from a user,
 * carrying the operation type and the two user ids. Builder collects the fields, and build()
 * checks that all three REQUIRED fields are set. The private constructor then copies them and
 * passes the builder's extra state on through setBuilder. Its fields match FollowerOpReply without
 * the res code.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowerOpRequest extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply these defaults. A missing field stays null until a caller
     * substitutes a constant itself.
     */
    public static final FollowerOpType DEFAULT_OP_TYPE = FollowerOpType.ADD_FOLLOWER;
    public static final Integer DEFAULT_USER_ID = 0;
    public static final Integer DEFAULT_FOLLOWER_ID = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final FollowerOpType op_type;

    /**
     * UINT32 values are held in a signed Integer, so ids past Integer.MAX_VALUE read as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer user_id;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer follower_id;

    public FollowerOpRequest(FollowerOpType op_type, Integer user_id, Integer follower_id) {
        this.op_type = op_type;
        this.user_id = user_id;
        this.follower_id = follower_id;
    }

    private FollowerOpRequest(Builder builder) {
        this(builder.op_type, builder.user_id, builder.follower_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowerOpRequest)) return false;
        FollowerOpRequest o = (FollowerOpRequest) other;
        return equals(op_type, o.op_type)
                && equals(user_id, o.user_id)
                && equals(follower_id, o.follower_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is computed once and cached in Message's hashCode field. A computed value of 0
        // cannot be told apart from unset, so it is recalculated on each call.
        if (result == 0) {
            result = op_type != null ? op_type.hashCode() : 0;
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (follower_id != null ? follower_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FollowerOpRequest> {
        
        public FollowerOpType op_type;

        
        public Integer user_id;

        
        public Integer follower_id;

        public Builder() {
            super();
        }

        public Builder(FollowerOpRequest message) {
            super(message);
            // With a null source every builder field remains null.
            if (message == null) {
                return;
            }
            this.op_type = message.op_type;
            this.user_id = message.user_id;
            this.follower_id = message.follower_id
;
        }

        public Builder op_type(FollowerOpType op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder follower_id(Integer follower_id) {
            this.follower_id = follower_id;
            return this;
        }

        @Override
        public FollowerOpRequest build() {
            // Throws while op_type, user_id or follower_id is null, so a half-filled request never
            // becomes a message.
            checkRequiredFields();
            return new FollowerOpRequest(this);
        }
    }

}
