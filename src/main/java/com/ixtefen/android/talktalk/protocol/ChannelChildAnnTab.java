/*
 * Immutable Wire message wrapping a single REQUIRED string, Ann. build() refuses a builder whose
 * Ann is still null, but the public constructor does no such check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelChildAnnTab extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply this default, so an unset Ann is null.
     */
    public static final String DEFAULT_ANN = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String Ann;

    public ChannelChildAnnTab(String Ann) {
        this.Ann = Ann;
    }

    private ChannelChildAnnTab(Builder builder) {
        this(builder.Ann);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<ChannelChildAnnTab> {


        public Builder(ChannelChildAnnTab message) {
            super(message);
            if (message == null) return;
            this.Ann = message.Ann;
        }

        public Builder() {

        }

        public String Ann;

        public Builder Ann(String val) {
            this.Ann = val;
            return this;
        }

        @Override
        public  ChannelChildAnnTab build() {
            checkRequiredFields();
            return new ChannelChildAnnTab(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof  ChannelChildAnnTab)) {
            return false;
        }

         ChannelChildAnnTab msg = ( ChannelChildAnnTab)obj;

        return (equals(Ann, msg.Ann));
    };

    /**
     * With a single field, the hash is just Ann's String hash, or 0 when Ann is null. A result of
     * 0 is never treated as cached, so it is recomputed on each call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ((Ann != null) ? Ann.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
