/*
 * Immutable Wire message describing a child channel's settings: id, title, mode, password, parent
 * id, user limit, option, mic time, entry and video modes, two scheme values and an avatar. All
 * thirteen fields are optional, so Builder.build() constructs without any required-field check and
 * any field may be null. The Builder mirrors the fields as public members with fluent setters, and
 * build() passes them by position into the private constructor. equals and the cached hashCode
 * cover all thirteen fields in declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelChildBasicInfoTab extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHILDID = 0;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_MODE = 0;
    public static final String DEFAULT_PASSWORD = "";
    public static final Integer DEFAULT_PARENTID = 0;
    /**
     * This is the only non-zero default in the message. Like the others, the constructors do not
     * apply it, so an unset MaxUserNum reads as null rather than 100.
     */
    public static final Integer DEFAULT_MAXUSERNUM = 100;
    public static final Integer DEFAULT_OPTION = 0;
    public static final Integer DEFAULT_MICTIME = 0;
    public static final Integer DEFAULT_ENTRYMODE = 0;
    public static final Integer DEFAULT_VIDEOMODE = 0;
    public static final Integer DEFAULT_SCHEME = 0;
    public static final Integer DEFAULT_SCHEMEALLOWED = 0;
    public static final Long DEFAULT_AVATAR = 0L;

    /**
     * No field in this message carries a label, so null marks a field that was never set.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer ChildId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String Title;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer Mode;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String Password;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer ParentId;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer MaxUserNum;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer Option;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer MicTime;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer EntryMode;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer VideoMode;

    /**
     * Scheme and SchemeAllowed are UINT32 values held in a signed Integer, so wire values above
     * 2147483647 read as negative; 4294967295 arrives as -1.
     */
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer Scheme;

    @ProtoField(tag = 12, type = Message.Datatype.UINT32)
    public final Integer SchemeAllowed;

    /**
     * A UINT64 value is held in a signed Long, so values above 9223372036854775807 appear
     * negative.
     */
    @ProtoField(tag = 13, type = Message.Datatype.UINT64)
    public final Long Avatar;

    /**
     * Arguments must follow declaration order exactly. Many neighbouring parameters are Integer,
     * so swapping, for example, MicTime and EntryMode still compiles without any error.
     */
    public ChannelChildBasicInfoTab(Integer ChildId, String Title, Integer Mode, String Password, Integer ParentId, Integer MaxUserNum, Integer Option, Integer MicTime, Integer EntryMode, Integer VideoMode, Integer Scheme, Integer SchemeAllowed, Long Avatar) {
        this.ChildId = ChildId;
        this.Title = Title;
        this.Mode = Mode;
        this.Password = Password;
        this.ParentId = ParentId;
        this.MaxUserNum = MaxUserNum;
        this.Option = Option;
        this.MicTime = MicTime;
        this.EntryMode = EntryMode;
        this.VideoMode = VideoMode;
        this.Scheme = Scheme;
        this.SchemeAllowed = SchemeAllowed;
        this.Avatar = Avatar;
    }

    /**
     * Forwards the builder's fields to the public constructor in the same positional order, then
     * registers the builder with the base class through setBuilder.
     */
    private ChannelChildBasicInfoTab(Builder builder) {
        this(builder.ChildId, builder.Title, builder.Mode, builder.Password, builder.ParentId, builder.MaxUserNum, builder.Option, builder.MicTime, builder.EntryMode, builder.VideoMode, builder.Scheme, builder.SchemeAllowed, builder.Avatar);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<ChannelChildBasicInfoTab> {


        /**
         * Copying every field lets a builder seeded from an existing message change a few settings
         * and build a modified copy. Passing null gives an empty builder.
         */
        public Builder(ChannelChildBasicInfoTab message) {
            super(message);
            if (message == null) return;
            this.ChildId = message.ChildId;
            this.Title = message.Title;
            this.Mode = message.Mode;
            this.Password = message.Password;
            this.ParentId = message.ParentId;
            this.MaxUserNum = message.MaxUserNum;
            this.Option = message.Option;
            this.MicTime = message.MicTime;
            this.EntryMode = message.EntryMode;
            this.VideoMode = message.VideoMode;
            this.Scheme = message.Scheme;
            this.SchemeAllowed = message.SchemeAllowed;
            this.Avatar = message.Avatar;
        }

        public Builder() {

        }

        /**
         * These public fields can be assigned directly or through the fluent setters below;
         * build() reads them the same way either way.
         */
        public Integer ChildId;
        public String Title;
        public Integer Mode;
        public String Password;
        public Integer ParentId;
        public Integer MaxUserNum;
        public Integer Option;
        public Integer MicTime;
        public Integer EntryMode;
        public Integer VideoMode;
        public Integer Scheme;
        public Integer SchemeAllowed;
        public Long Avatar;

        public Builder ChildId(Integer val) {
            this.ChildId = val;
            return this;
        }

        public Builder Title(String val) {
            this.Title = val;
            return this;
        }

        public Builder Mode(Integer val) {
            this.Mode = val;
            return this;
        }

        public Builder Password(String val) {
            this.Password = val;
            return this;
        }

        public Builder ParentId(Integer val) {
            this.ParentId = val;
            return this;
        }

        /**
         * Passing null leaves the field unset, and build() does not fall back to
         * DEFAULT_MAXUSERNUM.
         */
        public Builder MaxUserNum(Integer val) {
            this.MaxUserNum = val;
            return this;
        }

        public Builder Option(Integer val) {
            this.Option = val;
            return this;
        }

        public Builder MicTime(Integer val) {
            this.MicTime = val;
            return this;
        }

        public Builder EntryMode(Integer val) {
            this.EntryMode = val;
            return this;
        }

        public Builder VideoMode(Integer val) {
            this.VideoMode = val;
            return this;
        }

        public Builder Scheme(Integer val) {
            this.Scheme = val;
            return this;
        }

        public Builder SchemeAllowed(Integer val) {
            this.SchemeAllowed = val;
            return this;
        }

        public Builder Avatar(Long val) {
            this.Avatar = val;
            return this;
        }

        /**
         * There is no checkRequiredFields call, since no field is REQUIRED; a fresh Builder()
         * builds a message whose thirteen fields are all null.
         */
        @Override
        public  ChannelChildBasicInfoTab build() {
            return new ChannelChildBasicInfoTab(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof  ChannelChildBasicInfoTab)) {
            return false;
        }

         ChannelChildBasicInfoTab msg = ( ChannelChildBasicInfoTab)obj;

        // All thirteen fields are compared through the base class's two-argument equals, and the
        // chain stops at the first mismatch.
        return (equals(ChildId, msg.ChildId)) &&
               (equals(Title, msg.Title)) &&
               (equals(Mode, msg.Mode)) &&
               (equals(Password, msg.Password)) &&
               (equals(ParentId, msg.ParentId)) &&
               (equals(MaxUserNum, msg.MaxUserNum)) &&
               (equals(Option, msg.Option)) &&
               (equals(MicTime, msg.MicTime)) &&
               (equals(EntryMode, msg.EntryMode)) &&
               (equals(VideoMode, msg.VideoMode)) &&
               (equals(Scheme, msg.Scheme)) &&
               (equals(SchemeAllowed, msg.SchemeAllowed)) &&
               (equals(Avatar, msg.Avatar));
    };

    /**
     * Fields are folded in declaration order as result = 37 * result + hash, with null counting as
     * 0 and int overflow wrapping. For example, if only Avatar is set, to 5, every earlier step is
     * 37*0+0, and Long.hashCode(5) is 5, so the result is 5.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = (37 * result + ((ChildId != null) ? ChildId.hashCode() : 0));
            result = (37 * result + ((Title != null) ? Title.hashCode() : 0));
            result = (37 * result + ((Mode != null) ? Mode.hashCode() : 0));
            result = (37 * result + ((Password != null) ? Password.hashCode() : 0));
            result = (37 * result + ((ParentId != null) ? ParentId.hashCode() : 0));
            result = (37 * result + ((MaxUserNum != null) ? MaxUserNum.hashCode() : 0));
            result = (37 * result + ((Option != null) ? Option.hashCode() : 0));
            result = (37 * result + ((MicTime != null) ? MicTime.hashCode() : 0));
            result = (37 * result + ((EntryMode != null) ? EntryMode.hashCode() : 0));
            result = (37 * result + ((VideoMode != null) ? VideoMode.hashCode() : 0));
            result = (37 * result + ((Scheme != null) ? Scheme.hashCode() : 0));
            result = (37 * result + ((SchemeAllowed != null) ? SchemeAllowed.hashCode() : 0));
            result = (37 * result + ((Avatar != null) ? Avatar.hashCode() : 0));
            hashCode = result;
        }
        // A computed hash of 0 cannot be told apart from "not yet cached", so such a message
        // recomputes its hash on each call.
        return result;
    }
}
