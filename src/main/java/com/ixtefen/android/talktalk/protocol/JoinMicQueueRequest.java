/*
 * A Wire protobuf message carrying only a REQUIRED sub-channel id. build() rejects a builder
 * without it, while the public constructor accepts null. equals and hashCode depend on that id
 * alone.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinMicQueueRequest extends Message {

    public static final class Builder extends Message.Builder<JoinMicQueueRequest> {

        public Integer SubChannelId;

        public Builder() {
            super();
        }

        public Builder(JoinMicQueueRequest request) {
            super(request);
            if(request == null) {
                return;
            }

            this.SubChannelId = request.SubChannelId;
        }

        /**
         * checkRequiredFields throws if SubChannelId was never set.
         */
        public JoinMicQueueRequest build() {
            this.checkRequiredFields();
            return new JoinMicQueueRequest(this);
        }

        public Builder SubChannelId(Integer subChannelId) {
            this.SubChannelId = subChannelId;
            return this;
        }
    }

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED) public final Integer SubChannelId;
    public static final Integer DEFAULT_SUBCHANNELID;
    private static final long serialVersionUID = 0;

    static {
        DEFAULT_SUBCHANNELID = Integer.valueOf(0);
    }

    public JoinMicQueueRequest(Integer subChannelId) {
        super();
        this.SubChannelId = subChannelId;
    }

    private JoinMicQueueRequest(Builder builder) {
        this(builder.SubChannelId);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if(o == this) {
        }
        else if(!(o instanceof JoinMicQueueRequest)) {
            equal = false;
        }
        else if(!(equals(this.SubChannelId, ((JoinMicQueueRequest)o).SubChannelId))) {
            equal = false;
        }

        return equal;
    }

    /**
     * The hash is SubChannelId's Integer hash, which is its value, so id 42 hashes to 42. An id of
     * 0 or null yields 0, which looks uncached, so it is recomputed on each call.
     */
    public int hashCode() {
        int subChannelIdHash = 0;
        int result = this.hashCode;
        if(result == 0) {
            if(this.SubChannelId != null) {
                subChannelIdHash = this.SubChannelId.hashCode();
            }

            this.hashCode = subChannelIdHash;
            result = this.hashCode;
        }

        return result;
    }
}
