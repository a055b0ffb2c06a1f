/*
 * Wire protobuf message with one required unsigned 32-bit UserId. The Builder rejects a missing id
 * in build(), while the public constructor accepts any value, null included. Equality and hashing
 * depend only on that id, and the hash is kept in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MobileSinger
        extends Message {

    public static final Integer DEFAULT_USERID = 0;

    private static final long serialVersionUID = 0L;
    /**
     * UINT32 on the wire, so ids above Integer.MAX_VALUE show up negative in the Java Integer.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer UserId;

    public MobileSinger(final Integer userId) {
        // The explicit super() is the same call Java would insert anyway.
        super();
        this.UserId = userId;
    }

    private MobileSinger(final Builder builder) {
        this(builder.UserId);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MobileSinger)) {
            result = false;
        } else {
            MobileSinger other = (MobileSinger) obj;
            result = this.equals(this.UserId, other.UserId);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            // For example, UserId 42 hashes to 42; UserId 0 or null hashes to zero and so is
            // recomputed on each call.
            result = this.UserId != null ? this.UserId.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MobileSinger> {

        public Integer UserId;

        public Builder() {
        }

        public Builder(final MobileSinger message) {
            super(message);
            if (message != null) {
                this.UserId = message.UserId;
            }

        }

        public Builder UserId(final Integer userId) {
            this.UserId = userId;
            return this;
        }

        public MobileSinger build() {
            // Throws while UserId is null, so UserId(...) must be called before build().
            this.checkRequiredFields();
            return new MobileSinger(this);
        }
    }
}
