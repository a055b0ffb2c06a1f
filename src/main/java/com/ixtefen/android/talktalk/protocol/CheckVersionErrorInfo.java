/*
 * Defines a Wire protobuf message with three required integers, ErrorCode, ClientType and
 * ClientVersion, plus an optional Url string. Callers fill the nested Builder and call build(),
 * which rejects missing required fields before handing the builder to the private constructor.
 * Equality covers all four fields, and the hash is cached after its first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CheckVersionErrorInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_ERRORCODE = 0;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final Integer DEFAULT_CLIENTVERSION = 0;
    public static final String DEFAULT_URL = "";


    /**
     * ErrorCode, ClientType and ClientVersion are REQUIRED and must be non-null for build() to
     * succeed. Only Url may be left unset.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ErrorCode;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ClientType;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ClientVersion;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String Url;


    /**
     * This constructor stores the arguments as given and does not check the required fields; only
     * Builder.build() enforces them.
     */
    public CheckVersionErrorInfo(Integer ErrorCode, Integer ClientType, Integer ClientVersion, String Url) {
        this.ErrorCode = ErrorCode;
        this.ClientType = ClientType;
        this.ClientVersion = ClientVersion;
        this.Url = Url;
    }

    private CheckVersionErrorInfo(Builder builder) {
        this(builder.ErrorCode, builder.ClientType, builder.ClientVersion, builder.Url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CheckVersionErrorInfo)) return false;
        CheckVersionErrorInfo o = (CheckVersionErrorInfo) other;
        return equals(ErrorCode, o.ErrorCode)
                && equals(ClientType, o.ClientType)
                && equals(ClientVersion, o.ClientVersion)
                && equals(Url, o.Url);
    }

    @Override
    public int hashCode() {
        // 0 doubles as the "not computed" marker. Example: ErrorCode 1, ClientType 2,
        // ClientVersion 3 and a null Url hash to 1 → 39 → 1446 → 53502.
        int result = hashCode;
        if (result == 0) {
            result = ErrorCode != null ? ErrorCode.hashCode() : 0;
            result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
            result = result * 37 + (ClientVersion != null ? ClientVersion.hashCode() : 0);
            result = result * 37 + (Url != null ? Url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckVersionErrorInfo> {

        public Integer ErrorCode;

        public Integer ClientType;

        public Integer ClientVersion;

        public String Url;


        public Builder() {
        }

        /**
         * With a null message the builder stays empty; otherwise all four fields are copied by
         * reference.
         */
        public Builder(CheckVersionErrorInfo message) {
            super(message);
            if (message == null) return;
            this.ErrorCode = message.ErrorCode;
            this.ClientType = message.ClientType;
            this.ClientVersion = message.ClientVersion;
            this.Url = message.Url;
        }

        public Builder ErrorCode(Integer value) {
            this.ErrorCode = value;
            return this;
        }

        public Builder ClientType(Integer value) {
            this.ClientType = value;
            return this;
        }

        public Builder ClientVersion(Integer value) {
            this.ClientVersion = value;
            return this;
        }

        public Builder Url(String value) {
            this.Url = value;
            return this;
        }

        @Override
        public CheckVersionErrorInfo build() {
            // checkRequiredFields runs first, so a builder missing any of the three required
            // integers produces no message.
            checkRequiredFields();
            return new CheckVersionErrorInfo(this);
        }
    }
}
