/*
 * Immutable Wire message listing a channel's admins, with a required ChannelId, an optional
 * SubChannelId and a repeated list of Admin messages. The constructor stores the list through
 * immutableCopyOf. A Builder seeded from a message takes the list through copyOf, so edits to the
 * builder's list don't reach the message. equals compares all three fields, the list element by
 * element through Admin.equals. hashCode folds the fields with multiplier 37 and caches the value.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

public final class AdminList extends Message {
    private static final long serialVersionUID = 0L;
    public static final java.lang.Integer DEFAULT_CHANNELID = 0;
    public static final java.lang.Integer DEFAULT_SUBCHANNELID = 0;
    public static final java.util.List<Admin> DEFAULT_ADMINS = Collections.emptyList();
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final java.lang.Integer ChannelId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final java.lang.Integer SubChannelId;
    @ProtoField(label = Label.REPEATED, messageType = Admin.class, tag = 3)
    public final java.util.List<Admin> Admins;

    public AdminList(java.lang.Integer channelId, java.lang.Integer subChannelId, java.util.List<Admin> admins) {
        this.ChannelId = channelId;
        this.SubChannelId = subChannelId;
        // The field holds its own immutable copy, so later changes to the caller's list do not
        // show through.
        this.Admins = immutableCopyOf(admins);
    }

    private AdminList(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId, builder.Admins);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof AdminList)) {
                result = false;
            } else {
                AdminList o = (AdminList) other;
                result = equals(this.ChannelId, o.ChannelId) && equals(this.SubChannelId, o.SubChannelId) && equals(this.Admins, o.Admins);
            }
            return result;
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
            int hash = result * 37;
            result = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            hash += result;
            hash *= 37;
            // A null list contributes 1, the same as an empty list's hash, so null and empty hash
            // alike. For ChannelId 7, a null SubChannelId and an empty Admins list the result is
            // (7*37+0)*37+1 = 9584.
            result = this.Admins != null ? this.Admins.hashCode() : 1;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AdminList> {
        public java.lang.Integer ChannelId;
        public java.lang.Integer SubChannelId;
        public java.util.List<Admin> Admins;

        public Builder() {
        }

        public Builder(AdminList message) {
            super(message);
            if (message != null) {
                this.ChannelId = message.ChannelId;
                this.SubChannelId = message.SubChannelId;
                // The builder gets its own copy, so edits to it leave the source message's list
                // untouched.
                this.Admins = copyOf(message.Admins);
            }

        }

        public Builder ChannelId(java.lang.Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubChannelId(java.lang.Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Admins(java.util.List<Admin> Admins) {
            // checkForNulls rejects a list that contains a null element, so a bad entry fails here
            // rather than later.
            this.Admins = checkForNulls(Admins);
            return this;
        }

        public AdminList build() {
            // Only ChannelId is required; SubChannelId and a null Admins list pass this check.
            this.checkRequiredFields();
            return new AdminList(this);
        }
    }
}
