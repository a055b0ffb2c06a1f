/*
 * Wire message with no fields. Any two instances are equal and all hash to 0, so equals needs only
 * an instanceof test and hashCode needs no caching. Its Builder carries nothing, and build() just
 * passes it to setBuilder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;

final public class QueryVSInfo extends Message {

    private static final long serialVersionUID = 0L;

    public QueryVSInfo() {
    }

    private QueryVSInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QueryVSInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<QueryVSInfo> {
        public Builder() {
        }

        public Builder(QueryVSInfo info) {
            super(info);
        }

        @Override
        public QueryVSInfo build() {
            return new QueryVSInfo(this);
        }
    }
}
