/*
 * Immutable Wire protobuf message a client sends to ask for an assignment. It names the user and
 * may carry the previous assignment result and its timestamp, plus room details: main and sub
 * category IDs, title, server ID and region. A Builder collects the values, and build() requires
 * only id before the private constructor copies all eight builder fields into final fields. equals
 * and hashCode compare and mix those eight fields in declaration order, and the hash is cached
 * after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AssignRequest extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so unset fields stay null. id, assign_id and
     * timestamp are uint32 and read as negative above 2147483647. MainCateId, SubCateId and
     * ServerId are signed int32, so they carry negative numbers directly.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_ASSIGN_ID = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_MAINCATEID = 0;
    public static final Integer DEFAULT_SUBCATEID = 0;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_SERVERID = 0;
    public static final String DEFAULT_REGION = "";

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer id;

    /**
     * 上次服务器分配的结果
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer assign_id;

    /**
     * 上次服务器分配的时间戳
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer timestamp;

    /**
     * 游戏ID
     */
    @ProtoField(tag = 4, type = INT32)
    public final Integer MainCateId;

    /**
     * 区代ID
     */
    @ProtoField(tag = 5, type = INT32)
    public final Integer SubCateId;

    /**
     * 聊天室标题
     */
    @ProtoField(tag = 6, type = STRING)
    public final String Title;

    /**
     * 服务器ID
     */
    @ProtoField(tag = 7, type = INT32)
    public final Integer ServerId;

    /**
     * 地区代码
     */
    @ProtoField(tag = 8, type = STRING)
    public final String Region;

    /**
     * Parameter order matches tag order 1 to 8. No required-field check is made here, so a null id
     * is possible only through this path.
     */
    public AssignRequest(Integer id, Integer assign_id, Integer timestamp, Integer MainCateId, Integer SubCateId, String Title, Integer ServerId, String Region) {
        this.id = id;
        this.assign_id = assign_id;
        this.timestamp = timestamp;
        this.MainCateId = MainCateId;
        this.SubCateId = SubCateId;
        this.Title = Title;
        this.ServerId = ServerId;
        this.Region = Region;
    }

    /**
     * Reached only through build(). setBuilder passes the builder's unknown fields on to the
     * message.
     */
    private AssignRequest(Builder builder) {
        this(builder.id, builder.assign_id, builder.timestamp, builder.MainCateId, builder.SubCateId, builder.Title, builder.ServerId, builder.Region);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AssignRequest)) return false;
        AssignRequest o2 = (AssignRequest) o;
        // Comparison is null-safe and field by field. Title and Region compare by String content,
        // and unknown fields are ignored.
        return equals(id, o2.id)
                && equals(assign_id, o2.assign_id)
                && equals(timestamp, o2.timestamp)
                && equals(MainCateId, o2.MainCateId)
                && equals(SubCateId, o2.SubCateId)
                && equals(Title, o2.Title)
                && equals(ServerId, o2.ServerId)
                && equals(Region, o2.Region);
    }

    @Override
    public int hashCode() {
        // The cache reads 0 as "not yet computed", so a message whose fields all hash to 0
        // recomputes the value each time.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // For example, id=3 with assign_id unset gives 3*37 + 0 = 111 before the next fields
            // are mixed in. Later multiplications may overflow and wrap, which is harmless for a
            // hash.
            result = result * 37 + (assign_id != null ? assign_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (MainCateId != null ? MainCateId.hashCode() : 0);
            result = result * 37 + (SubCateId != null ? SubCateId.hashCode() : 0);
            result = result * 37 + (Title != null ? Title.hashCode() : 0);
            result = result * 37 + (ServerId != null ? ServerId.hashCode() : 0);
            result = result * 37 + (Region != null ? Region.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AssignRequest> {

        public Integer id;
        public Integer assign_id;
        public Integer timestamp;
        public Integer MainCateId;
        public Integer SubCateId;
        public String Title;
        public Integer ServerId;
        public String Region;

        public Builder() {
        }

        /**
         * Copies every field of an existing request so it can be edited and rebuilt. Passing null
         * gives an empty builder.
         */
        public Builder(AssignRequest message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.assign_id = message.assign_id;
            this.timestamp = message.timestamp;
            this.MainCateId = message.MainCateId;
            this.SubCateId = message.SubCateId;
            this.Title = message.Title;
            this.ServerId = message.ServerId;
            this.Region = message.Region;
        }

        /**
         * 用户ID
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        /**
         * 上次服务器分配的结果
         */
        public Builder assign_id(Integer assign_id) {
            this.assign_id = assign_id;
            return this;
        }

        /**
         * 上次服务器分配的时间戳
         */
        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * 游戏ID
         */
        public Builder MainCateId(Integer MainCateId) {
            this.MainCateId = MainCateId;
            return this;
        }

        /**
         * 区代ID
         */
        public Builder SubCateId(Integer SubCateId) {
            this.SubCateId = SubCateId;
            return this;
        }

        /**
         * 聊天室标题
         */
        public Builder Title(String Title) {
            this.Title = Title;
            return this;
        }

        /**
         * 服务器ID
         */
        public Builder ServerId(Integer ServerId) {
            this.ServerId = ServerId;
            return this;
        }

        /**
         * 地区代码
         */
        public Builder Region(String Region) {
            this.Region = Region;
            return this;
        }

        @Override
        public AssignRequest build() {
            // id is the only required field. A request with just the user ID set builds without
            // error, while a missing id makes this throw.
            checkRequiredFields();
            return new AssignRequest(this);
        }
    }
}
