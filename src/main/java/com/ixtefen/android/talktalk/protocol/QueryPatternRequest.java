/*
 * Immutable Wire protobuf message for a pattern query. It holds a required uint32 id plus an
 * optional pattern string and an optional uint32 timestamp, on tags 1 to 3. It is built either
 * from the three values directly or through its Builder, whose build() checks the required field
 * before passing the Builder's values to the public constructor. equals and hashCode cover exactly
 * these three fields, and the hash is kept in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

final public class QueryPatternRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_PATTERN = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String pattern;

    /**
     * The timestamp is an unsigned 32-bit value in a signed Integer, so any value above 2147483647
     * reads back as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer timestamp;

    public QueryPatternRequest(Integer id, String pattern, Integer timestamp) {
        this.id = id;
        this.pattern = pattern;
        this.timestamp = timestamp;
    }

    private QueryPatternRequest(Builder builder) {
        this(builder.id, builder.pattern, builder.timestamp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        // || stops at the first failing check, so each cast runs only once the instanceof test has
        // passed, and a single differing field makes the result false.
        if ((other != this) && ((!(other instanceof QueryPatternRequest)) || (!equals(this.id, ((QueryPatternRequest) other).id)) || (!equals(this.pattern, ((QueryPatternRequest) other).pattern)) || (!equals(this.timestamp, ((QueryPatternRequest) other).timestamp)))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        // Example: id=1 with pattern and timestamp null gives 1, then 37*1+0=37, then
        // 37*37+0=1369. Because 0 doubles as the "not computed" marker, a request whose hash is 0,
        // such as one with every field null, is recomputed on each call.
        int i = this.hashCode;
        if (i == 0) {
            i = this.id != null ? this.id.hashCode() : 0;
            i = 37 * i + (this.pattern != null ? this.pattern.hashCode() : 0);
            i = 37 * i + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<QueryPatternRequest> {
        public Integer id;
        public String pattern;
        public Integer timestamp;

        public Builder() {
        }

        public Builder(QueryPatternRequest request) {
            super(request);
            // A null request leaves all three Builder fields null after the super call.
            if (request == null) {
                return;
            }
            this.id = request.id;
            this.pattern = request.pattern;
            this.timestamp = request.timestamp;
        }

        public Builder id(Integer id) {
            this.id = id;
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
        public QueryPatternRequest build() {
            // Only id is labelled REQUIRED, so a Builder with just id set passes this check, while
            // pattern and timestamp may stay null.
            checkRequiredFields();
            return new QueryPatternRequest(this);
        }
    }
}
