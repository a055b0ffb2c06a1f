/*
 * Protobuf request message carrying a required token string and an optional android flag. It is
 * built through the constructor or through Builder, whose build() enforces only the token. The
 * flag may stay null, and Wire then leaves it out of the encoded message. equals and hashCode both
 * cover the two fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SyncMobileUserTokenRequest extends Message {
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TOKEN = "";
    /**
     * Not applied automatically: a null android field counts as false only where a caller
     * substitutes this default.
     */
    public static final Boolean DEFAULT_ANDROID = false;

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String Token;

    @ProtoField(tag = 2, type = BOOL)
    public final Boolean android;

    public SyncMobileUserTokenRequest(String Token, Boolean android) {
        this.Token = Token;
        this.android = android;
    }

    private SyncMobileUserTokenRequest(Builder builder) {
        this(builder.Token, builder.android);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SyncMobileUserTokenRequest)) return false;
        SyncMobileUserTokenRequest o = (SyncMobileUserTokenRequest) other;
        return equals(Token, o.Token)
                && equals(android, o.android);
    }

    @Override
    public int hashCode() {
        // If the computed hash is itself 0, the cache stays empty and the sum is redone on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = Token != null ? Token.hashCode() : 0;
            result = result * 37 + (android != null ? android.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SyncMobileUserTokenRequest> {

        public String Token;
        public Boolean android;

        public Builder() {
        }

        public Builder(SyncMobileUserTokenRequest message) {
            super(message);
            if (message == null) return;
            this.Token = message.Token;
            this.android = message.android;
        }

        public Builder Token(String Token) {
            this.Token = Token;
            return this;
        }

        public Builder android(Boolean android) {
            this.android = android;
            return this;
        }

        @Override
        public SyncMobileUserTokenRequest build() {
            // Throws when Token is null; android is not checked.
            checkRequiredFields();
            return new SyncMobileUserTokenRequest(this);
        }
    }
}
