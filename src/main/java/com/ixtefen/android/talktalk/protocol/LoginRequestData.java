/*
 * Wire protobuf message for the login request body with three optional fields: PasswordHash as
 * bytes at tag 1, Captcha as a string at tag 2 and Status as an int32 at tag 3. None is marked
 * required, so build() goes straight to the constructor and any combination of nulls is accepted.
 * Equality compares all three fields null-safely, and the hash is cached in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 
 * 登录的RequestData数据体
 */
public final class LoginRequestData extends Message {

	private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_PASSWORDHASH = ByteString.EMPTY;
    public static final String DEFAULT_CAPTCHA = "";
    /**
     * Status is reported as 0 when absent, but the constructors leave an unset Status null rather
     * than 0. As a result, a message with a null Status and one with a Status of 0 are not equal.
     */
    public static final Integer DEFAULT_STATUS = 0;

    /**
     * hash密码数据
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString PasswordHash;

    /**
     * 验证码结果口令
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String Captcha;

    /**
     * 用户状态
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer Status;

    public LoginRequestData(ByteString PasswordHash, String Captcha, Integer Status) {
        this.PasswordHash = PasswordHash;
        this.Captcha = Captcha;
        this.Status = Status;
    }

    private LoginRequestData(Builder builder) {
        this(builder.PasswordHash, builder.Captcha, builder.Status);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginRequestData)) return false;
        LoginRequestData other = (LoginRequestData) o;
        return equals(PasswordHash, other.PasswordHash)
                && equals(Captcha, other.Captcha)
                && equals(Status, other.Status);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = PasswordHash != null ? PasswordHash.hashCode() : 0;
            result = result * 37 + (Captcha != null ? Captcha.hashCode() : 0);
            // With PasswordHash and Captcha null and Status 5, the steps give 0, 0 and finally 5.
            // An Integer hashes to its own value, so only field order and the 37 multiplier shape
            // the result.
            result = result * 37 + (Status != null ? Status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginRequestData> {

        public ByteString PasswordHash;
        public String Captcha;
        public Integer Status;

        public Builder() {
        }

        public Builder(LoginRequestData message) {
            super(message);
            if (message == null) return;
            this.PasswordHash = message.PasswordHash;
            this.Captcha = message.Captcha;
            this.Status = message.Status;
        }

        /**
         * hash密码数据
         */
        public Builder PasswordHash(ByteString PasswordHash) {
            this.PasswordHash = PasswordHash;
            return this;
        }

        /**
         * 验证码结果口令
         */
        public Builder Captcha(String Captcha) {
            this.Captcha = Captcha;
            return this;
        }

        /**
         * 用户状态
         */
        public Builder Status(Integer Status) {
            this.Status = Status;
            return this;
        }

        @Override
        public LoginRequestData build() {
            return new LoginRequestData(this);
        }
    }
}
