/*
 * Immutable Wire protobuf message that answers a follower add or remove operation: it echoes the
 * operation type and both user ids and adds a result code, res. A message is made either through
 * the public constructor or through Builder, whose build() first enforces the four required fields
 * and then hands itself to the private constructor. Equality and the cached hash both cover all
 * four fields, in declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FollowerOpReply extends Message {

    /**
     * The constructors never fill in these constants. An unset field stays null, so a caller that
     * wants a fallback, such as 0 for res, must substitute it.
     */
    private static final long serialVersionUID = 0L;

    public static final FollowerOpType DEFAULT_OP_TYPE = FollowerOpType.ADD_FOLLOWER;
    public static final Integer DEFAULT_USER_ID = 0;
    public static final Integer DEFAULT_FOLLOWER_ID = 0;
    public static final Integer DEFAULT_RES = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final FollowerOpType op_type;

    /**
     * The wire type is UINT32 but the value is held in a signed Integer, so ids above
     * Integer.MAX_VALUE surface as negative numbers.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer user_id;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer follower_id;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.UINT32)
    public final Integer res;

    public FollowerOpReply(FollowerOpType op_type, Integer user_id, Integer follower_id, Integer res) {
        this.op_type = op_type;
        this.user_id = user_id;
        this.follower_id = follower_id;
        this.res = res;
    }

    private FollowerOpReply(Builder builder) {
        this(builder.op_type, builder.user_id, builder.follower_id, builder.res);
        // Carries state the builder gathered beyond the four fields, such as unknown tags, into
        // the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowerOpReply)) return false;
        FollowerOpReply o = (FollowerOpReply) other;
        // Wire's static equals helper treats two nulls as equal, so replies with the same unset
        // fields compare equal.
        return equals(op_type, o.op_type)
                && equals(user_id, o.user_id)
                && equals(follower_id, o.follower_id)
                && equals(res, o.res);
    }

    @Override
    public int hashCode() {
        // hashCode is the lazy cache inherited from Message, and 0 means not yet computed, so a
        // reply whose real hash is 0 is recomputed on every call. Each field folds in as result*37
        // plus its hash, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = op_type != null ? op_type.hashCode() : 0;
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (follower_id != null ? follower_id.hashCode() : 0);
            result = result * 37 + (res != null ? res.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FollowerOpReply> {
        
        public FollowerOpType op_type;

        
        public Integer user_id;

        
        public Integer follower_id;

        
        public Integer res;

        public Builder() {
            super();
        }

        public Builder(FollowerOpReply message) {
            super(message);
            // A null source leaves every field null, the same state as the no-argument
            // constructor.
            if (message == null) {
                return;
            }
            this.op_type = message.op_type;
            this.user_id = message.user_id;
            this.follower_id = message.follower_id;
            this.res = message.res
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

        public Builder res(Integer res) {
            this.res = res;
            return this;
        }

        @Override
        public FollowerOpReply build() {
            // Throws if op_type, user_id, follower_id or res is still null, because all four are
            // REQUIRED.
            checkRequiredFields();
            return new FollowerOpReply(this);
        }
    }

}
