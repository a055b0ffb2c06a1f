/*
 * Wire protobuf login request holding EncryptKey at tag 1 and Data at tag 2 as optional byte
 * strings. This class only carries the bytes and performs no encryption itself. A Builder gathers
 * the two values, and build() creates the message through the private constructor, which reuses
 * the public one and then calls setBuilder. Equal field values give equal messages and the same
 * cached hash.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 
 * 表示登陆请求
 */
public final class LoginRequest extends Message {

	private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_ENCRYPTKEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * 加密Data的key
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString EncryptKey;

    /**
     * 按key加密了的data
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString Data;

    public LoginRequest(ByteString EncryptKey, ByteString Data) {
        this.EncryptKey = EncryptKey;
        this.Data = Data;
    }

    /**
     * Field assignment happens in the public constructor first, and only afterwards is the builder
     * passed to setBuilder.
     */
    private LoginRequest(Builder builder) {
        this(builder.EncryptKey, builder.Data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginRequest)) return false;
        LoginRequest other = (LoginRequest) o;
        return equals(EncryptKey, other.EncryptKey)
                && equals(Data, other.Data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = EncryptKey != null ? EncryptKey.hashCode() : 0;
            result = result * 37 + (Data != null ? Data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginRequest> {

        public ByteString EncryptKey;
        public ByteString Data;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request so one field can be replaced before rebuilding.
         * With a null message the builder starts with both fields null.
         */
        public Builder(LoginRequest message) {
            super(message);
            if (message == null) return;
            this.EncryptKey = message.EncryptKey;
            this.Data = message.Data;
        }

        /**
         * 加密Data的key
         */
        public Builder EncryptKey(ByteString EncryptKey) {
            this.EncryptKey = EncryptKey;
            return this;
        }

        /**
         * 按key加密了的data
         */
        public Builder Data(ByteString Data) {
            this.Data = Data;
            return this;
        }

        @Override
        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
