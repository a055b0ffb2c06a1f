/*
 * Immutable Wire protobuf message carrying a channel's basic record: its id, entry id, icon,
 * title, version, memo, owner id and sub-channel order. Callers either pass all eight values to
 * the public constructor or fill a Builder and call build(), which checks the three REQUIRED
 * fields before the private constructor copies the builder's values across. Two instances are
 * equal only when all eight fields match, and the hash over those fields is cached in the base
 * class's hashCode field after its first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelBasicInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these constants, so a field left unset stays null and readers
     * must substitute the matching default themselves.
     */
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_ENTRYID = 0;
    public static final Long DEFAULT_ICON = 0L;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_VERSION = 0;
    public static final String DEFAULT_MEMO = "";
    public static final Integer DEFAULT_OWNERID = 0;
    public static final String DEFAULT_SUBCHANNELORDER = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer EntryId;

    /**
     * Icon is labelled REQUIRED, so build() rejects a builder whose Icon is null even though a
     * zero default exists.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
    public final Long Icon;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String Title;

    /**
     * A UINT32 value is held in a signed Integer, so a wire value above 2147483647 appears
     * negative here; for example, 4294967295 reads as -1.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer Version;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String Memo;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer OwnerId;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String SubChannelOrder;

    /**
     * This constructor performs no required-field check, so ChannelId, EntryId or Icon can be null
     * when a message is made this way instead of through Builder.build().
     */
    public ChannelBasicInfo(Integer ChannelId, Integer EntryId, Long Icon, String Title, Integer Version, String Memo, Integer OwnerId, String SubChannelOrder) {
        this.ChannelId = ChannelId;
        this.EntryId = EntryId;
        this.Icon = Icon;
        this.Title = Title;
        this.Version = Version;
        this.Memo = Memo;
        this.OwnerId = OwnerId;
        this.SubChannelOrder = SubChannelOrder;
    }

    /**
     * Only build() calls this constructor, after it has validated the required fields; setBuilder
     * then hands the builder to the base class.
     */
    private ChannelBasicInfo(Builder builder) {
        this(builder.ChannelId, builder.EntryId, builder.Icon, builder.Title, builder.Version, builder.Memo, builder.OwnerId, builder.SubChannelOrder);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<ChannelBasicInfo> {


        /**
         * Passing null gives an empty builder, because copying stops right after the base
         * constructor runs.
         */
        public Builder(ChannelBasicInfo message) {
            super(message);
            if (message == null) return;
            this.ChannelId = message.ChannelId;
            this.EntryId = message.EntryId;
            this.Icon = message.Icon;
            this.Title = message.Title;
            this.Version = message.Version;
            this.Memo = message.Memo;
            this.OwnerId = message.OwnerId;
            this.SubChannelOrder = message.SubChannelOrder;
        }

        public Builder() {

        }

        public Integer ChannelId;
        public Integer EntryId;
        public Long Icon;
        public String Title;
        public Integer Version;
        public String Memo;
        public Integer OwnerId;
        public String SubChannelOrder;

        public Builder ChannelId(Integer val) {
            this.ChannelId = val;
            return this;
        }

        public Builder EntryId(Integer val) {
            this.EntryId = val;
            return this;
        }

        public Builder Icon(Long val) {
            this.Icon = val;
            return this;
        }

        public Builder Title(String val) {
            this.Title = val;
            return this;
        }

        public Builder Version(Integer val) {
            this.Version = val;
            return this;
        }

        public Builder Memo(String val) {
            this.Memo = val;
            return this;
        }

        public Builder OwnerId(Integer val) {
            this.OwnerId = val;
            return this;
        }

        public Builder SubChannelOrder(String val) {
            this.SubChannelOrder = val;
            return this;
        }

        /**
         * checkRequiredFields must run before the constructor, or a message lacking ChannelId,
         * EntryId or Icon could be created.
         */
        @Override
        public  ChannelBasicInfo build() {
            checkRequiredFields();
            return new ChannelBasicInfo(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof  ChannelBasicInfo)) {
            return false;
        }

         ChannelBasicInfo msg = ( ChannelBasicInfo)obj;

        // Each pair of fields goes through the base class's two-argument equals in declaration
        // order, and the first mismatch ends the check.
        return (equals(ChannelId, msg.ChannelId)) &&
               (equals(EntryId, msg.EntryId)) &&
               (equals(Icon, msg.Icon)) &&
               (equals(Title, msg.Title)) &&
               (equals(Version, msg.Version)) &&
               (equals(Memo, msg.Memo)) &&
               (equals(OwnerId, msg.OwnerId)) &&
               (equals(SubChannelOrder, msg.SubChannelOrder));
    };

    /**
     * Fields are folded in declaration order as result = 37 * result + fieldHash, with null
     * counting as 0. The result is cached in the inherited hashCode field. A message whose
     * computed hash is 0 is recomputed on every call, because 0 is taken to mean the hash has not
     * been computed yet.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = (37 * result + ((ChannelId != null) ? ChannelId.hashCode() : 0));
            result = (37 * result + ((EntryId != null) ? EntryId.hashCode() : 0));
            result = (37 * result + ((Icon != null) ? Icon.hashCode() : 0));
            result = (37 * result + ((Title != null) ? Title.hashCode() : 0));
            result = (37 * result + ((Version != null) ? Version.hashCode() : 0));
            result = (37 * result + ((Memo != null) ? Memo.hashCode() : 0));
            result = (37 * result + ((OwnerId != null) ? OwnerId.hashCode() : 0));
            result = (37 * result + ((SubChannelOrder != null) ? SubChannelOrder.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }
}
