/*
 * Immutable Wire message for one ban keyed by user id. It holds the user id, an Expired value, the
 * admin id and a reason, all REQUIRED, plus an optional UserName. Builder.build() verifies the
 * four required fields before it calls the private constructor, while the public constructor
 * assigns whatever it receives. All five fields take part in equals and in the cached hash.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelBanIdTab extends Message {

    private static final long         serialVersionUID = 0L;

    /**
     * Schema defaults; the constructors never substitute them, so an unset field stays null.
     */
    public static final Integer DEFAULT_USERID   = 0;
    public static final Integer DEFAULT_EXPIRED  = 0;
    public static final Integer DEFAULT_ADMINID  = 0;
    public static final String        DEFAULT_REASON   = "";
    public static final String        DEFAULT_USERNAME = "";

    /**
     * Tags 1 to 5 identify the fields in encoded bytes, so they must stay stable for stored or
     * exchanged data to decode.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer           UserId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer           Expired;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer           AdminId;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String               Reason;

    /**
     * With no label this field is optional, so checkRequiredFields ignores it and UserName may be
     * null in a built message; equals and hashCode still include it, and a null adds 0.
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String               UserName;

    public ChannelBanIdTab(Integer UserId, Integer Expired, Integer AdminId, String Reason, String UserName) {
        this.UserId = UserId;
        this.Expired = Expired;
        this.AdminId = AdminId;
        this.Reason = Reason;
        this.UserName = UserName;
    }

    private ChannelBanIdTab(Builder builder) {
        this(builder.UserId, builder.Expired, builder.AdminId, builder.Reason, builder.UserName);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelBanIdTab)) return false;
        ChannelBanIdTab other = (ChannelBanIdTab) o;
        return equals(UserId, other.UserId)
                && equals(Expired, other.Expired)
                && equals(AdminId, other.AdminId)
                && equals(Reason, other.Reason)
                && equals(UserName, other.UserName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With UserId 4, Expired 0, AdminId 1 and both strings null, the steps give 4, 148,
            // 5477, 202649, then 7498013.
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (Expired != null ? Expired.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            result = result * 37 + (UserName != null ? UserName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelBanIdTab> {

        public Integer       UserId;
        public Integer Expired;
        public Integer AdminId;
        public String            Reason;
        public String            UserName;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing entry so a changed copy can be built; a null message
         * leaves every field null.
         */
        public Builder(ChannelBanIdTab message) {
            super(message);
            if (message == null) return;
            UserId = message.UserId;
            Expired = message.Expired;
            AdminId = message.AdminId;
            Reason = message.Reason;
            UserName = message.UserName;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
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

        public Builder UserName(String UserName) {
            this.UserName = UserName;
            return this;
        }

        @Override
        public ChannelBanIdTab build() {
            // Fails while UserId, Expired, AdminId or Reason is null; UserName is not checked.
            checkRequiredFields();
            return new ChannelBanIdTab(this);
        }
    }

}
