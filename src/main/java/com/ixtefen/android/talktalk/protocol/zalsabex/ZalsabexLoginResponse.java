/*
 * Describes an immutable Wire protobuf message of eleven optional fields: two signed 32-bit
 * integers, eight strings, and at tag 7 a nested TencentInfo message with its own Builder. The
 * nested part is built first and passed to the outer Builder with Tencent(...). The outer build()
 * then forwards everything to a private constructor. Equality and hashing descend into the nested
 * message through its own equals and cached hashCode, so two responses match only when their
 * nested parts match field by field.
 */
package com.ixtefen.android.talktalk.protocol.zalsabex;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class ZalsabexLoginResponse extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Fallbacks for readers. The constructors keep nulls, so an absent ErrorCode reads as null
     * rather than 0, and code that needs a number must substitute this constant.
     */
    public static final Integer DEFAULT_USERID = Integer.valueOf(0);
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_SESSIONKEY = "";
    public static final String DEFAULT_TALKTALKTOKEN = "";
    public static final Integer DEFAULT_ERRORCODE = Integer.valueOf(0);
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_REFRESHTOKEN = "";
    public static final String DEFAULT_ICON = "";

    /**
     * Tags 1 to 11 fix each field's identity on the wire; UserId is INT32, so it keeps its sign as
     * stored.
     */
    @ProtoField(type = INT32, tag = 1)
    public final Integer UserId;

    @ProtoField(type = STRING, tag = 2)
    public final String UserName;

    @ProtoField(type = STRING, tag = 3)
    public final String NickName;

    @ProtoField(type = STRING, tag = 4)
    public final String Token;

    @ProtoField(type = STRING, tag = 5)
    public final String SessionKey;

    @ProtoField(type = STRING, tag = 6)
    public final String TalkTalkToken;

    /**
     * No type is given, so Wire's default MESSAGE type applies and the field is encoded as an
     * embedded TencentInfo; a null value leaves tag 7 out.
     */
    @ProtoField(tag = 7)
    public final TencentInfo Tencent;

    @ProtoField(type = INT32, tag = 8)
    public final Integer ErrorCode;

    @ProtoField(type = STRING, tag = 9)
    public final String Description;

    @ProtoField(type = STRING, tag = 10)
    public final String RefreshToken;

    @ProtoField(type = STRING, tag = 11)
    public final String Icon;

    /**
     * Takes all eleven values positionally in tag order. Several share type String, so swapped
     * arguments compile without complaint.
     */
    public ZalsabexLoginResponse(Integer UserId, String UserName, String NickName, String Token, String SessionKey, String TalkTalkToken, TencentInfo Tencent, Integer ErrorCode, String Description, String RefreshToken, String Icon) {
        this.UserId = UserId;
        this.UserName = UserName;
        this.NickName = NickName;
        this.Token = Token;
        this.SessionKey = SessionKey;
        this.TalkTalkToken = TalkTalkToken;
        this.Tencent = Tencent;
        this.ErrorCode = ErrorCode;
        this.Description = Description;
        this.RefreshToken = RefreshToken;
        this.Icon = Icon;
    }

    private ZalsabexLoginResponse(Builder builder) {
        this(builder.UserId, builder.UserName, builder.NickName, builder.Token, builder.SessionKey,
                builder.TalkTalkToken, builder.Tencent, builder.ErrorCode, builder.Description,
                builder.RefreshToken, builder.Icon);
        // Gives the builder to the Wire base class for state it holds beyond the eleven fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ZalsabexLoginResponse)) return false;
        ZalsabexLoginResponse other = (ZalsabexLoginResponse) obj;
        // Tencent is compared with TencentInfo.equals, a field-by-field comparison, rather than by
        // reference.
        return equals(UserId, other.UserId)
                && equals(UserName, other.UserName)
                && equals(NickName, other.NickName)
                && equals(Token, other.Token)
                && equals(SessionKey, other.SessionKey)
                && equals(TalkTalkToken, other.TalkTalkToken)
                && equals(Tencent, other.Tencent)
                && equals(ErrorCode, other.ErrorCode)
                && equals(Description, other.Description)
                && equals(RefreshToken, other.RefreshToken)
                && equals(Icon, other.Icon);
    }

    @Override
    public int hashCode() {
        // Cached, with 0 as the not-computed marker; the nested message contributes its own cached
        // hash. Example: ErrorCode 2 alone, eighth of eleven, gives 2*37^3 = 101306.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (UserName != null ? UserName.hashCode() : 0);
            result = result * 37 + (NickName != null ? NickName.hashCode() : 0);
            result = result * 37 + (Token != null ? Token.hashCode() : 0);
            result = result * 37 + (SessionKey != null ? SessionKey.hashCode() : 0);
            result = result * 37 + (TalkTalkToken != null ? TalkTalkToken.hashCode() : 0);
            result = result * 37 + (Tencent != null ? Tencent.hashCode() : 0);
            result = result * 37 + (ErrorCode != null ? ErrorCode.hashCode() : 0);
            result = result * 37 + (Description != null ? Description.hashCode() : 0);
            result = result * 37 + (RefreshToken != null ? RefreshToken.hashCode() : 0);
            result = result * 37 + (Icon != null ? Icon.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Nested message with a string at tag 1, an unsigned 32-bit number at tag 2 and a string at
     * tag 3. All three are optional, so build() accepts an all-null instance.
     */
    public static final class TencentInfo extends Message {

        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_APPID = Integer.valueOf(0);
        public static final String DEFAULT_SIGNATURE = "";
        public static final String DEFAULT_ACCOUNTTYPE = "";

        @ProtoField(type = STRING, tag = 1)
        public final String Signature;

        /**
         * UINT32 stored in a signed Integer: wire values above 2147483647 appear negative in Java.
         */
        @ProtoField(type = UINT32, tag = 2)
        public final Integer AppId;

        @ProtoField(type = STRING, tag = 3)
        public final String AccountType;

        public TencentInfo(String Signature, Integer AppId, String AccountType) {
            this.Signature = Signature;
            this.AppId = AppId;
            this.AccountType = AccountType;
        }

        private TencentInfo(Builder builder) {
            this(builder.Signature, builder.AppId, builder.AccountType);
            // As in the outer class, the builder goes to the base class for state outside the
            // three fields.
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof TencentInfo)) return false;
            TencentInfo other = (TencentInfo) obj;
            return equals(Signature, other.Signature)
                    && equals(AppId, other.AppId)
                    && equals(AccountType, other.AccountType);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: Signature null, AppId 7, AccountType null give (0*37+7)*37+0 = 259.
                result = Signature != null ? Signature.hashCode() : 0;
                result = result * 37 + (AppId != null ? AppId.hashCode() : 0);
                result = result * 37 + (AccountType != null ? AccountType.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<TencentInfo> {

            public String Signature;
            public Integer AppId;
            public String AccountType;

            public Builder() {
            }

            public Builder(TencentInfo message) {
                // A null message yields an empty builder; otherwise the three fields are copied.
                super(message);
                if (message == null) return;
                this.Signature = message.Signature;
                this.AppId = message.AppId;
                this.AccountType = message.AccountType;
            }

            public Builder Signature(String Signature) {
                this.Signature = Signature;
                return this;
            }

            public Builder AppId(Integer AppId) {
                this.AppId = AppId;
                return this;
            }

            public Builder AccountType(String AccountType) {
                this.AccountType = AccountType;
                return this;
            }

            @Override
            public TencentInfo build() {
                return new TencentInfo(this);
            }
        }
    }

    /**
     * Outer builder. Every field is public and may be set directly or through the chained setters
     * below, in any order.
     */
    public static final class Builder extends Message.Builder<ZalsabexLoginResponse> {

        public Integer UserId;
        public String UserName;
        public String NickName;
        public String Token;
        public String SessionKey;
        public String TalkTalkToken;
        public TencentInfo Tencent;
        public Integer ErrorCode;
        public String Description;
        public String RefreshToken;
        public String Icon;

        public Builder() {
        }

        public Builder(ZalsabexLoginResponse message) {
            super(message);
            // A null message leaves all fields null. Otherwise the nested Tencent reference is
            // shared, which is harmless since its fields are final.
            if (message == null) return;
            this.UserId = message.UserId;
            this.UserName = message.UserName;
            this.NickName = message.NickName;
            this.Token = message.Token;
            this.SessionKey = message.SessionKey;
            this.TalkTalkToken = message.TalkTalkToken;
            this.Tencent = message.Tencent;
            this.ErrorCode = message.ErrorCode;
            this.Description = message.Description;
            this.RefreshToken = message.RefreshToken;
            this.Icon = message.Icon;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder UserName(String UserName) {
            this.UserName = UserName;
            return this;
        }

        public Builder NickName(String NickName) {
            this.NickName = NickName;
            return this;
        }

        public Builder Token(String Token) {
            this.Token = Token;
            return this;
        }

        public Builder SessionKey(String SessionKey) {
            this.SessionKey = SessionKey;
            return this;
        }

        public Builder TalkTalkToken(String TalkTalkToken) {
            this.TalkTalkToken = TalkTalkToken;
            return this;
        }

        /**
         * Expects a finished TencentInfo, such as one from TencentInfo.Builder.build(); null
         * clears the field.
         */
        public Builder Tencent(TencentInfo Tencent) {
            this.Tencent = Tencent;
            return this;
        }

        public Builder ErrorCode(Integer ErrorCode) {
            this.ErrorCode = ErrorCode;
            return this;
        }

        public Builder Description(String Description) {
            this.Description = Description;
            return this;
        }

        public Builder RefreshToken(String RefreshToken) {
            this.RefreshToken = RefreshToken;
            return this;
        }

        public Builder Icon(String Icon) {
            this.Icon = Icon;
            return this;
        }

        @Override
        public ZalsabexLoginResponse build() {
            // No required-field check runs, so any combination of nulls builds.
            return new ZalsabexLoginResponse(this);
        }
    }
}
