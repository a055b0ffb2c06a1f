/*
 * Wire protobuf message for a login-prepare request body with four required fields and one
 * optional UserName string. The required fields are LoginMode as uint32, ClientType and
 * ClientVersion as int32, and MachineId as string. The Builder's build() runs checkRequiredFields
 * before constructing, so a missing required field fails there, while the public constructor
 * stores whatever it is given, nulls included, with no check. The nested LoginModeType enum
 * supplies protobuf numbers for LoginMode, but the field itself is a plain Integer, so a mode is
 * stored as its getValue() number. Equality and the cached hash cover all five fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * 
 * 表示登陆准备请求包体
 */
public final class LoginPrepareRequestData extends Message {

	private static final long serialVersionUID = 0L;

    /**
     * Reported defaults for absent fields. The constructors never apply them, so a field left
     * unset stays null, and for the four required ones this makes build() fail.
     */
    public static final Integer DEFAULT_LOGINMODE = 0;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final Integer DEFAULT_CLIENTVERSION = 0;
    public static final String DEFAULT_MACHINEID = "";
    public static final String DEFAULT_USERNAME = "";

    /**
     * 登录模式,包括了密码登陆和oauth token登陆，详见定义
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer LoginMode;

    /**
     * 客户端类型
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer ClientType;

    /**
     * 客户端版本
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer ClientVersion;

    /**
     * 机器码
     */
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String MachineId;

    /**
     * 需要登陆的用户名
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String UserName;

    public LoginPrepareRequestData(Integer LoginMode, Integer ClientType, Integer ClientVersion, String MachineId, String UserName) {
        this.LoginMode = LoginMode;
        this.ClientType = ClientType;
        this.ClientVersion = ClientVersion;
        this.MachineId = MachineId;
        this.UserName = UserName;
    }

    private LoginPrepareRequestData(Builder builder) {
        this(builder.LoginMode, builder.ClientType, builder.ClientVersion, builder.MachineId, builder.UserName);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginPrepareRequestData)) return false;
        LoginPrepareRequestData other = (LoginPrepareRequestData) o;
        return equals(LoginMode, other.LoginMode)
                && equals(ClientType, other.ClientType)
                && equals(ClientVersion, other.ClientVersion)
                && equals(MachineId, other.MachineId)
                && equals(UserName, other.UserName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = LoginMode != null ? LoginMode.hashCode() : 0;
            result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
            result = result * 37 + (ClientVersion != null ? ClientVersion.hashCode() : 0);
            result = result * 37 + (MachineId != null ? MachineId.hashCode() : 0);
            // With LoginMode 1, ClientType 2, ClientVersion 3 and both strings null, the running
            // value goes 1, 39, 1446, 53502 and ends at 1979574. A result of 0 is treated as not
            // yet computed, so a zero hash is recomputed on every call.
            result = result * 37 + (UserName != null ? UserName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * 定义了登录模式
     */
    public static enum LoginModeType implements ProtoEnum {
        /**
         * 密码登陆
         */
        LOGIN_MODE_PASSWORD(1),

        /**
         * 用OAUTH令牌登陆
         */
        LOGIN_MODE_OAUTH_TOKEN(2);

        /**
         * Numeric protobuf value of each constant: 1 for password login and 2 for OAuth token
         * login. No constant maps to 0, which is the LoginMode default.
         */
        private final int value;

        private LoginModeType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<LoginPrepareRequestData> {

        public Integer LoginMode;
        public Integer ClientType;
        public Integer ClientVersion;
        public String MachineId;
        public String UserName;

        public Builder() {
        }

        /**
         * Copies all five fields from an existing message so it can be edited and rebuilt. A null
         * message leaves them all null, so build() would then fail the required-field check.
         */
        public Builder(LoginPrepareRequestData message) {
            super(message);
            if (message == null) return;
            this.LoginMode = message.LoginMode;
            this.ClientType = message.ClientType;
            this.ClientVersion = message.ClientVersion;
            this.MachineId = message.MachineId;
            this.UserName = message.UserName;
        }

        /**
         * 登录模式,包括了密码登陆和oauth token登陆，详见定义
         */
        public Builder LoginMode(Integer LoginMode) {
            this.LoginMode = LoginMode;
            return this;
        }

        /**
         * 客户端类型
         */
        public Builder ClientType(Integer ClientType) {
            this.ClientType = ClientType;
            return this;
        }

        /**
         * 客户端版本
         */
        public Builder ClientVersion(Integer ClientVersion) {
            this.ClientVersion = ClientVersion;
            return this;
        }

        /**
         * 机器码
         */
        public Builder MachineId(String MachineId) {
            this.MachineId = MachineId;
            return this;
        }

        /**
         * 需要登陆的用户名
         */
        public Builder UserName(String UserName) {
            this.UserName = UserName;
            return this;
        }

        @Override
        public LoginPrepareRequestData build() {
            // Throws from the Wire base when any of LoginMode, ClientType, ClientVersion or
            // MachineId is still null. UserName may be absent.
            checkRequiredFields();
            return new LoginPrepareRequestData(this);
        }
    }
}
