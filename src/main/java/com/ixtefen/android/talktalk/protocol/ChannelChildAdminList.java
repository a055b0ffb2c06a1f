/*
 * Immutable Wire message wrapping a repeated list of ChannelChildAdminTab entries, built either
 * directly from a list or through its Builder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelChildAdminList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<ChannelChildAdminTab> DEFAULT_ADMIN = Collections.emptyList();

    @ProtoField(tag = 1, messageType = ChannelChildAdminTab.class, label = Message.Label.REPEATED)
    public final List<ChannelChildAdminTab> Admin;

    public ChannelChildAdminList(List<ChannelChildAdminTab> Admin) {
        this.Admin = immutableCopyOf(Admin);
    }

    private ChannelChildAdminList(Builder builder) {
        this(builder.Admin);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<ChannelChildAdminList> {


        public Builder(ChannelChildAdminList message) {
            super(message);
            if (message == null) return;
            this.Admin = copyOf(message.Admin);
        }

        public Builder() {

        }

        public List<ChannelChildAdminTab> Admin;

        /**
         * checkForNulls screens the list for null elements before it is stored on the builder.
         */
        public Builder Admin(List<ChannelChildAdminTab> val) {
            this.Admin = checkForNulls(val);
            return this;
        }

        /**
         * No field here is REQUIRED, so build() skips checkRequiredFields and accepts an unset
         * list.
         */
        @Override
        public  ChannelChildAdminList build() {
            return new ChannelChildAdminList(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof  ChannelChildAdminList)) {
            return false;
        }

         ChannelChildAdminList msg = ( ChannelChildAdminList)obj;

        return (equals(Admin, msg.Admin));
    };

    /**
     * The hash is the list's own hashCode, so an empty list hashes to 1, the same value used when
     * Admin is null. The value is cached after its first computation.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ((Admin != null) ? Admin.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
}
