/*
 * Wire protobuf message asking for the settings of a group of users. It has an optional uint32
 * RequestId and a repeated uint32 UserId list on tag 2. Callers pass both values to the
 * constructor or fill a Builder; build() skips the required-field check because neither field is
 * REQUIRED. equals and hashCode cover both fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class QuerySettingRequest extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.UINT32)
    final public Integer RequestId;
    public static final Integer DEFAULT_REQUESTID = 0;
    public static final List<Integer> DEFAULT_USERID = Collections.emptyList();
    /**
     * Each UserId element is an unsigned 32-bit value held in a signed Integer.
     */
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.UINT32)
    final public List<Integer> UserId;

    public QuerySettingRequest(Integer requestId, List<Integer> userIds) {
        this.RequestId = requestId;
        this.UserId = immutableCopyOf(userIds);
    }

    private QuerySettingRequest(Builder builder) {
        this(builder.RequestId, builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        if ((other != this) && ((!(other instanceof QuerySettingRequest)) || (!equals(this.RequestId, ((QuerySettingRequest) other).RequestId)) || (!equals(this.UserId, ((QuerySettingRequest) other).UserId)))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Example: RequestId null and UserId [5] give 0, and the list hash is 31*1+5=36, so
            // the result is 37*0+36=36. Because a hash of 0 is treated as "not computed", it is
            // recomputed on every call.
            i = this.RequestId != null ? this.RequestId.hashCode() : 0;
            // an absent repeated field hashes as 1
            i = 37 * i + (this.UserId != null ? this.UserId.hashCode() : 1);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<QuerySettingRequest> {
        public Integer RequestId;
        public List<Integer> UserId;

        public Builder() {
        }

        public Builder(QuerySettingRequest request) {
            super(request);
            // A null request leaves RequestId and UserId null on this Builder.
            if (request == null) {
                return;
            }
            this.RequestId = request.RequestId;
            this.UserId = QuerySettingRequest.copyOf(request.UserId);
        }

        public Builder RequestId(Integer requestId) {
            this.RequestId = requestId;
            return this;
        }

        public Builder UserId(List<Integer> userIds) {
            this.UserId = Builder.checkForNulls(userIds);
            return this;
        }

        @Override
        public QuerySettingRequest build() {
            return new QuerySettingRequest(this);
        }
    }
}
