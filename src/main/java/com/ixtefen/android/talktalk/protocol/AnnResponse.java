/*
 * Immutable Wire message pairing a required SubChannelId with an optional Ann string, on tags 2
 * and 3, with no field declared for tag 1. Builder sets the fields, and build rejects a missing
 * SubChannelId. equals compares both fields null-safely, and hashCode combines SubChannelId*37
 * with the string's hash and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AnnResponse extends Message {
    public static final String DEFAULT_ANN = "";
    private static final long serialVersionUID = 0L;
    public static final java.lang.Integer DEFAULT_SUBCHANNELID = 0;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final java.lang.Integer SubChannelId;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String Ann;

    /**
     * A null Ann is stored as null; DEFAULT_ANN is not applied here.
     */
    public AnnResponse(java.lang.Integer subChannelId, String ann) {
        this.SubChannelId = subChannelId;
        this.Ann = ann;
    }

    private AnnResponse(Builder builder) {
        this(builder.SubChannelId, builder.Ann);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof AnnResponse)) {
                result = false;
            } else {
                AnnResponse o = (AnnResponse) other;
                result = equals(this.SubChannelId, o.SubChannelId) && equals(this.Ann, o.Ann);
            }
            return result;
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        // For SubChannelId 4 and a null Ann the result is 4*37+0 = 148; a result of 0 is
        // recomputed on each call.
        if (result == 0) {
            result = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            int hash = result * 37;
            result = this.Ann != null ? this.Ann.hashCode() : 0;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AnnResponse> {
        public java.lang.Integer SubChannelId;
        public String Ann;

        public Builder() {
        }

        /**
         * A null message leaves both builder fields null.
         */
        public Builder(AnnResponse message) {
            super(message);
            if (message != null) {
                this.SubChannelId = message.SubChannelId;
                this.Ann = message.Ann;
            }

        }

        public Builder SubChannelId(java.lang.Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Ann(String Ann) {
            this.Ann = Ann;
            return this;
        }

        public AnnResponse build() {
            // Throws IllegalStateException if SubChannelId is null; Ann may stay unset.
            this.checkRequiredFields();
            return new AnnResponse(this);
        }
    }
}
