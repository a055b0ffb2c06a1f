/*
 * Wire protobuf reply message carrying two optional ByteString fields, EncryptKey at tag 1 and
 * Data at tag 2, kept as raw bytes. No decryption or parsing of Data into another message happens
 * in this class. Construction goes either through the public constructor or through
 * Builder.build(), which adds no required-field check. Equality and hashing consider both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 
 * 表示登陆返回
 */
public final class LoginReply extends Message {

	private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_ENCRYPTKEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * 加密的key
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString EncryptKey;

    /**
     * 登陆信息数据
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString Data;

    /**
     * Stores both references as given. Null is accepted for either field and stays null rather
     * than becoming the EMPTY default.
     */
    public LoginReply(ByteString EncryptKey, ByteString Data) {
        this.EncryptKey = EncryptKey;
        this.Data = Data;
    }

    private LoginReply(Builder builder) {
        this(builder.EncryptKey, builder.Data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginReply)) return false;
        LoginReply other = (LoginReply) o;
        return equals(EncryptKey, other.EncryptKey)
                && equals(Data, other.Data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = EncryptKey != null ? EncryptKey.hashCode() : 0;
            // The hash is EncryptKey's hash times 37 plus Data's hash, with 0 for a null field. It
            // is stored in the inherited cache unless it comes out 0.
            result = result * 37 + (Data != null ? Data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginReply> {

        public ByteString EncryptKey;
        public ByteString Data;

        public Builder() {
        }

        public Builder(LoginReply message) {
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
         * 登陆信息数据
         */
        public Builder Data(ByteString Data) {
            this.Data = Data;
            return this;
        }

        @Override
        public LoginReply build() {
            return new LoginReply(this);
        }
    }
}
