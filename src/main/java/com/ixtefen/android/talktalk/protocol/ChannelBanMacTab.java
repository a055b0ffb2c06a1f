/*
 * Immutable Wire message for one ban keyed by a MAC address string. Alongside the MAC it carries
 * an Expired value, the admin id, a reason and a user id, all REQUIRED, plus an optional UserName.
 * Builder.build() verifies the five required fields before it reaches the private constructor; the
 * public constructor does no checking. All six fields take part in equals and in the cached hash.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelBanMacTab extends Message {

    private static final long         serialVersionUID = 0L;

    /**
     * Schema defaults; the constructors never substitute them, so an unset field stays null.
     */
    public static final String        DEFAULT_MAC      = "";
    public static final Integer DEFAULT_EXPIRED  = 0;
    public static final Integer DEFAULT_ADMINID  = 0;
    public static final String        DEFAULT_REASON   = "";
    public static final Integer DEFAULT_USERID   = 0;
    public static final String        DEFAULT_USERNAME = "";

    /**
     * The MAC is a plain string compared with String.equals, so two spellings of one address that
     * differ in letter case or separators count as different entries.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String               Mac;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer           Expired;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer           AdminId;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String               Reason;

    /**
     * Unlike in ChannelBanIdTab, UserId is REQUIRED here, so every MAC ban must name a user id.
     */
    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.INT32)
    public final Integer           UserId;

    /**
     * With no label this field is optional: build() accepts it as null, and equals and hashCode
     * still compare it.
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String               UserName;

    public ChannelBanMacTab(String Mac, Integer Expired, Integer AdminId, String Reason, Integer UserId, String UserName) {
        this.Mac = Mac;
        this.Expired = Expired;
        this.AdminId = AdminId;
        this.Reason = Reason;
        this.UserId = UserId;
        this.UserName = UserName;
    }

    private ChannelBanMacTab(Builder builder) {
        this(builder.Mac, builder.Expired, builder.AdminId, builder.Reason, builder.UserId, builder.UserName);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelBanMacTab)) return false;
        ChannelBanMacTab other = (ChannelBanMacTab) o;
        return equals(Mac, other.Mac)
                && equals(Expired, other.Expired)
                && equals(AdminId, other.AdminId)
                && equals(Reason, other.Reason)
                && equals(UserId, other.UserId)
                && equals(UserName, other.UserName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With Mac null, Expired 1, AdminId 2, Reason null, UserId 3 and UserName null, the
            // steps give 0, 1, 39, 1443, 53394, then 1975578.
            result = Mac != null ? Mac.hashCode() : 0;
            result = result * 37 + (Expired != null ? Expired.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            result = result * 37 + (UserId != null ? UserId.hashCode() : 0);
            result = result * 37 + (UserName != null ? UserName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelBanMacTab> {

        public String            Mac;
        public Integer       Expired;
        public Integer AdminId;
        public String            Reason;
        public Integer       UserId;
        public String            UserName;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing entry so a changed copy can be built; a null message
         * leaves all six fields null.
         */
        public Builder(ChannelBanMacTab message) {
            super(message);
            if (message == null) return;
            Mac = message.Mac;
            Expired = message.Expired;
            AdminId = message.AdminId;
            Reason = message.Reason;
            UserId = message.UserId;
            UserName = message.UserName;
        }

        public Builder Mac(String Mac) {
            this.Mac = Mac;
            return this;
        }

        public Builder Expired(Integer Expired) {
            this.Expired = Expired;
            return this;
        }

        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        public Builder Reason(String Reason) {
            this.Reason = Reason;
            return this;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder UserName(String UserName) {
            this.UserName = UserName;
            return this;
        }

        @Override
        public ChannelBanMacTab build() {
            // Fails while Mac, Expired, AdminId, Reason or UserId is null; UserName alone may be
            // missing.
            checkRequiredFields();
            return new ChannelBanMacTab(this);
        }
    }

}
