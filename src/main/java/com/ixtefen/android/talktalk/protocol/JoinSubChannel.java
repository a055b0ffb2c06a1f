/*
 * A Wire protobuf message holding a REQUIRED sub-channel id, an optional password string and two
 * UINT32 numbers, version and cookie. Builder slots are filled by chained setters or copied from
 * an existing message. build() rejects a null SubChannelId, and the private constructor copies all
 * four values plus the builder's unknown fields. equals compares all four fields, and hashCode
 * mixes them in declaration order and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinSubChannel extends Message {

    public static final class Builder extends Message.Builder<JoinSubChannel> {

        public Integer SubChannelId;
        public String Password;
        public Integer Version;
        public Integer Cookie;

        public Builder() {
            super();
        }

        /**
         * Copies the four fields by reference. The super call brings over the source's unknown
         * fields, and a null source leaves the builder empty.
         */
        public Builder(JoinSubChannel channel) {
            super(channel);
            if(channel == null) {
                return;
            }

            this.SubChannelId = channel.SubChannelId;
            this.Password = channel.Password;
            this.Version = channel.Version;
            this.Cookie = channel.Cookie;
        }

        public Builder SubChannelId(Integer subChannelId) {
            this.SubChannelId = subChannelId;
            return this;
        }

        /**
         * Only SubChannelId is REQUIRED, so a builder without password, version or cookie still
         * builds, leaving those fields null.
         */
        public JoinSubChannel build() {
            this.checkRequiredFields();
            return new JoinSubChannel(this);
        }

        public Builder Password(String password) {
            this.Password = password;
            return this;
        }

        public Builder Version(Integer version) {
            this.Version = version;
            return this;
        }

        public Builder Cookie(Integer cookie) {
            this.Cookie = cookie;
            return this;
        }
    }

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED) public final Integer SubChannelId;
    public static final Integer DEFAULT_SUBCHANNELID;
    /**
     * A constant only. The class never assigns it, so an unset Password stays null in the message.
     */
    public static final String DEFAULT_PASSWORD = "";
    @ProtoField(tag = 2, type = Message.Datatype.STRING) public final String Password;
    public static final Integer DEFAULT_VERSION;
    /**
     * UINT32 held in a signed Integer, so a Version or Cookie above Integer.MAX_VALUE reads back
     * as negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32) public final Integer Version;
    public static final Integer DEFAULT_COOKIE;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32) public final Integer Cookie;
    private static final long serialVersionUID = 0;

    static {
        DEFAULT_SUBCHANNELID = Integer.valueOf(0);
        DEFAULT_VERSION = Integer.valueOf(0);
        DEFAULT_COOKIE = Integer.valueOf(0);
    }

    /**
     * Public constructor with no required check, so a null SubChannelId gets through here but not
     * through build().
     */
    public JoinSubChannel(Integer subChannelId, String password, Integer version, Integer cookie) {
        super();
        this.SubChannelId = subChannelId;
        this.Password = password;
        this.Version = version;
        this.Cookie = cookie;
    }

    private JoinSubChannel(Builder builder) {
        this(builder.SubChannelId, builder.Password, builder.Version, builder.Cookie);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if(o == this) {
        }
        else if(!(o instanceof JoinSubChannel)) {
            equal = false;
        }
        else {
            JoinSubChannel other = (JoinSubChannel)o;
            if(!(equals(this.SubChannelId, other.SubChannelId)) || !(equals(this.Password, other.Password)) || !(equals(this.Version, other.Version)) || !(equals(this.Cookie, other.Cookie))) {
                equal = false;
            }
        }

        return equal;
    }

    /**
     * Uses the same 37-based fold as the other messages, written with a local multiplier, with
     * null fields adding 0. For example, SubChannelId 2, a null Password, Version 3 and a null
     * Cookie give ((2*37 + 0)*37 + 3)*37 + 0 = 101417. The Cookie is added last without a
     * multiply, and a total of 0 is recomputed on each call.
     */
    public int hashCode() {
        int multiplier = 37;
        int cookieHash = 0;
        int result = this.hashCode;
        if(result == 0) {
            int fieldHash = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            result = fieldHash * 37;
            if(this.Password != null) {
                fieldHash = this.Password.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * multiplier;
            if(this.Version != null) {
                fieldHash = this.Version.hashCode();
            }
            else {
                fieldHash = 0;
            }

            result += fieldHash;
            result *= multiplier;
            if(this.Cookie != null) {
                cookieHash = this.Cookie.hashCode();
            }

            this.hashCode = result + cookieHash;
        }

        return this.hashCode;
    }
}
