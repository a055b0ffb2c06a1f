/*
 * Wire protobuf message describing one channel entry: channel and sub-channel ids, a title, a
 * numeric icon, a region and an avatar URL. All six fields are marked REQUIRED. The Builder
 * enforces this in build(), but the public constructor does not. Equality compares every field,
 * and hashCode folds all six into one value and keeps it in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MobileChannel
        extends Message {

    /**
     * Defaults for each field; this class never puts them in place of null values.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_ICON = 0L;
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_AVATAR_URL = "";
    private static final long serialVersionUID = 0L;
    /**
     * channelid and subchannelid are UINT32 and icon is UINT64, so values past the signed range
     * show up negative in the Java Integer and Long fields.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer channelid;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.UINT32
    )
    public final Integer subchannelid;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 3,
            type = Datatype.STRING
    )
    public final String title;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 4,
            type = Datatype.UINT64
    )
    public final Long icon;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 5,
            type = Datatype.STRING
    )
    public final String region;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 6,
            type = Datatype.STRING
    )
    public final String avatar_url;

    /**
     * Stores arguments as given, so nulls pass through here even though every field is REQUIRED.
     */
    public MobileChannel(final Integer channelid, final Integer subchannelid, final String title, final Long icon, final String region, final String avatar_url) {
        this.channelid = channelid;
        this.subchannelid = subchannelid;
        this.title = title;
        this.icon = icon;
        this.region = region;
        this.avatar_url = avatar_url;
    }

    private MobileChannel(final Builder builder) {
        this(builder.channelid, builder.subchannelid, builder.title, builder.icon, builder.region, builder.avatar_url);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MobileChannel)) {
            result = false;
        } else {
            MobileChannel other = (MobileChannel) obj;
            // The fields are checked in declaration order, and the first mismatch ends the
            // comparison.
            result = this.equals(this.channelid, other.channelid) && this.equals(this.subchannelid, other.subchannelid) && this.equals(this.title, other.title) && this.equals(this.icon, other.icon) && this.equals(this.region, other.region) && this.equals(this.avatar_url, other.avatar_url);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            final int first = this.channelid != null ? this.channelid.hashCode() : 0;
            // cached is zero here, so this is first * 37. Each later field is added and then
            // multiplied by 37, except avatar_url, which is only added. Example: channelid 1 and
            // all else null give 37, 1369, 50653, 1874161, 69343957, then 69343957.
            result = (first + cached) * 37;
            result = (result + (this.subchannelid != null ? this.subchannelid.hashCode() : 0)) * 37;
            result = (result + (this.title != null ? this.title.hashCode() : 0)) * 37;
            result = (result + (this.icon != null ? this.icon.hashCode() : 0)) * 37;
            result = (result + (this.region != null ? this.region.hashCode() : 0)) * 37;
            result = (result + (this.avatar_url != null ? this.avatar_url.hashCode() : 0));
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MobileChannel> {

        public Integer channelid;
        public Integer subchannelid;
        public String title;
        public Long icon;
        public String region;
        public String avatar_url;

        public Builder() {
        }

        /**
         * Copies all six fields so one field can be changed and the message rebuilt; null leaves
         * the builder empty.
         */
        public Builder(final MobileChannel message) {
            super(message);
            if (message != null) {
                this.channelid = message.channelid;
                this.subchannelid = message.subchannelid;
                this.title = message.title;
                this.icon = message.icon;
                this.region = message.region;
                this.avatar_url = message.avatar_url;
            }

        }

        public Builder channelid(final Integer channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder subchannelid(final Integer subchannelid) {
            this.subchannelid = subchannelid;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }

        public Builder icon(final Long icon) {
            this.icon = icon;
            return this;
        }

        public Builder region(final String region) {
            this.region = region;
            return this;
        }

        public Builder avatar_url(final String avatarUrl) {
            this.avatar_url = avatarUrl;
            return this;
        }

        public MobileChannel build() {
            // Throws while any of the six REQUIRED fields is null, so every setter must be called
            // before building.
            this.checkRequiredFields();
            return new MobileChannel(this);
        }
    }
}
