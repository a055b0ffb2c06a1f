/*
 * Immutable Wire message carrying voice and text-chat permissions for one user in a sub-channel.
 * SubChannelId and UserId are required, and the CanVoice and CanTextChat flags are optional.
 * Builder collects the fields, and build checks the two required ones before constructing. equals
 * compares all four fields in declaration order, and hashCode folds them with multiplier 37 and
 * caches the result in the Message base. AllowUserS2CAction holds the same four fields under
 * different tag numbers.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AllowUserC2SAction extends Message {
    private static final long serialVersionUID = 0L;
    public static final java.lang.Integer DEFAULT_SUBCHANNELID = 0;
    public static final Boolean DEFAULT_CANVOICE = false;
    public static final Boolean DEFAULT_CANTEXTCHAT = false;
    public static final java.lang.Integer DEFAULT_USERID = 0;
    /**
     * Tag numbers, not the order of fields in the class, identify each field in encoded bytes, so
     * they must stay fixed.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final java.lang.Integer SubChannelId;
    /**
     * Unset flags stay null, because DEFAULT_CANVOICE and DEFAULT_CANTEXTCHAT are never
     * substituted here; readers must treat null as absent.
     */
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean CanVoice;
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean CanTextChat;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.INT32)
    public final java.lang.Integer UserId;

    /**
     * The two Integer parameters are not adjacent, but swapping SubChannelId and UserId still
     * compiles silently.
     */
    public AllowUserC2SAction(java.lang.Integer subChannelId, Boolean canVoice, Boolean canTextChat, java.lang.Integer userId) {
        this.SubChannelId = subChannelId;
        this.CanVoice = canVoice;
        this.CanTextChat = canTextChat;
        this.UserId = userId;
    }

    private AllowUserC2SAction(Builder builder) {
        this(builder.SubChannelId, builder.CanVoice, builder.CanTextChat, builder.UserId);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof AllowUserC2SAction)) {
                result = false;
            } else {
                AllowUserC2SAction o = (AllowUserC2SAction) other;
                result = equals(this.SubChannelId, o.SubChannelId) && equals(this.CanVoice, o.CanVoice) && equals(this.CanTextChat, o.CanTextChat) && equals(this.UserId, o.UserId);
            }
            return result;
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        // Boolean.hashCode is 1231 for true and 1237 for false, and null gives 0. For SubChannelId
        // 2, CanVoice true, CanTextChat null and UserId 9 the result is ((2*37+1231)*37+0)*37+9 =
        // 1786554.
        if (result == 0) {
            result = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            int hash = result * 37;
            result = this.CanVoice != null ? this.CanVoice.hashCode() : 0;
            hash = hash + result;
            hash *= 37;
            result = this.CanTextChat != null ? this.CanTextChat.hashCode() : 0;
            hash = hash + result;
            hash *= 37;
            result = this.UserId != null ? this.UserId.hashCode() : 0;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AllowUserC2SAction> {
        public java.lang.Integer SubChannelId;
        public Boolean CanVoice;
        public Boolean CanTextChat;
        public java.lang.Integer UserId;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise all four values are copied across.
         */
        public Builder(AllowUserC2SAction message) {
            super(message);
            if (message != null) {
                this.SubChannelId = message.SubChannelId;
                this.CanVoice = message.CanVoice;
                this.CanTextChat = message.CanTextChat;
                this.UserId = message.UserId;
            }

        }

        public Builder SubChannelId(java.lang.Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder CanVoice(Boolean CanVoice) {
            this.CanVoice = CanVoice;
            return this;
        }

        public Builder CanTextChat(Boolean CanTextChat) {
            this.CanTextChat = CanTextChat;
            return this;
        }

        public Builder UserId(java.lang.Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public AllowUserC2SAction build() {
            // Throws IllegalStateException if SubChannelId or UserId is null; both flags may stay
            // unset.
            this.checkRequiredFields();
            return new AllowUserC2SAction(this);
        }
    }
}
