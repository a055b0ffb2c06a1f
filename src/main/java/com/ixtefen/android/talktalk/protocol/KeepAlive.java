/*
 * Wire protobuf message with a single optional UserId, built either directly or through the nested
 * Builder, whose build() calls the private constructor.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeepAlive extends Message {
    public static final Integer DEFAULT_USERID = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer UserId;

    public KeepAlive(Integer UserId) {
        super();
        this.UserId = UserId;
    }

    private KeepAlive(Builder builder) {
        this(builder.UserId);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KeepAlive)) {
            return false;
        }
        KeepAlive o2;
        o2 = (KeepAlive) o;
        return this.equals(this.UserId, o2.UserId);
    }

    @Override
    public int hashCode() {
        // The hash is simply the value of UserId, so UserId 5 hashes to 5. A null or 0 UserId
        // gives 0, which is recomputed on every call because 0 marks the cache as empty.
        int n = this.hashCode;
        if (n == 0) {
            if (this.UserId != null) {
                n = this.UserId.hashCode();
            } else {
                n = 0;
            }
            this.hashCode = n;
        }
        return this.hashCode;
    }

    public static final class Builder extends Message.Builder<KeepAlive> {
        public Integer UserId;

        public Builder() {
        }

        public Builder(KeepAlive info) {
            super(info);
            if (info == null) {
                return;
            }
            this.UserId = info.UserId;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        /**
         * No field is required, so build skips checkRequiredFields and a message with a null
         * UserId is accepted.
         */
        @Override
        public KeepAlive build() {
            return new KeepAlive(this);
        }
    }
}
