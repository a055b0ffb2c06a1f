/*
 * Holds one guardian entry as an immutable Wire protobuf message of twelve fields. Only uid is
 * required; the rest are numeric, boolean, string or raw-byte fields that may stay null. Values go
 * from the nested Builder through build, which checks uid, into the private constructor.
 * Alternatively they go straight into the public constructor with no checks. equals and hashCode
 * cover all twelve fields, and the hash is cached after the first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Guardian extends Message {

    /**
     * Defaults per field. No constructor here applies them, so any unset field stays null.
     */
    public static final Integer DEFAULT_UID = Integer.valueOf(0);
    public static final ByteString DEFAULT_USERNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final Long DEFAULT_ICON = Long.valueOf(0L);
    public static final Integer DEFAULT_SILVER = Integer.valueOf(0);
    public static final Boolean DEFAULT_VIP = Boolean.valueOf(false);
    public static final Long DEFAULT_DURATION_IN_SECONDS = Long.valueOf(0L);
    public static final String DEFAULT_ICONURL = "";
    public static final Integer DEFAULT_SPENDLEVEL = Integer.valueOf(0);
    public static final Long DEFAULT_SPENDEXP = Long.valueOf(0L);
    public static final Long DEFAULT_SPENDNEXTEXP = Long.valueOf(0L);
    public static final ByteString DEFAULT_EXTRADATA = ByteString.EMPTY;
    private static final long serialVersionUID = 0L;
    /**
     * Sign handling varies by field. silver is UINT32, and icon and duration_in_seconds are
     * UINT64, yet Java holds them in signed Integer and Long. A silver of 4294967295 on the wire
     * therefore reads back as -1. SpendLevel, SpendExp and SpendNextExp are declared signed, as
     * INT32 and INT64.
     */
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer SpendLevel;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer silver;
    @ProtoField(tag = 12, type = Message.Datatype.BYTES)
    public final ByteString ExtraData;
    /**
     * uid is the only REQUIRED field, so it is the only one build checks.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer uid;
    /**
     * iconUrl is the only STRING field and is handled as UTF-8 text in a String. username,
     * nickname and ExtraData stay as raw ByteString bytes.
     */
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String iconUrl;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString nickname;
    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long duration_in_seconds;
    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long SpendExp;
    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long SpendNextExp;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString username;
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long icon;
    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean vip;

    /**
     * Assigns all twelve arguments as given. A null uid here is not caught, unlike on the build
     * path.
     */
    public Guardian(Integer uid, ByteString username, ByteString nickname, Long icon, Integer silver, Boolean vip, Long duration_in_seconds, String iconUrl, Integer SpendLevel, Long SpendExp, Long SpendNextExp, ByteString ExtraData) {
        this.uid = uid;
        this.username = username;
        this.nickname = nickname;
        this.icon = icon;
        this.silver = silver;
        this.vip = vip;
        this.duration_in_seconds = duration_in_seconds;
        this.iconUrl = iconUrl;
        this.SpendLevel = SpendLevel;
        this.SpendExp = SpendExp;
        this.SpendNextExp = SpendNextExp;
        this.ExtraData = ExtraData;
    }

    private Guardian(Guardian.Builder builder) {
        this(builder.uid, builder.username, builder.nickname, builder.icon, builder.silver, builder.vip, builder.duration_in_seconds, builder.iconUrl, builder.SpendLevel, builder.SpendExp, builder.SpendNextExp, builder.ExtraData);
        // Copies the builder's unknown fields so tags not declared here are preserved on
        // re-encoding.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof Guardian)) {
            return false;
        } else {
            Guardian other = (Guardian)obj;
            // Compares the twelve declared fields through Message's null-tolerant helper. Unknown
            // fields are not compared.
            return equals(this.uid, other.uid) && equals(this.username, other.username) && equals(this.nickname, other.nickname) && equals(this.icon, other.icon) && equals(this.silver, other.silver) && equals(this.vip, other.vip) && equals(this.duration_in_seconds, other.duration_in_seconds) && equals(this.iconUrl, other.iconUrl) && equals(this.SpendLevel, other.SpendLevel) && equals(this.SpendExp, other.SpendExp) && equals(this.SpendNextExp, other.SpendNextExp) && equals(this.ExtraData, other.ExtraData);
        }
    }

    @Override
    public int hashCode() {
        // 0 marks an uncomputed hash. The final fields make caching the first result valid.
        int result = this.hashCode;
        if(result == 0) {
            // Each later field's hash is added and the sum multiplied by 37, wrapping on overflow.
            // For example, uid 4 with a null username gives (4*37+0)*37 = 5476 before nickname is
            // added.
            result = this.uid != null?this.uid.hashCode():0;
            result = (result * 37 + (this.username != null?this.username.hashCode():0)) * 37;
            result = (result + (this.nickname != null?this.nickname.hashCode():0)) * 37;
            result = (result + (this.icon != null?this.icon.hashCode():0)) * 37;
            result = (result + (this.silver != null?this.silver.hashCode():0)) * 37;
            // A Boolean hashes to 1231 for true and 1237 for false, and a Long to the xor of its
            // two 32-bit halves. Those are the values vip and the Long fields contribute.
            result = (result + (this.vip != null?this.vip.hashCode():0)) * 37;
            result = (result + (this.duration_in_seconds != null?this.duration_in_seconds.hashCode():0)) * 37;
            result = (result + (this.iconUrl != null?this.iconUrl.hashCode():0)) * 37;
            result = (result + (this.SpendLevel != null?this.SpendLevel.hashCode():0)) * 37;
            result = (result + (this.SpendExp != null?this.SpendExp.hashCode():0)) * 37;
            result = (result + (this.SpendNextExp != null?this.SpendNextExp.hashCode():0)) * 37;
            result = result + (this.ExtraData != null?this.ExtraData.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable builder for Guardian. Public fields and chained setters both write the same state,
     * and nothing is checked until build.
     */
    public static final class Builder extends Message.Builder<Guardian> {

        public Integer uid;
        public ByteString username;
        public ByteString nickname;
        public Long icon;
        public Integer silver;
        public Boolean vip;
        public Long duration_in_seconds;
        public String iconUrl;
        public Integer SpendLevel;
        public Long SpendExp;
        public Long SpendNextExp;
        public ByteString ExtraData;

        public Builder() {
        }

        public Builder(Guardian message) {
            // The superclass copies the message's unknown fields. A null message leaves every
            // field null.
            super(message);
            if(message != null) {
                this.uid = message.uid;
                this.username = message.username;
                this.nickname = message.nickname;
                this.icon = message.icon;
                this.silver = message.silver;
                this.vip = message.vip;
                this.duration_in_seconds = message.duration_in_seconds;
                this.iconUrl = message.iconUrl;
                this.SpendLevel = message.SpendLevel;
                this.SpendExp = message.SpendExp;
                this.SpendNextExp = message.SpendNextExp;
                this.ExtraData = message.ExtraData;
            }

        }

        /**
         * Each setter stores its argument, null included, and returns this so setters can be
         * chained.
         */
        public Guardian.Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public Guardian.Builder username(ByteString username) {
            this.username = username;
            return this;
        }

        public Guardian.Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public Guardian.Builder icon(Long icon) {
            this.icon = icon;
            return this;
        }

        public Guardian.Builder silver(Integer silver) {
            this.silver = silver;
            return this;
        }

        public Guardian.Builder vip(Boolean vip) {
            this.vip = vip;
            return this;
        }

        public Guardian.Builder duration_in_seconds(Long duration_in_seconds) {
            this.duration_in_seconds = duration_in_seconds;
            return this;
        }

        public Guardian.Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Guardian.Builder SpendLevel(Integer SpendLevel) {
            this.SpendLevel = SpendLevel;
            return this;
        }

        public Guardian.Builder SpendExp(Long SpendExp) {
            this.SpendExp = SpendExp;
            return this;
        }

        public Guardian.Builder SpendNextExp(Long SpendNextExp) {
            this.SpendNextExp = SpendNextExp;
            return this;
        }

        public Guardian.Builder ExtraData(ByteString ExtraData) {
            this.ExtraData = ExtraData;
            return this;
        }

        @Override
        public Guardian build() {
            // Throws only when uid is null. Every other field may be null in the built Guardian.
            checkRequiredFields();
            return new Guardian(this);
        }
    }
}
