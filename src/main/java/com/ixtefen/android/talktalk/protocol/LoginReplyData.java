/*
 * Wire protobuf message that nests two other messages, LoginTokenInfo at tag 1 and LoginUserInfo
 * at tag 2, both optional at this level. It declares no default constants. Its build() performs no
 * required-field check, even though LoginTokenInfo itself requires its Token. Equality delegates
 * to the nested messages' equals, and the hash combines their hashes.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 * 表示登陆返回包体
 */
public final class LoginReplyData extends Message {

	private static final long serialVersionUID = 0L;

    /**
     * token信息
     */
    @ProtoField(tag = 1)
    public final LoginTokenInfo TokenInfo;

    /**
     * 用户信息，可选
     */
    @ProtoField(tag = 2)
    public final LoginUserInfo UserInfo;

    public LoginReplyData(LoginTokenInfo TokenInfo, LoginUserInfo UserInfo) {
        this.TokenInfo = TokenInfo;
        this.UserInfo = UserInfo;
    }

    private LoginReplyData(Builder builder) {
        this(builder.TokenInfo, builder.UserInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginReplyData)) return false;
        LoginReplyData other = (LoginReplyData) o;
        return equals(TokenInfo, other.TokenInfo)
                && equals(UserInfo, other.UserInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = TokenInfo != null ? TokenInfo.hashCode() : 0;
            // Uses each nested message's own hash. With TokenInfo hashing to 10 and UserInfo null
            // the result is 370.
            result = result * 37 + (UserInfo != null ? UserInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginReplyData> {

        public LoginTokenInfo TokenInfo;
        public LoginUserInfo UserInfo;

        public Builder() {
        }

        /**
         * Copies the two nested message references from an existing message. A null message leaves
         * both null.
         */
        public Builder(LoginReplyData message) {
            super(message);
            if (message == null) return;
            this.TokenInfo = message.TokenInfo;
            this.UserInfo = message.UserInfo;
        }

        /**
         * token信息
         */
        public Builder TokenInfo(LoginTokenInfo TokenInfo) {
            this.TokenInfo = TokenInfo;
            return this;
        }

        /**
         * 用户信息，可选
         */
        public Builder UserInfo(LoginUserInfo UserInfo) {
            this.UserInfo = UserInfo;
            return this;
        }

        @Override
        public LoginReplyData build() {
            return new LoginReplyData(this);
        }
    }
}
