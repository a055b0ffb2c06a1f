/*
 * Immutable Wire message with four required fields: three integers and one string. The Builder
 * collects them in any order, and build() checks that none is null before calling the private
 * constructor. equals and hashCode cover all four fields, with the hash computed once and then
 * cached.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChildKickUserTab extends Message {

    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_EXPIRED = 0;
    public static final Integer DEFAULT_ADMINID = 0;
    public static final String DEFAULT_REASON = "";
    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 4 are the fields' wire identity, so reordering the declarations is harmless but
     * changing a tag breaks decoding.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer Expired;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer AdminId;

    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String Reason;

    /**
     * No null checks happen here; only the builder path enforces the required fields.
     */
    public ChildKickUserTab(Integer UserId, Integer Expired, Integer AdminId, String Reason) {
        this.UserId = UserId;
        this.Expired = Expired;
        this.AdminId = AdminId;
        this.Reason = Reason;
    }

    /**
     * setBuilder keeps the builder's unknown fields with the new message.
     */
    private ChildKickUserTab(Builder builder) {
        this(builder.UserId, builder.Expired, builder.AdminId, builder.Reason);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChildKickUserTab)) return false;
        ChildKickUserTab o = (ChildKickUserTab) obj;
        return equals(UserId, o.UserId) && equals(Expired, o.Expired) && equals(AdminId, o.AdminId) && equals(Reason, o.Reason);
    }

    public int hashCode() {
        // For UserId 1, Expired 0, AdminId 2 and a null Reason, the result goes 1, 37, 1371, then
        // 50727. The products wrap silently on int overflow when the ids are large.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (Expired != null ? Expired.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChildKickUserTab> {

        public Integer UserId;
        public Integer Expired;
        public Integer AdminId;
        public String Reason;

        public Builder() {
        }

        public Builder(ChildKickUserTab message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.Expired = message.Expired;
            this.AdminId = message.AdminId;
            this.Reason = message.Reason;
        }

        public com.ixtefen.android.talktalk.protocol.ChildKickUserTab.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildKickUserTab.Builder Expired(Integer Expired) {
            this.Expired = Expired;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildKickUserTab.Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildKickUserTab.Builder Reason(String Reason) {
            this.Reason = Reason;
            return this;
        }

        public ChildKickUserTab build() {
            // Throws IllegalStateException if UserId, Expired, AdminId or Reason is unset, and
            // only a null value counts as unset.
            checkRequiredFields();
            return new ChildKickUserTab(this);
        }
    }

}
