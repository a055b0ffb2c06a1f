/*
 * Holds six numeric protobuf fields as one immutable message, which callers assemble through the
 * nested Builder. build rejects the message while any of the four REQUIRED fields is null.
 * Otherwise the private constructor copies the builder's values and unknown fields into it. equals
 * and hashCode cover all six fields, treating two nulls as a match, and hashCode caches its result
 * in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelSingerTab extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These are fallback values for readers when a field is null; no constructor here applies
     * them, so an unset field stays null.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_CHILDID = 0;
    public static final Integer DEFAULT_EXPERIENCE = 0;
    public static final Long DEFAULT_ALBUM = 0L;
    public static final Integer DEFAULT_CLAN = 0;

    /**
     * Each UINT32 tag is held in a Java Integer, so a wire value above 2147483647 reads back as a
     * negative number; tags 1 to 4 are REQUIRED but only build checks them.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer ChildId;

    @ProtoField(tag = 4, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer Experience;

    /**
     * This is a UINT64 stored in a Long, so values of 2^63 and above read as negative; Album and
     * Clan are optional and may be null after build.
     */
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long Album;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer Clan;

    /**
     * It stores its arguments as given and performs no required-field check, so a message made
     * here directly may hold null required fields.
     */
    public ChannelSingerTab(Integer UserId, Integer ChannelId, Integer ChildId, Integer Experience, Long Album, Integer Clan) {
        this.UserId = UserId;
        this.ChannelId = ChannelId;
        this.ChildId = ChildId;
        this.Experience = Experience;
        this.Album = Album;
        this.Clan = Clan;
    }

    private ChannelSingerTab(Builder builder) {
        this(builder.UserId, builder.ChannelId, builder.ChildId, builder.Experience, builder.Album, builder.Clan);
        // setBuilder carries the builder's unknown fields into the message, so tags this class
        // does not declare survive a decode and re-encode.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelSingerTab)) return false;
        ChannelSingerTab o2 = (ChannelSingerTab) o;
        return (equals(UserId, o2.UserId) && equals(ChannelId, o2.ChannelId) && equals(ChildId, o2.ChildId) && equals(Experience, o2.Experience) && equals(Album, o2.Album) && equals(Clan, o2.Clan));
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a true hash of zero is recomputed on every call.
        // Example: UserId 1 with all other fields null gives 1 multiplied by 37 five times,
        // 69343957.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
            result = result * 37 + (ChildId != null ? ChildId.hashCode() : 0);
            result = result * 37 + (Experience != null ? Experience.hashCode() : 0);
            result = result * 37 + (Album != null ? Album.hashCode() : 0);
            result = result * 37 + (Clan != null ? Clan.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelSingerTab> {

        public Integer UserId;
        public Integer ChannelId;
        public Integer ChildId;
        public Integer Experience;
        public Long Album;
        public Integer Clan;

        public Builder() {
        }

        /**
         * It copies every field from an existing message, so a caller can change a few and build a
         * new one; a null message leaves all fields null.
         */
        public Builder(ChannelSingerTab message) {
            super(message);
            if (message == null) {
                return;
            }
            UserId = message.UserId;
            ChannelId = message.ChannelId;
            ChildId = message.ChildId;
            Experience = message.Experience;
            Album = message.Album;
            Clan = message.Clan;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder ChildId(Integer ChildId) {
            this.ChildId = ChildId;
            return this;
        }

        public Builder Experience(Integer Experience) {
            this.Experience = Experience;
            return this;
        }

        public Builder Album(Long Album) {
            this.Album = Album;
            return this;
        }

        public Builder Clan(Integer Clan) {
            this.Clan = Clan;
            return this;
        }

        @Override
        public ChannelSingerTab build() {
            // This throws before any message exists if UserId, ChannelId, ChildId or Experience is
            // still null.
            checkRequiredFields();
            return new ChannelSingerTab(this);
        }
    }
}
