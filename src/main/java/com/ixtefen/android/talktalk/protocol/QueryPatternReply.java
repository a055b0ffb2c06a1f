/*
 * Immutable Wire protobuf message for the reply to a pattern query. It carries a required uint32
 * id, a required bool res, a repeated uint32 id_list, and an optional pattern string and uint32
 * timestamp, each bound to its wire tag by @ProtoField. A reply is made either by passing all five
 * values to the public constructor or by filling a Builder and calling build(). build() checks the
 * required fields and then hands the Builder's values to that same constructor. equals compares
 * all five fields, and hashCode combines them with a multiplier of 37, keeping the result in the
 * inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class QueryPatternReply extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These DEFAULT_ constants hold the protobuf default for each field, but nothing in this class
     * reads them, so a field left null stays null rather than taking its default.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Boolean DEFAULT_RES = false;
    public static final List<Integer> DEFAULT_ID_LIST = Collections.emptyList();
    public static final String DEFAULT_PATTERN = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    final public Integer id;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BOOL)
    final public Boolean res;

    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT32)
    final public List<Integer> id_list;

    @ProtoField(tag = 4, type = Datatype.STRING)
    final public String pattern;

    /**
     * Because the field is an unsigned 32-bit value held in a signed Integer, any value above
     * 2147483647 shows up here as a negative number.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    final public Integer timestamp;

    public QueryPatternReply(Integer id, Boolean res, List<Integer> idList, String pattern, Integer timestamp) {
        this.id = id;
        this.res = res;
        // Only id_list goes through immutableCopyOf; the scalar fields are stored exactly as
        // passed.
        this.id_list = immutableCopyOf(idList);
        this.pattern = pattern;
        this.timestamp = timestamp;
    }

    private QueryPatternReply(Builder builder) {
        this(builder.id, builder.res, builder.id_list, builder.pattern, builder.timestamp);
        // setBuilder can only run after this(...), because Java requires the delegating
        // constructor call to come first; it passes the builder on to the Message base class.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        // The condition is false at once for the same reference. Otherwise it becomes true, making
        // the result false, for any object that is not a QueryPatternReply or for the first field
        // that differs under the base equals helper. Since || stops at its first true term, the
        // casts run only after instanceof has passed.
        if ((other != this) && ((!(other instanceof QueryPatternReply)) || (!equals(this.id, ((QueryPatternReply) other).id)) || (!equals(this.res, ((QueryPatternReply) other).res)) || (!equals(this.id_list, ((QueryPatternReply) other).id_list)) || (!equals(this.pattern, ((QueryPatternReply) other).pattern)) || (!equals(this.timestamp, ((QueryPatternReply) other).timestamp)))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a reply whose hash really works out to
        // 0 is recomputed on every call. Example: id=1, res=false, id_list empty, rest null gives
        // 1, then 37+1237=1274, then 37*1274+1=47139, then 1744143, then 64533291. An empty list
        // also hashes to 1, so null and empty id_list hash alike.
        int i = this.hashCode;
        if (i == 0) {
            i = this.id != null ? this.id.hashCode() : 0;
            i = 37 * i + (this.res != null ? this.res.hashCode() : 0);
            // an absent repeated field hashes as 1
            i = 37 * i + (this.id_list != null ? this.id_list.hashCode() : 1);
            i = 37 * i + (this.pattern != null ? this.pattern.hashCode() : 0);
            i = 37 * i + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<QueryPatternReply> {
        public Integer id;
        public Boolean res;
        public List<Integer> id_list;
        public String pattern;
        public Integer timestamp;

        public Builder() {
        }

        public Builder(QueryPatternReply reply) {
            super(reply);
            // With a null reply, super(reply) still runs and every field of this Builder stays
            // null.
            if (reply == null) {
                return;
            }
            this.id = reply.id;
            this.res = reply.res;
            this.id_list = QueryPatternReply.copyOf(reply.id_list);
            this.pattern = reply.pattern;
            this.timestamp = reply.timestamp;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder res(Boolean res) {
            this.res = res;
            return this;
        }

        public Builder id_list(List<Integer> idList) {
            this.id_list = Builder.checkForNulls(idList);
            return this;
        }

        public Builder pattern(String pattern) {
            this.pattern = pattern;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public QueryPatternReply build() {
            // checkRequiredFields looks at the fields labelled REQUIRED, which here are id and
            // res, before any reply is constructed.
            checkRequiredFields();
            return new QueryPatternReply(this);
        }
    }
}
