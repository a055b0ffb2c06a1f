/*
 * Immutable Wire protobuf message holding a server's reply to an assignment: the user it answers,
 * whether it succeeded, whether entry was random, and optionally the assigned group ID and the
 * server's timestamp. Callers fill an AssignReply.Builder and call build(). build() checks that
 * id, res and is_random are set, then the private constructor copies every builder field into
 * final fields. equals and hashCode cover only these five declared fields, and the hash is cached
 * in the inherited Message field after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AssignReply extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these DEFAULT_ values, so a field left unset stays null and
     * readers must fall back to these constants themselves. id, assigned_id and timestamp are
     * uint32 on the wire but Java Integer, so values above 2147483647 read as negative: for
     * example, 4000000000 arrives as -294967296.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Boolean DEFAULT_RES = false;
    public static final Boolean DEFAULT_IS_RANDOM = false;
    public static final Integer DEFAULT_ASSIGNED_ID = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer id;

    /**
     * 分配结果，成功则true，否则false
     */
    @ProtoField(tag = 2, type = BOOL, label = REQUIRED)
    public final Boolean res;

    /**
     * 是否是随机进入控制
     */
    @ProtoField(tag = 3, type = BOOL, label = REQUIRED)
    public final Boolean is_random;

    /**
     * 分配分组ID
     */
    @ProtoField(tag = 4, type = UINT32)
    public final Integer assigned_id;

    /**
     * 服务器分配时间戳
     */
    @ProtoField(tag = 5, type = UINT32)
    public final Integer timestamp;

    /**
     * Stores the arguments as given, with no required-field check, so it can create an instance
     * with a null id, res or is_random that build() would reject.
     */
    public AssignReply(Integer id, Boolean res, Boolean is_random, Integer assigned_id, Integer timestamp) {
        this.id = id;
        this.res = res;
        this.is_random = is_random;
        this.assigned_id = assigned_id;
        this.timestamp = timestamp;
    }

    /**
     * Reached only through build(). Wire's setBuilder carries the builder's collected unknown
     * fields over to the new message after the declared fields are copied.
     */
    private AssignReply(Builder builder) {
        this(builder.id, builder.res, builder.is_random, builder.assigned_id, builder.timestamp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AssignReply)) return false;
        AssignReply o2 = (AssignReply) o;
        // Message's static equals treats two nulls as equal. Unknown fields are not compared.
        return equals(id, o2.id)
                && equals(res, o2.res)
                && equals(is_random, o2.is_random)
                && equals(assigned_id, o2.assigned_id)
                && equals(timestamp, o2.timestamp);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field holds 0 until a value is cached. A message whose fields are
        // all null hashes to 0, so its hash is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // Each field is folded in with a multiplier of 37. For example, id=7 and res=true give
            // 7*37 + 1231 = 1490, because Boolean.TRUE hashes to 1231.
            result = result * 37 + (res != null ? res.hashCode() : 0);
            result = result * 37 + (is_random != null ? is_random.hashCode() : 0);
            result = result * 37 + (assigned_id != null ? assigned_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AssignReply> {

        public Integer id;
        public Boolean res;
        public Boolean is_random;
        public Integer assigned_id;
        public Integer timestamp;

        public Builder() {
        }

        /**
         * Starts from an existing reply so single fields can be changed and rebuilt. A null
         * message leaves every field null.
         */
        public Builder(AssignReply message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.res = message.res;
            this.is_random = message.is_random;
            this.assigned_id = message.assigned_id;
            this.timestamp = message.timestamp;
        }

        /**
         * 用户ID
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        /**
         * 分配结果，成功则true，否则false
         */
        public Builder res(Boolean res) {
            this.res = res;
            return this;
        }

        /**
         * 是否是随机进入控制
         */
        public Builder is_random(Boolean is_random) {
            this.is_random = is_random;
            return this;
        }

        /**
         * 分配分组ID
         */
        public Builder assigned_id(Integer assigned_id) {
            this.assigned_id = assigned_id;
            return this;
        }

        /**
         * 服务器分配时间戳
         */
        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public AssignReply build() {
            // This throws if id, res or is_random is still null. assigned_id and timestamp may
            // stay unset.
            checkRequiredFields();
            return new AssignReply(this);
        }
    }
}
