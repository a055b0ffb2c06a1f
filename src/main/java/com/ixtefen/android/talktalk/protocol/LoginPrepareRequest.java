/*
 * Wire protobuf request message with two optional byte fields, EncryptKey at tag 1 and Data at tag
 * 2, holding whatever bytes the caller supplies without transforming them. The Builder collects
 * both values, and build() passes them to the public constructor. After that, setBuilder hands the
 * builder to the Wire base class. Two instances are equal when each field is equal or both are
 * null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 
 * 表示登陆准备请求
 */
public final class LoginPrepareRequest extends Message {

	private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_ENCRYPTKEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * 加密的key
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString EncryptKey;

    /**
     * 加密了的数据
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString Data;

    public LoginPrepareRequest(ByteString EncryptKey, ByteString Data) {
        this.EncryptKey = EncryptKey;
        this.Data = Data;
    }

    /**
     * Private path used only by Builder.build(). It delegates field assignment to the public
     * constructor so both creation routes store fields the same way.
     */
    private LoginPrepareRequest(Builder builder) {
        this(builder.EncryptKey, builder.Data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginPrepareRequest)) return false;
        LoginPrepareRequest other = (LoginPrepareRequest) o;
        return equals(EncryptKey, other.EncryptKey)
                && equals(Data, other.Data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = EncryptKey != null ? EncryptKey.hashCode() : 0;
            // A message with EncryptKey hashing to 4 and Data null yields 4*37+0 = 148. A result
            // of 0 is left uncached and recomputed.
            result = result * 37 + (Data != null ? Data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginPrepareRequest> {

        public ByteString EncryptKey;
        public ByteString Data;

        public Builder() {
        }

        public Builder(LoginPrepareRequest message) {
            super(message);
            if (message == null) return;
            this.EncryptKey = message.EncryptKey;
            this.Data = message.Data;
        }

        /**
         * 加密的key
         */
        public Builder EncryptKey(ByteString EncryptKey) {
            this.EncryptKey = EncryptKey;
            return this;
        }

        /**
         * 加密了的数据
         */
        public Builder Data(ByteString Data) {
            this.Data = Data;
            return this;
        }

        @Override
        public LoginPrepareRequest build() {
            return new LoginPrepareRequest(this);
        }
    }
}
