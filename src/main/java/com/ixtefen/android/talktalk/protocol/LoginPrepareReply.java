/*
 * Wire protobuf message with two optional byte fields, EncryptKey at tag 1 and Data at tag 2. Both
 * are kept as opaque ByteString values, and nothing here encrypts or decodes them. It is built
 * either through the public constructor or through Builder.build(), which routes into the same
 * constructor and then calls setBuilder. Equality compares both fields null-safely, and the hash
 * is computed once and cached.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 
 * 表示登陆准备返回
 */
public final class LoginPrepareReply extends Message {

	private static final long serialVersionUID = 0L;

    /**
     * Reported defaults for absent fields. The constructors store nulls as given and never
     * substitute these.
     */
    public static final ByteString DEFAULT_ENCRYPTKEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * 加密的key
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString EncryptKey;

    /**
     * 返回的数据
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString Data;

    public LoginPrepareReply(ByteString EncryptKey, ByteString Data) {
        this.EncryptKey = EncryptKey;
        this.Data = Data;
    }

    private LoginPrepareReply(Builder builder) {
        this(builder.EncryptKey, builder.Data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginPrepareReply)) return false;
        LoginPrepareReply other = (LoginPrepareReply) o;
        return equals(EncryptKey, other.EncryptKey)
                && equals(Data, other.Data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = EncryptKey != null ? EncryptKey.hashCode() : 0;
            // Combines the two field hashes as first*37 + second, so field hashes 2 and 3 give 77.
            // Two null fields give 0, which is never cached and so is recomputed on each call.
            result = result * 37 + (Data != null ? Data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginPrepareReply> {

        public ByteString EncryptKey;
        public ByteString Data;

        public Builder() {
        }

        public Builder(LoginPrepareReply message) {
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
         * 返回的数据
         */
        public Builder Data(ByteString Data) {
            this.Data = Data;
            return this;
        }

        @Override
        public LoginPrepareReply build() {
            return new LoginPrepareReply(this);
        }
    }
}
