/*
 * Carries six optional fields, four strings and two signed 32-bit integers under tags 1 to 6, as
 * an immutable Wire protobuf message. Instances come either from the six-argument constructor or
 * from Builder. Builder setters or public fields are filled in any order before build() passes the
 * builder to a private constructor that forwards to the public one. None of the fields is
 * REQUIRED, so build() never rejects input, and null marks a field that is absent.
 */
package com.ixtefen.android.talktalk.protocol.zalsabex;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ZalsabexLoginInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Readers apply these fallbacks themselves. The constructors store nulls unchanged, so an
     * absent ClientType reads as null, not 0.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_SESSIONKEY = "";
    public static final Integer DEFAULT_CLIENTTYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_SOFTWAREVERSION = Integer.valueOf(0);
    public static final String DEFAULT_DEVICEID = "";

    /**
     * Tags, not field order, identify values on the wire, so renumbering breaks data encoded with
     * the old numbers.
     */
    @ProtoField(type = STRING, tag = 1)
    public final String Code;

    @ProtoField(type = STRING, tag = 2)
    public final String Token;

    @ProtoField(type = STRING, tag = 3)
    public final String SessionKey;

    @ProtoField(type = INT32, tag = 4)
    public final Integer ClientType;

    @ProtoField(type = INT32, tag = 5)
    public final Integer SoftwareVersion;

    @ProtoField(type = STRING, tag = 6)
    public final String DeviceId;

    public ZalsabexLoginInfo(String Code, String Token, String SessionKey, Integer ClientType, Integer SoftwareVersion, String DeviceId) {
        this.Code = Code;
        this.Token = Token;
        this.SessionKey = SessionKey;
        this.ClientType = ClientType;
        this.SoftwareVersion = SoftwareVersion;
        this.DeviceId = DeviceId;
    }

    private ZalsabexLoginInfo(Builder builder) {
        this(builder.Code, builder.Token, builder.SessionKey, builder.ClientType, builder.SoftwareVersion,
                builder.DeviceId);
        // Passes the builder to the Wire base class for any state it carries beyond these six
        // fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ZalsabexLoginInfo)) return false;
        ZalsabexLoginInfo other = (ZalsabexLoginInfo) obj;
        // Fields are compared in declaration order and the && chain stops at the first mismatch;
        // nulls match only nulls.
        return equals(Code, other.Code)
                && equals(Token, other.Token)
                && equals(SessionKey, other.SessionKey)
                && equals(ClientType, other.ClientType)
                && equals(SoftwareVersion, other.SoftwareVersion)
                && equals(DeviceId, other.DeviceId);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class hashCode field, with 0 meaning not yet computed. Example:
        // ClientType 1 with all else null gives 1, then 37 and 1369 after the two trailing fields.
        int result = hashCode;
        if (result == 0) {
            result = Code != null ? Code.hashCode() : 0;
            result = result * 37 + (Token != null ? Token.hashCode() : 0);
            result = result * 37 + (SessionKey != null ? SessionKey.hashCode() : 0);
            result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
            result = result * 37 + (SoftwareVersion != null ? SoftwareVersion.hashCode() : 0);
            result = result * 37 + (DeviceId != null ? DeviceId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ZalsabexLoginInfo> {

        public String Code;
        public String Token;
        public String SessionKey;
        public Integer ClientType;
        public Integer SoftwareVersion;
        public String DeviceId;

        public Builder() {
        }

        public Builder(ZalsabexLoginInfo message) {
            // A null message gives an empty builder. Otherwise every field is copied, so one field
            // can be changed and the rest rebuilt unchanged.
            super(message);
            if (message == null) return;
            this.Code = message.Code;
            this.Token = message.Token;
            this.SessionKey = message.SessionKey;
            this.ClientType = message.ClientType;
            this.SoftwareVersion = message.SoftwareVersion;
            this.DeviceId = message.DeviceId;
        }

        /**
         * Each setter returns this so calls chain, for example new
         * Builder().Code(c).ClientType(1).build().
         */
        public Builder Code(String Code) {
            this.Code = Code;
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

        public Builder ClientType(Integer ClientType) {
            this.ClientType = ClientType;
            return this;
        }

        public Builder SoftwareVersion(Integer SoftwareVersion) {
            this.SoftwareVersion = SoftwareVersion;
            return this;
        }

        public Builder DeviceId(String DeviceId) {
            this.DeviceId = DeviceId;
            return this;
        }

        @Override
        public ZalsabexLoginInfo build() {
            // Always succeeds because no required-field check runs here.
            return new ZalsabexLoginInfo(this);
        }
    }
}
