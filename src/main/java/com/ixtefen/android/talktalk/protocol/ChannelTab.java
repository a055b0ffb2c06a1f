/*
 * Describes one record as an immutable protobuf message of ten fields, eight of them REQUIRED,
 * built through the nested Builder. A caller sets builder fields in any order, then build checks
 * the required ones and hands the builder to the private constructor. The constructor copies the
 * values and the builder's unknown fields. equals compares all ten fields with null-safe matching,
 * and hashCode folds them in the same order with a factor of 37, caching the result in the
 * inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelTab extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These defaults are for readers handling a null field; the constructors never substitute
     * them.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_ICON = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_OWNERID = 0;
    public static final Integer DEFAULT_ENTRYID = 0;
    public static final Integer DEFAULT_VERSION = 0;
    public static final String DEFAULT_MEMO = "";
    public static final Integer DEFAULT_SERVERID = 0;
    public static final Integer DEFAULT_LASTNOTIFY = 0;

    /**
     * ChannelId, Type, OwnerId, EntryId and ServerId are signed INT32, so negative values are
     * legal; a negative INT32 is still written as a ten-byte varint.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String Title;

    /**
     * The icon is a signed INT64 and is REQUIRED, unlike the unsigned 64-bit fields in the other
     * messages.
     */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REQUIRED)
    public final Long Icon;

    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer Type;

    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer OwnerId;

    @ProtoField(tag = 6, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer EntryId;

    /**
     * Version is UINT32 held in an Integer, so wire values above 2147483647 appear negative in
     * Java.
     */
    @ProtoField(tag = 7, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer Version;

    /**
     * Memo and LastNotify are the only optional fields, so only these two may be null after build.
     */
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String Memo;

    /**
     * ServerId is required even though it follows the optional Memo; tag numbers, not declaration
     * order, decide the encoding, and build demands it regardless.
     */
    @ProtoField(tag = 9, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ServerId;

    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer LastNotify;

    public ChannelTab(Integer ChannelId, String Title, Long Icon, Integer Type, Integer OwnerId, Integer EntryId, Integer Version, String Memo, Integer ServerId, Integer LastNotify) {
        this.ChannelId = ChannelId;
        this.Title = Title;
        this.Icon = Icon;
        this.Type = Type;
        this.OwnerId = OwnerId;
        this.EntryId = EntryId;
        this.Version = Version;
        this.Memo = Memo;
        this.ServerId = ServerId;
        this.LastNotify = LastNotify;
    }

    private ChannelTab(Builder builder) {
        // Arguments must stay in the public constructor's parameter order, since swapping two
        // same-typed Integer values would compile but store them in the wrong fields.
        this(builder.ChannelId, builder.Title, builder.Icon, builder.Type, builder.OwnerId, builder.EntryId, builder.Version, builder.Memo, builder.ServerId, builder.LastNotify);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelTab)) return false;
        ChannelTab o2 = (ChannelTab) o;
        // All ten fields must match, and Title and Memo compare by String content, so equal text
        // from different objects still counts as equal.
        return (equals(ChannelId, o2.ChannelId) && equals(Title, o2.Title) && equals(Icon, o2.Icon) && equals(Type, o2.Type) && equals(OwnerId, o2.OwnerId) && equals(EntryId, o2.EntryId) && equals(Version, o2.Version) && equals(Memo, o2.Memo) && equals(ServerId, o2.ServerId) && equals(LastNotify, o2.LastNotify));
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 37 and adds the next field's hash, wrapping silently on int
        // overflow. Example: ChannelId 2 and Title "a" reach 2*37+97 = 171 before eight more
        // steps.
        int result = hashCode;
        if (result == 0) {
            result = ChannelId != null ? ChannelId.hashCode() : 0;
            result = result * 37 + (Title != null ? Title.hashCode() : 0);
            result = result * 37 + (Icon != null ? Icon.hashCode() : 0);
            result = result * 37 + (Type != null ? Type.hashCode() : 0);
            result = result * 37 + (OwnerId != null ? OwnerId.hashCode() : 0);
            result = result * 37 + (EntryId != null ? EntryId.hashCode() : 0);
            result = result * 37 + (Version != null ? Version.hashCode() : 0);
            result = result * 37 + (Memo != null ? Memo.hashCode() : 0);
            result = result * 37 + (ServerId != null ? ServerId.hashCode() : 0);
            result = result * 37 + (LastNotify != null ? LastNotify.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelTab> {

        public Integer ChannelId;
        public String Title;
        public Long Icon;
        public Integer Type;
        public Integer OwnerId;
        public Integer EntryId;
        public Integer Version;
        public String Memo;
        public Integer ServerId;
        public Integer LastNotify;

        public Builder() {
        }

        /**
         * It copies every field of the given message; passing null leaves all ten null, which
         * build would then reject.
         */
        public Builder(ChannelTab message) {
            super(message);
            if (message == null) {
                return;
            }
            ChannelId = message.ChannelId;
            Title = message.Title;
            Icon = message.Icon;
            Type = message.Type;
            OwnerId = message.OwnerId;
            EntryId = message.EntryId;
            Version = message.Version;
            Memo = message.Memo;
            ServerId = message.ServerId;
            LastNotify = message.LastNotify;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder Title(String Title) {
            this.Title = Title;
            return this;
        }

        public Builder Icon(Long Icon) {
            this.Icon = Icon;
            return this;
        }

        public Builder Type(Integer Type) {
            this.Type = Type;
            return this;
        }

        public Builder OwnerId(Integer OwnerId) {
            this.OwnerId = OwnerId;
            return this;
        }

        public Builder EntryId(Integer EntryId) {
            this.EntryId = EntryId;
            return this;
        }

        public Builder Version(Integer Version) {
            this.Version = Version;
            return this;
        }

        public Builder Memo(String Memo) {
            this.Memo = Memo;
            return this;
        }

        public Builder ServerId(Integer ServerId) {
            this.ServerId = ServerId;
            return this;
        }

        public Builder LastNotify(Integer LastNotify) {
            this.LastNotify = LastNotify;
            return this;
        }

        @Override
        public ChannelTab build() {
            // The required fields are ChannelId, Title, Icon, Type, OwnerId, EntryId, Version and
            // ServerId; if any is null, this throws and no message is built.
            checkRequiredFields();
            return new ChannelTab(this);
        }
    }
}
