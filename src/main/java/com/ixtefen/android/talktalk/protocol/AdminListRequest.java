/*
 * Immutable Wire message asking for a channel's admin list, with a required ChannelId and an
 * optional SubChannelId. These two fields match the first two tags and types of AdminList.
 * Instances are made directly or through Builder, whose build rejects a missing ChannelId. equals
 * compares both fields null-safely, and hashCode computes ChannelId*37 plus SubChannelId once and
 * caches it.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AdminListRequest extends Message {
    private static final long serialVersionUID = 0L;
    public static final java.lang.Integer DEFAULT_CHANNELID = 0;
    public static final java.lang.Integer DEFAULT_SUBCHANNELID = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final java.lang.Integer ChannelId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final java.lang.Integer SubChannelId;

    /**
     * A null SubChannelId stays null rather than becoming DEFAULT_SUBCHANNELID.
     */
    public AdminListRequest(java.lang.Integer channelId, java.lang.Integer subChannelId) {
        this.ChannelId = channelId;
        this.SubChannelId = subChannelId;
    }

    private AdminListRequest(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof AdminListRequest)) {
                result = false;
            } else {
                AdminListRequest o = (AdminListRequest) other;
                result = equals(this.ChannelId, o.ChannelId) && equals(this.SubChannelId, o.SubChannelId);
            }
            return result;
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        // For ChannelId 10 and a null SubChannelId the value is 370. A sum of 0 is not
        // distinguishable from "not computed", so it is recomputed on each call.
        if (result == 0) {
            result = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
            int hash = result * 37;
            result = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AdminListRequest> {
        public java.lang.Integer ChannelId;
        public java.lang.Integer SubChannelId;

        public Builder() {
        }

        /**
         * A null message leaves both builder fields null.
         */
        public Builder(AdminListRequest message) {
            super(message);
            if (message != null) {
                this.ChannelId = message.ChannelId;
                this.SubChannelId = message.SubChannelId;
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

        public AdminListRequest build() {
            // Throws IllegalStateException if ChannelId is null; SubChannelId is optional.
            this.checkRequiredFields();
            return new AdminListRequest(this);
        }
    }
}
