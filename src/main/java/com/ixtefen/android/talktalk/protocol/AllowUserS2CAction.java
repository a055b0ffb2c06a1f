/*
 * Immutable Wire message with the same four fields as AllowUserC2SAction, numbered differently.
 * The optional CanVoice and CanTextChat flags are on tags 1 and 2, and the required SubChannelId
 * and UserId are on tags 3 and 4. Builder fills the fields, and build validates the required pair.
 * equals and hashCode follow this class's field order, so equal values hash differently here than
 * in AllowUserC2SAction.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AllowUserS2CAction extends Message {
    private static final long serialVersionUID = 0L;
    public static final Boolean DEFAULT_CANVOICE = false;
    public static final Boolean DEFAULT_CANTEXTCHAT = false;
    public static final java.lang.Integer DEFAULT_SUBCHANNELID = 0;
    public static final java.lang.Integer DEFAULT_USERID = 0;
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean CanVoice;
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean CanTextChat;
    /**
     * SubChannelId has tag 3 here but tag 1 in AllowUserC2SAction, so the encoded bytes of the two
     * messages are not interchangeable.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final java.lang.Integer SubChannelId;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.INT32)
    public final java.lang.Integer UserId;

    /**
     * The two Boolean parameters come first, then the two Integers; swapping within either pair
     * compiles silently.
     */
    public AllowUserS2CAction(Boolean canVoice, Boolean canTextChat, java.lang.Integer subChannelId, java.lang.Integer userId) {
        this.CanVoice = canVoice;
        this.CanTextChat = canTextChat;
        this.SubChannelId = subChannelId;
        this.UserId = userId;
    }

    private AllowUserS2CAction(Builder builder) {
        this(builder.CanVoice, builder.CanTextChat, builder.SubChannelId, builder.UserId);
        super.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (!(other instanceof AllowUserS2CAction)) {
                result = false;
            } else {
                AllowUserS2CAction o = (AllowUserS2CAction) other;
                result = equals(this.CanVoice, o.CanVoice) && equals(this.CanTextChat, o.CanTextChat) && equals(this.SubChannelId, o.SubChannelId) && equals(this.UserId, o.UserId);
            }
            return result;
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        // A null field contributes 0. For CanVoice false, CanTextChat true, SubChannelId 3 and
        // UserId 5 the result is ((1237*37+1231)*37+3)*37+5 = 64343116, cached unless it is 0.
        if (result == 0) {
            result = this.CanVoice != null ? this.CanVoice.hashCode() : 0;
            int hash = result * 37;
            result = this.CanTextChat != null ? this.CanTextChat.hashCode() : 0;
            hash = hash + result;
            hash *= 37;
            result = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
            hash = hash + result;
            hash *= 37;
            result = this.UserId != null ? this.UserId.hashCode() : 0;
            result = hash + result;
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AllowUserS2CAction> {
        public Boolean CanVoice;
        public Boolean CanTextChat;
        public java.lang.Integer SubChannelId;
        public java.lang.Integer UserId;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null.
         */
        public Builder(AllowUserS2CAction message) {
            super(message);
            if (message != null) {
                this.CanVoice = message.CanVoice;
                this.CanTextChat = message.CanTextChat;
                this.SubChannelId = message.SubChannelId;
                this.UserId = message.UserId;
            }

        }

        public Builder CanVoice(Boolean CanVoice) {
            this.CanVoice = CanVoice;
            return this;
        }

        public Builder CanTextChat(Boolean CanTextChat) {
            this.CanTextChat = CanTextChat;
            return this;
        }

        public Builder SubChannelId(java.lang.Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder UserId(java.lang.Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public AllowUserS2CAction build() {
            // Throws IllegalStateException if SubChannelId or UserId is null.
            this.checkRequiredFields();
            return new AllowUserS2CAction(this);
        }
    }
}
