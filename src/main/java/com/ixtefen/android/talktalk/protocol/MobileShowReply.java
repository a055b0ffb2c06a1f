/*
 * Wire protobuf reply that wraps one optional MobileShowInfo. It uses the same constructor,
 * Builder, equality and cached-hash pattern as the other messages.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MobileShowReply
        extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * An embedded message field; its wire type comes from the declared MobileShowInfo class.
     */
    @ProtoField(
            tag = 1
    )
    public final MobileShowInfo info;

    public MobileShowReply(final MobileShowInfo info) {
        this.info = info;
    }

    private MobileShowReply(final MobileShowReply.Builder builder) {
        this(builder.info);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MobileShowReply)) {
            result = false;
        } else {
            MobileShowReply other = (MobileShowReply) obj;
            // Equality goes down into MobileShowInfo, so two replies match only if all four info
            // fields match.
            result = this.equals(this.info, other.info);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            // Reuses the nested info's hash directly; a reply with null info hashes to zero and is
            // recomputed on every call.
            result = this.info != null ? this.info.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MobileShowReply> {

        public MobileShowInfo info;

        public Builder() {
        }

        public Builder(final MobileShowReply message) {
            super(message);
            if (message != null) {
                this.info = message.info;
            }

        }

        public MobileShowReply.Builder info(final MobileShowInfo info) {
            this.info = info;
            return this;
        }

        public MobileShowReply build() {
            // No validation; info may be null.
            return new MobileShowReply(this);
        }
    }
}
