/*
 * Holds one buddy's profile as an immutable protobuf message mapped by the Wire library, with
 * tagged fields for the nickname, icon, experience, version and three spend values. Instances come
 * either from the public constructor, which checks nothing, or from the nested Builder. The
 * Builder's build() rejects a missing Icon, Exp or Version and then passes its fields to the
 * private constructor. Equality and hashing cover all seven declared fields, and the hash is
 * cached in the Message base class after its first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BuddyUserInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies the DEFAULT_ constants, so an unset field stays null and readers
     * must substitute these values themselves.
     */
    public static final String DEFAULT_NICKNAME = "";
    public static final Long DEFAULT_ICON = 0L;
    public static final Integer DEFAULT_EXP = 0;
    public static final Integer DEFAULT_VERSION = 0;
    public static final Integer DEFAULT_SPENDLEVEL = 0;
    public static final Long DEFAULT_SPENDEXP = 0L;
    public static final Long DEFAULT_SPENDNEXTEXP = 0L;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String Nickname;

    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REQUIRED)
    public final Long Icon;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer Exp;

    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer Version;

    /**
     * Tag 5 is skipped, so tags 6 to 8 follow directly after 4 and a value sent under tag 5 is not
     * mapped to any field here.
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer SpendLevel;

    @ProtoField(tag = 7, type = Datatype.INT64)
    public final Long SpendExp;

    @ProtoField(tag = 8, type = Datatype.INT64)
    public final Long SpendNextExp;

    /**
     * Accepts null for every argument, including the three REQUIRED ones; only the Builder path
     * enforces them.
     */
    public BuddyUserInfo(String nickname, Long icon, Integer exp, Integer version, Integer spendLevel, Long spendExp, Long spendNextExp) {
        this.Nickname = nickname;
        this.Icon = icon;
        this.Exp = exp;
        this.Version = version;
        this.SpendLevel = spendLevel;
        this.SpendExp = spendExp;
        this.SpendNextExp = spendNextExp;
    }

    /**
     * Copies the builder's fields through the public constructor, then setBuilder hands over the
     * builder's base-class state, which in Wire holds unknown fields.
     */
    private BuddyUserInfo(Builder builder) {
        this(builder.Nickname, builder.Icon, builder.Exp, builder.Version, builder.SpendLevel, builder.SpendExp, builder.SpendNextExp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BuddyUserInfo)) {
            return false;
        }
        BuddyUserInfo o = (BuddyUserInfo) obj;
        return equals(Nickname, o.Nickname) &&
                equals(Icon, o.Icon) &&
                equals(Exp, o.Exp) &&
                equals(Version, o.Version) &&
                equals(SpendLevel, o.SpendLevel) &&
                equals(SpendExp, o.SpendExp) &&
                equals(SpendNextExp, o.SpendNextExp);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash really is 0 is rehashed on
        // every call. Each step adds a field's hash, with null as 0, and multiplies by 37. With
        // only Icon 1 set, Nickname gives 0, then (0+1)*37=37, and four more multiplications give
        // 37^5 = 69343957.
        int result = hashCode;
        if (result == 0) {
            result = (Nickname != null ? Nickname.hashCode() : 0) * 37;
            result = (result + (Icon != null ? Icon.hashCode() : 0)) * 37;
            result = (result + (Exp != null ? Exp.hashCode() : 0)) * 37;
            result = (result + (Version != null ? Version.hashCode() : 0)) * 37;
            result = (result + (SpendLevel != null ? SpendLevel.hashCode() : 0)) * 37;
            result = (result + (SpendExp != null ? SpendExp.hashCode() : 0)) * 37;
            result = (result + (SpendNextExp != null ? SpendNextExp.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BuddyUserInfo> {
        public String Nickname;
        public Long Icon;
        public Integer Exp;
        public Integer Version;
        public Integer SpendLevel;
        public Long SpendExp;
        public Long SpendNextExp;

        public Builder() {
        }

        /**
         * Copies an existing message's fields so a caller can change some of them and build a new
         * message; a null message yields an empty builder.
         */
        public Builder(BuddyUserInfo message) {
            super(message);
            if (message != null) {
                this.Nickname = message.Nickname;
                this.Icon = message.Icon;
                this.Exp = message.Exp;
                this.Version = message.Version;
                this.SpendLevel = message.SpendLevel;
                this.SpendExp = message.SpendExp;
                this.SpendNextExp = message.SpendNextExp;
            }
        }

        public Builder Nickname(String nickname) {
            this.Nickname = nickname;
            return this;
        }

        public Builder Icon(Long icon) {
            this.Icon = icon;
            return this;
        }

        public Builder Exp(Integer exp) {
            this.Exp = exp;
            return this;
        }

        public Builder Version(Integer version) {
            this.Version = version;
            return this;
        }

        public Builder SpendLevel(Integer spendLevel) {
            this.SpendLevel = spendLevel;
            return this;
        }

        public Builder SpendExp(Long spendExp) {
            this.SpendExp = spendExp;
            return this;
        }

        public Builder SpendNextExp(Long spendNextExp) {
            this.SpendNextExp = spendNextExp;
            return this;
        }

        @Override
        public BuddyUserInfo build() {
            // Runs before construction, so a builder missing Icon, Exp or Version fails with an
            // exception instead of producing a message without them.
            checkRequiredFields();
            return new BuddyUserInfo(this);
        }
    }
}
