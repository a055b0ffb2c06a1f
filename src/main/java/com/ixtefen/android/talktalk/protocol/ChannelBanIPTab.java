/*
 * Immutable Wire message for one IP ban: the banned address, an Expired value, the id of the admin
 * who set it, and a reason. All four fields are REQUIRED. Builder.build() checks that each is set
 * before it calls the private constructor; the public constructor takes the values directly with
 * no such check. Equality and the cached hash cover all four fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelBanIPTab extends Message {

    private static final long         serialVersionUID = 0L;

    /**
     * Schema defaults; the constructors assign fields exactly as given and never fall back to
     * these, so an unset field stays null.
     */
    public static final Integer    DEFAULT_IP       = 0;
    public static final Integer DEFAULT_EXPIRED  = 0;
    public static final Integer DEFAULT_ADMINID  = 0;
    public static final String        DEFAULT_REASON   = "";

    /**
     * A UINT32 is carried in a signed Integer, so values at or above 2^31 read as negative in
     * Java; widen them with Integer.toUnsignedLong when an unsigned value is needed.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer           IP;

    /**
     * Expired and AdminId are signed INT32, unlike IP, so negative values keep their sign.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer           Expired;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer           AdminId;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String               Reason;

    public ChannelBanIPTab(Integer IP, Integer Expired, Integer AdminId, String Reason) {
        this.IP = IP;
        this.Expired = Expired;
        this.AdminId = AdminId;
        this.Reason = Reason;
    }

    private ChannelBanIPTab(Builder builder) {
        this(builder.IP, builder.Expired, builder.AdminId, builder.Reason);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelBanIPTab)) return false;
        ChannelBanIPTab other = (ChannelBanIPTab) o;
        return equals(IP, other.IP)
                && equals(Expired, other.Expired)
                && equals(AdminId, other.AdminId)
                && equals(Reason, other.Reason);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Integer hashes are the values themselves; with IP 1, Expired 2, AdminId 3 and Reason
            // null, the steps give 1, 39, 1446, then 53502.
            result = IP != null ? IP.hashCode() : 0;
            result = result * 37 + (Expired != null ? Expired.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelBanIPTab> {

        public Integer       IP;
        public Integer Expired;
        public Integer AdminId;
        public String            Reason;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing ban entry so a changed copy can be built; a null
         * message leaves all four fields null.
         */
        public Builder(ChannelBanIPTab message) {
            super(message);
            if (message == null) return;
            IP = message.IP;
            Expired = message.Expired;
            AdminId = message.AdminId;
            Reason = message.Reason;
        }

        public Builder IP(Integer IP) {
            this.IP = IP;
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

        @Override
        public ChannelBanIPTab build() {
            // Fails while any of the four fields is null, for example on a builder given only IP
            // and Reason.
            checkRequiredFields();
            return new ChannelBanIPTab(this);
        }
    }

}
