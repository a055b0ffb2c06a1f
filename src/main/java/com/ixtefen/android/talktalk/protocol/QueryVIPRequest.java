/*
 * Wire protobuf message whose only content is a repeated uint32 list uids on tag 1. It is built
 * from that list or through a Builder whose setter runs the list through checkForNulls. equals
 * returns early for the same reference and for a non-matching type, then compares the lists alone.
 * hashCode is the list's own hash, cached in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class QueryVIPRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final List<Integer> DEFAULT_UIDS = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.UINT32)
    final public List<Integer> uids;

    public QueryVIPRequest(List<Integer> uids) {
        this.uids = immutableCopyOf(uids);
    }

    private QueryVIPRequest(Builder builder) {
        this(builder.uids);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryVIPRequest)) {
            return false;
        }
        return equals(this.uids, ((QueryVIPRequest) other).uids);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Example: uids [2,3] hashes to 31*(31*1+2)+3=1026. An empty list and a null list both
            // give 1, so they land on the same hash.
            if (this.uids != null) {
                i = this.uids.hashCode();
            } else {
                i = 1;
            }
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<QueryVIPRequest> {
        public List<Integer> uids;

        public Builder() {
        }

        public Builder(QueryVIPRequest request) {
            super(request);
            // With a null request, the Builder keeps uids as null.
            if (request == null) {
                return;
            }
            this.uids = QueryVIPRequest.copyOf(request.uids);
        }

        public Builder uids(List<Integer> uids) {
            this.uids = Builder.checkForNulls(uids);
            return this;
        }

        @Override
        public QueryVIPRequest build() {
            // uids is REPEATED rather than REQUIRED, so build() constructs the message without a
            // required-field check.
            return new QueryVIPRequest(this);
        }
    }
}
