/*
 * Wire protobuf message with a single required string field, Token, at tag 1. Builder.build() runs
 * checkRequiredFields and so refuses a builder whose Token is null, while the public constructor
 * accepts null without checking.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 * 登录token信息
 */
public final class LoginTokenInfo extends Message {

	private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TOKEN = "";

    /**
     * 登录token
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String Token;

    public LoginTokenInfo(String Token) {
        this.Token = Token;
    }

    private LoginTokenInfo(Builder builder) {
        this(builder.Token);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof LoginTokenInfo && equals(Token, ((LoginTokenInfo) o).Token);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The single-field hash is Token's own hash, or 0 when Token is null. A 0 is never cached,
        // so it is recomputed on each call.
        return result != 0 ? result : (hashCode = Token != null ? Token.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<LoginTokenInfo> {

        public String Token;

        public Builder() {
        }

        public Builder(LoginTokenInfo message) {
            super(message);
            if (message == null) return;
            this.Token = message.Token;
        }

        /**
         * 登录token
         */
        public Builder Token(String Token) {
            this.Token = Token;
            return this;
        }

        @Override
        public LoginTokenInfo build() {
            checkRequiredFields();
            return new LoginTokenInfo(this);
        }
    }
}
