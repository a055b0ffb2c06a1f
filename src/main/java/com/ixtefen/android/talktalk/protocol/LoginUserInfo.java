/*
 * Defines an immutable Wire protobuf message that carries a user's login data. It holds a required
 * UserInfo and optional last-login details, a version number, country and time bytes, a rule,
 * bet-system and Tencent sub-messages, an access token and a mobile-singer flag. Values are
 * collected in the nested Builder. Its build() checks the required field and passes itself to a
 * private constructor, which assigns every field and then registers the builder with the Message
 * base. equals and hashCode cover all ten fields, and the hash is cached after it is first
 * computed. The nested LastLoginInfo message follows the same builder pattern.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class LoginUserInfo extends Message {
    /**
     * Neither constructor applies these DEFAULT_ constants, so a field left unset stays null; code
     * that reads the message must supply these values as fallbacks itself.
     */
    public static final ByteString DEFAULT_COUNTRY = ByteString.EMPTY;
    public static final String DEFAULT_ACCESSTOKEN = "";
    public static final Integer DEFAULT_RECENTVERSION = 0;
    public static final ByteString DEFAULT_UTCCURRENTTIME = ByteString.EMPTY;
    public static final Boolean DEFAULT_ISMOBILESINGER = false;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers and datatypes in these annotations fix the wire encoding, so changing one breaks
     * compatibility with bytes encoded under the old numbering.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final UserInfo MyInfo;
    @ProtoField(tag = 2)
    public final LastLoginInfo LastLogin;
    /**
     * Declared UINT32 but held in a Java Integer, so a value above Integer.MAX_VALUE appears
     * negative here.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer RecentVersion;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString Country;
    @ProtoField(tag = 5)
    public final OptionalRule Rule;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString UTCCurrentTime;
    @ProtoField(tag = 7)
    public final BetSystemInfo BetSystem;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String AccessToken;
    @ProtoField(tag = 9)
    public final TencentInfo Tencent;
    @ProtoField(tag = 10, type = Message.Datatype.BOOL)
    public final Boolean IsMobileSinger;

    /**
     * Assigns the arguments directly, without defaults and without checking that MyInfo is set;
     * only Builder.build enforces the required field.
     */
    public LoginUserInfo(UserInfo MyInfo, LastLoginInfo LastLogin, Integer RecentVersion, ByteString Country, OptionalRule Rule, ByteString UTCCurrentTime, BetSystemInfo BetSystem, String AccessToken, TencentInfo Tencent, Boolean IsMobileSinger) {
        this.MyInfo = MyInfo;
        this.LastLogin = LastLogin;
        this.RecentVersion = RecentVersion;
        this.Country = Country;
        this.Rule = Rule;
        this.UTCCurrentTime = UTCCurrentTime;
        this.BetSystem = BetSystem;
        this.AccessToken = AccessToken;
        this.Tencent = Tencent;
        this.IsMobileSinger = IsMobileSinger;
    }

    private LoginUserInfo(Builder builder) {
        this(builder.MyInfo, builder.LastLogin, builder.RecentVersion, builder.Country, builder.Rule, builder.UTCCurrentTime, builder.BetSystem, builder.AccessToken, builder.Tencent, builder.IsMobileSinger);
        // setBuilder runs only after every field has been assigned, and it hands the builder to
        // the Message base class.
        setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoginUserInfo)) {
            return false;
        }
        LoginUserInfo other = (LoginUserInfo) o;
        // Each check uses the inherited equals(Object, Object) helper, so two null fields count as
        // equal; all ten declared fields must match for the result to be true.
        if (equals(this.MyInfo, other.MyInfo) && equals(this.LastLogin, other.LastLogin) && equals(this.RecentVersion, other.RecentVersion) && equals(this.Country, other.Country) && equals(this.Rule, other.Rule) && equals(this.UTCCurrentTime, other.UTCCurrentTime) && equals(this.BetSystem, other.BetSystem) && equals(this.AccessToken, other.AccessToken) && equals(this.Tencent, other.Tencent) && equals(this.IsMobileSinger, other.IsMobileSinger)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field is the cache, and 0 means not yet computed, so a message
        // whose hash works out to 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int result = 0;
        // Fields are folded in declaration order as hash = hash * 37 + fieldHash, and a null field
        // adds 0. For example, if only MyInfo is set with hash h, the result is h * 37^9, wrapping
        // on int overflow.
        int hashCode2 = ((this.LastLogin != null ? this.LastLogin.hashCode() : 0) + ((this.MyInfo != null ? this.MyInfo.hashCode() : 0) * 37)) * 37;
        hashCode = (this.RecentVersion != null ? this.RecentVersion.hashCode() : 0) + hashCode2;
        hashCode2 = (this.Country != null ? this.Country.hashCode() : 0) + (hashCode * 37);
        hashCode = (this.Rule != null ? this.Rule.hashCode() : 0) + (hashCode2 * 37);
        hashCode2 = (this.UTCCurrentTime != null ? this.UTCCurrentTime.hashCode() : 0) + (hashCode * 37);
        hashCode = (this.BetSystem != null ? this.BetSystem.hashCode() : 0) + (hashCode2 * 37);
        hashCode2 = (this.AccessToken != null ? this.AccessToken.hashCode() : 0) + (hashCode * 37);
        hashCode = (this.Tencent != null ? this.Tencent.hashCode() : 0) + (hashCode2 * 37);
        if (this.IsMobileSinger != null) {
            result = this.IsMobileSinger.hashCode();
        }
        result = (hashCode * 37) + result;
        this.hashCode = result;
        return result;
    }

    /**
     * Optional nested message for the previous login: an IP and a time held as INT32, plus a
     * country string. It uses the same constructor, equality and cached-hash scheme as the outer
     * class.
     */
    public static final class LastLoginInfo extends Message {
        public static final String DEFAULT_COUNTRY = "";
        public static final Integer DEFAULT_IP = 0;
        public static final Integer DEFAULT_TIME = 0;
        private static final long serialVersionUID = 0;
        @ProtoField(tag = 1, type = Message.Datatype.INT32)
        public final Integer IP;
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer Time;
        @ProtoField(tag = 3, type = Message.Datatype.STRING)
        public final String Country;

        public LastLoginInfo(Integer IP, Integer Time, String Country) {
            this.IP = IP;
            this.Time = Time;
            this.Country = Country;
        }

        private LastLoginInfo(Builder builder) {
            this(builder.IP, builder.Time, builder.Country);
            setBuilder(builder);
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LastLoginInfo)) {
                return false;
            }
            LastLoginInfo other = (LastLoginInfo) o;
            if (equals(this.IP, other.IP) && equals(this.Time, other.Time) && equals(this.Country, other.Country)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            int hashCode;
            // Example: IP = 1, Time = 2 and Country = null give i2 = 37, then i3 = (37 + 2) * 37 =
            // 1443, so the hash is 1443 + 0 = 1443.
            int i2 = (this.IP != null ? this.IP.hashCode() : 0) * 37;
            if (this.Time != null) {
                hashCode = this.Time.hashCode();
            } else {
                hashCode = 0;
            }
            int i3 = (i2 + hashCode) * 37;
            if (this.Country != null) {
                hashCode = this.Country.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = i3 + hashCode;
            this.hashCode = hashCode;
            return hashCode;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<LastLoginInfo> {
            public String Country;
            public Integer IP;
            public Integer Time;

            public Builder() {
            }

            /**
             * Seeds the builder from an existing message so it can be changed and rebuilt.
             * super(message) receives the message first, and a null message leaves every field
             * null.
             */
            public Builder(LastLoginInfo message) {
                super(message);
                if (message != null) {
                    this.IP = message.IP;
                    this.Time = message.Time;
                    this.Country = message.Country;
                }
            }

            public Builder IP(Integer IP) {
                this.IP = IP;
                return this;
            }

            public Builder Time(Integer Time) {
                this.Time = Time;
                return this;
            }

            public Builder Country(String Country) {
                this.Country = Country;
                return this;
            }

            /**
             * This message has no REQUIRED fields, so it is built without calling
             * checkRequiredFields.
             */
            public LastLoginInfo build() {
                return new LastLoginInfo(this);
            }
        }
    }

    /**
     * Mutable staging area for LoginUserInfo. Its fields are public and each setter returns this
     * for chaining, and nothing is validated until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LoginUserInfo> {
        public LastLoginInfo LastLogin;
        public UserInfo MyInfo;
        public ByteString Country;
        public String AccessToken;
        public BetSystemInfo BetSystem;
        public OptionalRule Rule;
        public Integer RecentVersion;
        public TencentInfo Tencent;
        public ByteString UTCCurrentTime;
        public Boolean IsMobileSinger;

        public Builder() {
        }

        /**
         * Each field reference is assigned straight from the source message; a null message leaves
         * the builder empty.
         */
        public Builder(LoginUserInfo message) {
            super(message);
            if (message != null) {
                this.MyInfo = message.MyInfo;
                this.LastLogin = message.LastLogin;
                this.RecentVersion = message.RecentVersion;
                this.Country = message.Country;
                this.Rule = message.Rule;
                this.UTCCurrentTime = message.UTCCurrentTime;
                this.BetSystem = message.BetSystem;
                this.AccessToken = message.AccessToken;
                this.Tencent = message.Tencent;
                this.IsMobileSinger = message.IsMobileSinger;
            }
        }

        public Builder MyInfo(UserInfo MyInfo) {
            this.MyInfo = MyInfo;
            return this;
        }

        public Builder LastLogin(LastLoginInfo LastLogin) {
            this.LastLogin = LastLogin;
            return this;
        }

        public Builder RecentVersion(Integer RecentVersion) {
            this.RecentVersion = RecentVersion;
            return this;
        }

        public Builder Country(ByteString Country) {
            this.Country = Country;
            return this;
        }

        public Builder Rule(OptionalRule Rule) {
            this.Rule = Rule;
            return this;
        }

        public Builder UTCCurrentTime(ByteString UTCCurrentTime) {
            this.UTCCurrentTime = UTCCurrentTime;
            return this;
        }

        public Builder BetSystem(BetSystemInfo BetSystem) {
            this.BetSystem = BetSystem;
            return this;
        }

        public Builder AccessToken(String AccessToken) {
            this.AccessToken = AccessToken;
            return this;
        }

        public Builder Tencent(TencentInfo Tencent) {
            this.Tencent = Tencent;
            return this;
        }

        public Builder IsMobileSinger(Boolean IsMobileSinger) {
            this.IsMobileSinger = IsMobileSinger;
            return this;
        }

        /**
         * checkRequiredFields runs before construction, so a builder without MyInfo, the only
         * REQUIRED field, cannot produce a message.
         */
        public LoginUserInfo build() {
            checkRequiredFields();
            return new LoginUserInfo(this);
        }
    }
}
