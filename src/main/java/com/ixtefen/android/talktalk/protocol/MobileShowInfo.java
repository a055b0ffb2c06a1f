/*
 * Wire protobuf message with four optional fields: a 64-bit unsigned Icon, a Title, a SContinue
 * flag and an IconUrl. The Builder feeds the private constructor without validation, so any field
 * may be null. Equality compares all four fields, and hashCode folds them with a multiplier of 37
 * and keeps the result in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MobileShowInfo
        extends Message {

    public static final Long DEFAULT_ICON = 0L;
    public static final String DEFAULT_TITLE = "";
    /**
     * Default of false for SContinue; a missing flag still reaches callers as null, so callers
     * reading it as a primitive must handle null.
     */
    public static final Boolean DEFAULT_SCONTINUE = false;
    public static final String DEFAULT_ICONURL = "";
    private static final long serialVersionUID = 0L;

    /**
     * UINT64 on the wire, so icons at or above 2^63 show up negative in the Java Long.
     */
    @ProtoField(
            tag = 1,
            type = Datatype.UINT64
    )
    public final Long Icon;
    @ProtoField(
            tag = 2,
            type = Datatype.STRING
    )
    public final String Title;
    @ProtoField(
            tag = 3,
            type = Datatype.BOOL
    )
    public final Boolean SContinue;
    @ProtoField(
            tag = 4,
            type = Datatype.STRING
    )
    public final String IconUrl;

    public MobileShowInfo(final Long icon, final String title, final Boolean sContinue, final String iconUrl) {
        this.Icon = icon;
        this.Title = title;
        this.SContinue = sContinue;
        this.IconUrl = iconUrl;
    }

    private MobileShowInfo(final MobileShowInfo.Builder builder) {
        this(builder.Icon, builder.Title, builder.SContinue, builder.IconUrl);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MobileShowInfo)) {
            result = false;
        } else {
            MobileShowInfo other = (MobileShowInfo) obj;
            result = this.equals(this.Icon, other.Icon) && this.equals(this.Title, other.Title) && this.equals(this.SContinue, other.SContinue) && this.equals(this.IconUrl, other.IconUrl);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            final int first = this.Icon != null ? this.Icon.hashCode() : 0;
            // cached is zero here, so this is first * 37. Example: Icon 1, SContinue true and the
            // rest null give 37, then 1369, then (1369+1231)*37 = 96200, because Boolean.TRUE
            // hashes to 1231, then 96200+0.
            result = (first + cached) * 37;
            result = (result + (this.Title != null ? this.Title.hashCode() : 0)) * 37;
            result = (result + (this.SContinue != null ? this.SContinue.hashCode() : 0)) * 37;
            result = (result + (this.IconUrl != null ? this.IconUrl.hashCode() : 0));
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MobileShowInfo> {

        public Long Icon;
        public String Title;
        public Boolean SContinue;
        public String IconUrl;

        public Builder() {
        }

        /**
         * Copies the four fields from an existing message; null leaves them unset.
         */
        public Builder(final MobileShowInfo message) {
            super(message);
            if (message != null) {
                this.Icon = message.Icon;
                this.Title = message.Title;
                this.SContinue = message.SContinue;
                this.IconUrl = message.IconUrl;
            }

        }

        public MobileShowInfo.Builder Icon(final Long icon) {
            this.Icon = icon;
            return this;
        }

        public MobileShowInfo.Builder Title(final String title) {
            this.Title = title;
            return this;
        }

        public MobileShowInfo.Builder SContinue(final Boolean sContinue) {
            this.SContinue = sContinue;
            return this;
        }

        public MobileShowInfo.Builder IconUrl(final String iconUrl) {
            this.IconUrl = iconUrl;
            return this;
        }

        /**
         * Builds without checks, since every field is optional.
         */
        public MobileShowInfo build() {
            return new MobileShowInfo(this);
        }
    }
}
