/*
 * Wire protobuf message with three optional string fields at tags 1 to 3: Salt, VerifyCode and
 * CaptchaUrl. Values are stored exactly as passed, nulls included, either through the public
 * constructor or through Builder. Because none of the fields is marked required, build() performs
 * no required-field check. Equality compares all three fields null-safely, and the hash is
 * computed once and cached in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 * 表示登陆准备返回包体
 */
public final class LoginPrepareReplyData extends Message {

	private static final long serialVersionUID = 0L;

    /**
     * Reported defaults for absent fields. Nothing in this class assigns them, so unset fields
     * remain null.
     */
    public static final String DEFAULT_SALT = "";
    public static final String DEFAULT_VERIFYCODE = "";
    public static final String DEFAULT_CAPTCHAURL = "";

    /**
     * 密码hash的salt值
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String Salt;

    /**
     * 验证码口令
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String VerifyCode;

    /**
     * 获取验证码的地址
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String CaptchaUrl;

    public LoginPrepareReplyData(String Salt, String VerifyCode, String CaptchaUrl) {
        this.Salt = Salt;
        this.VerifyCode = VerifyCode;
        this.CaptchaUrl = CaptchaUrl;
    }

    private LoginPrepareReplyData(Builder builder) {
        this(builder.Salt, builder.VerifyCode, builder.CaptchaUrl);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginPrepareReplyData)) return false;
        LoginPrepareReplyData other = (LoginPrepareReplyData) o;
        return equals(Salt, other.Salt)
                && equals(VerifyCode, other.VerifyCode)
                && equals(CaptchaUrl, other.CaptchaUrl);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = Salt != null ? Salt.hashCode() : 0;
            result = result * 37 + (VerifyCode != null ? VerifyCode.hashCode() : 0);
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters. With field hashes 1, 2 and 3 the result is (1*37+2)*37+3 =
            // 1446.
            result = result * 37 + (CaptchaUrl != null ? CaptchaUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginPrepareReplyData> {

        public String Salt;
        public String VerifyCode;
        public String CaptchaUrl;

        public Builder() {
        }

        /**
         * Copies the three field references from an existing message so it can be modified and
         * rebuilt. A null message leaves every field null.
         */
        public Builder(LoginPrepareReplyData message) {
            super(message);
            if (message == null) return;
            this.Salt = message.Salt;
            this.VerifyCode = message.VerifyCode;
            this.CaptchaUrl = message.CaptchaUrl;
        }

        /**
         * 密码hash的salt值
         */
        public Builder Salt(String Salt) {
            this.Salt = Salt;
            return this;
        }

        /**
         * 验证码口令
         */
        public Builder VerifyCode(String VerifyCode) {
            this.VerifyCode = VerifyCode;
            return this;
        }

        /**
         * 获取验证码的地址
         */
        public Builder CaptchaUrl(String CaptchaUrl) {
            this.CaptchaUrl = CaptchaUrl;
            return this;
        }

        @Override
        public LoginPrepareReplyData build() {
            return new LoginPrepareReplyData(this);
        }
    }
}
