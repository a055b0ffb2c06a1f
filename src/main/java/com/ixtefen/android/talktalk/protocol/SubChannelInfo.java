/*
 * Wire protocol-buffer message describing one sub-channel, with twenty immutable public fields
 * bound to wire tags 1 to 20 by their ProtoField annotations. Values are gathered in the nested
 * Builder through chained setters or direct field writes, and build() checks that the two REQUIRED
 * fields (SubChannelId, tag 1, and ParentId, tag 6) are set. The Builder is then handed to the
 * private constructor, which copies every value into the message through the public constructor.
 * equals and hashCode both cover all twenty fields, and the hash is cached in the inherited
 * hashCode field. Nested message fields are held by reference.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubChannelInfo extends Message {

    /**
     * Fixing serialVersionUID keeps serialized instances readable as long as this value stays
     * unchanged.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are fallbacks a reader may use when a field is null; neither
     * constructor substitutes them, so an absent field stays null rather than becoming 0, false or
     * an empty title.
     */
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Boolean DEFAULT_HASPASSWORD = false;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_PARENTID = 0;
    public static final Integer DEFAULT_USERLIMIT = 0;
    public static final Integer DEFAULT_OPTION = 0;
    public static final Integer DEFAULT_REQUESTID = 0;
    public static final Integer DEFAULT_ENTRYMODE = 0;
    public static final Integer DEFAULT_VIDEOMODE = 0;
    public static final Integer DEFAULT_SCHEME = 0;
    public static final Integer DEFAULT_SCHEMEALLOWED = 0;
    public static final Integer DEFAULT_STREAMINGMODE = 0;
    public static final Boolean DEFAULT_WEBCAMINGAMESTREAMING = false;
    public static final Boolean DEFAULT_GAMESTREAMINGANYSOURCE = false;
    public static final Boolean DEFAULT_BETSYSTEM = false;

    /**
     * Tag numbers identify fields on the wire, so changing one breaks compatibility with peers.
     * REQUIRED here means build() refuses a Builder whose SubChannelId is null.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer SubChannelId;

    /**
     * Fields without a label are optional and are simply null when not set or not received.
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String Title;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean HasPassword;

    /**
     * With no type given, the field is encoded as a nested message whose class is taken from the
     * field's declared type.
     */
    @ProtoField(tag = 4)
    public final VoiceModeControl ModeControl;

    @ProtoField(tag = 5)
    public final SubChannelControlInfo Control;

    /**
     * ParentId is the second REQUIRED field and is checked by build() exactly like SubChannelId.
     */
    @ProtoField(tag = 6, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ParentId;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer UserLimit;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer Option;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer RequestId;

    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer EntryMode;

    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer VideoMode;

    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer Scheme;

    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer SchemeAllowed;

    /**
     * The field shares its name with its type. In expressions inside this class, Java resolves the
     * simple name VoiceCodec to this field rather than the type (as in VoiceCodec.hashCode()
     * below). The same applies to GameStreamingSettings.
     */
    @ProtoField(tag = 14)
    public final VoiceCodec VoiceCodec;

    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer StreamingMode;

    @ProtoField(tag = 16)
    public final MatchMakingSchemeSettings MMSettings;

    @ProtoField(tag = 17, type = Datatype.BOOL)
    public final Boolean WebCamInGameStreaming;

    @ProtoField(tag = 18)
    public final GameStreamingSettings GameStreamingSettings;

    @ProtoField(tag = 19, type = Datatype.BOOL)
    public final Boolean GameStreamingAnySource;

    @ProtoField(tag = 20, type = Datatype.BOOL)
    public final Boolean BetSystem;

    /**
     * Assigns each argument as given, with no required-field check and no defaults, so this path
     * can create a message whose SubChannelId or ParentId is null. The argument order follows tag
     * order, and the private constructor depends on that order.
     */
    public SubChannelInfo(Integer SubChannelId, String Title, Boolean HasPassword, VoiceModeControl ModeControl, SubChannelControlInfo Control, Integer ParentId, Integer UserLimit, Integer Option, Integer RequestId, Integer EntryMode, Integer VideoMode, Integer Scheme, Integer SchemeAllowed, VoiceCodec VoiceCodec, Integer StreamingMode, MatchMakingSchemeSettings MMSettings, Boolean WebCamInGameStreaming, GameStreamingSettings GameStreamingSettings, Boolean GameStreamingAnySource, Boolean BetSystem) {
        this.SubChannelId = SubChannelId;
        this.Title = Title;
        this.HasPassword = HasPassword;
        this.ModeControl = ModeControl;
        this.Control = Control;
        this.ParentId = ParentId;
        this.UserLimit = UserLimit;
        this.Option = Option;
        this.RequestId = RequestId;
        this.EntryMode = EntryMode;
        this.VideoMode = VideoMode;
        this.Scheme = Scheme;
        this.SchemeAllowed = SchemeAllowed;
        this.VoiceCodec = VoiceCodec;
        this.StreamingMode = StreamingMode;
        this.MMSettings = MMSettings;
        this.WebCamInGameStreaming = WebCamInGameStreaming;
        this.GameStreamingSettings = GameStreamingSettings;
        this.GameStreamingAnySource = GameStreamingAnySource;
        this.BetSystem = BetSystem;
    }

    /**
     * Reached only from Builder.build(). this(...) must come first as a Java rule, and only
     * afterwards is setBuilder given the builder so the message can take the base-class state the
     * builder holds.
     */
    private SubChannelInfo(Builder builder) {
        this(builder.SubChannelId, builder.Title, builder.HasPassword, builder.ModeControl, builder.Control, builder.ParentId, builder.UserLimit, builder.Option, builder.RequestId, builder.EntryMode, builder.VideoMode, builder.Scheme, builder.SchemeAllowed, builder.VoiceCodec, builder.StreamingMode, builder.MMSettings, builder.WebCamInGameStreaming, builder.GameStreamingSettings, builder.GameStreamingAnySource, builder.BetSystem);
        setBuilder(builder);
    }

    /**
     * Identity is the shortcut, then the exact type check, then a field-by-field comparison in tag
     * order through the inherited two-argument equals helper. It stops at the first mismatch, and
     * nested messages are compared by their own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelInfo)) return false;
        SubChannelInfo o = (SubChannelInfo) other;
        return equals(SubChannelId, o.SubChannelId)
                && equals(Title, o.Title)
                && equals(HasPassword, o.HasPassword)
                && equals(ModeControl, o.ModeControl)
                && equals(Control, o.Control)
                && equals(ParentId, o.ParentId)
                && equals(UserLimit, o.UserLimit)
                && equals(Option, o.Option)
                && equals(RequestId, o.RequestId)
                && equals(EntryMode, o.EntryMode)
                && equals(VideoMode, o.VideoMode)
                && equals(Scheme, o.Scheme)
                && equals(SchemeAllowed, o.SchemeAllowed)
                && equals(VoiceCodec, o.VoiceCodec)
                && equals(StreamingMode, o.StreamingMode)
                && equals(MMSettings, o.MMSettings)
                && equals(WebCamInGameStreaming, o.WebCamInGameStreaming)
                && equals(GameStreamingSettings, o.GameStreamingSettings)
                && equals(GameStreamingAnySource, o.GameStreamingAnySource)
                && equals(BetSystem, o.BetSystem);
    }

    /**
     * The inherited hashCode field is 0 until the first call. Each field is folded in as result *
     * 37 + hash, with null counting as 0. With SubChannelId 3 and Title null, the first two steps
     * give 3 and then 111. Int overflow wraps silently. A final sum of exactly 0 is stored as 0,
     * so it is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (Title != null ? Title.hashCode() : 0);
            result = result * 37 + (HasPassword != null ? HasPassword.hashCode() : 0);
            result = result * 37 + (ModeControl != null ? ModeControl.hashCode() : 0);
            result = result * 37 + (Control != null ? Control.hashCode() : 0);
            result = result * 37 + (ParentId != null ? ParentId.hashCode() : 0);
            result = result * 37 + (UserLimit != null ? UserLimit.hashCode() : 0);
            result = result * 37 + (Option != null ? Option.hashCode() : 0);
            result = result * 37 + (RequestId != null ? RequestId.hashCode() : 0);
            result = result * 37 + (EntryMode != null ? EntryMode.hashCode() : 0);
            result = result * 37 + (VideoMode != null ? VideoMode.hashCode() : 0);
            result = result * 37 + (Scheme != null ? Scheme.hashCode() : 0);
            result = result * 37 + (SchemeAllowed != null ? SchemeAllowed.hashCode() : 0);
            result = result * 37 + (VoiceCodec != null ? VoiceCodec.hashCode() : 0);
            result = result * 37 + (StreamingMode != null ? StreamingMode.hashCode() : 0);
            result = result * 37 + (MMSettings != null ? MMSettings.hashCode() : 0);
            result = result * 37 + (WebCamInGameStreaming != null ? WebCamInGameStreaming.hashCode() : 0);
            result = result * 37 + (GameStreamingSettings != null ? GameStreamingSettings.hashCode() : 0);
            result = result * 37 + (GameStreamingAnySource != null ? GameStreamingAnySource.hashCode() : 0);
            result = result * 37 + (BetSystem != null ? BetSystem.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable staging object. Its public fields can be assigned directly or through the setters,
     * and nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<SubChannelInfo> {

        public Integer SubChannelId;
        public String Title;
        public Boolean HasPassword;
        public VoiceModeControl ModeControl;
        public SubChannelControlInfo Control;
        public Integer ParentId;
        public Integer UserLimit;
        public Integer Option;
        public Integer RequestId;
        public Integer EntryMode;
        public Integer VideoMode;
        public Integer Scheme;
        public Integer SchemeAllowed;
        public VoiceCodec VoiceCodec;
        public Integer StreamingMode;
        public MatchMakingSchemeSettings MMSettings;
        public Boolean WebCamInGameStreaming;
        public GameStreamingSettings GameStreamingSettings;
        public Boolean GameStreamingAnySource;
        public Boolean BetSystem;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise every field is copied by assignment,
         * so nested messages are shared with the source message, not duplicated.
         */
        public Builder(SubChannelInfo message) {
            super(message);
            if (message == null) return;
            this.SubChannelId = message.SubChannelId;
            this.Title = message.Title;
            this.HasPassword = message.HasPassword;
            this.ModeControl = message.ModeControl;
            this.Control = message.Control;
            this.ParentId = message.ParentId;
            this.UserLimit = message.UserLimit;
            this.Option = message.Option;
            this.RequestId = message.RequestId;
            this.EntryMode = message.EntryMode;
            this.VideoMode = message.VideoMode;
            this.Scheme = message.Scheme;
            this.SchemeAllowed = message.SchemeAllowed;
            this.VoiceCodec = message.VoiceCodec;
            this.StreamingMode = message.StreamingMode;
            this.MMSettings = message.MMSettings;
            this.WebCamInGameStreaming = message.WebCamInGameStreaming;
            this.GameStreamingSettings = message.GameStreamingSettings;
            this.GameStreamingAnySource = message.GameStreamingAnySource;
            this.BetSystem = message.BetSystem;
        }

        /**
         * Each setter stores its argument unchecked and returns this so calls can be chained;
         * passing null clears the field.
         */
        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Title(String Title) {
            this.Title = Title;
            return this;
        }

        public Builder HasPassword(Boolean HasPassword) {
            this.HasPassword = HasPassword;
            return this;
        }

        public Builder ModeControl(VoiceModeControl ModeControl) {
            this.ModeControl = ModeControl;
            return this;
        }

        public Builder Control(SubChannelControlInfo Control) {
            this.Control = Control;
            return this;
        }

        public Builder ParentId(Integer ParentId) {
            this.ParentId = ParentId;
            return this;
        }

        public Builder UserLimit(Integer UserLimit) {
            this.UserLimit = UserLimit;
            return this;
        }

        public Builder Option(Integer Option) {
            this.Option = Option;
            return this;
        }

        public Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public Builder EntryMode(Integer EntryMode) {
            this.EntryMode = EntryMode;
            return this;
        }

        public Builder VideoMode(Integer VideoMode) {
            this.VideoMode = VideoMode;
            return this;
        }

        public Builder Scheme(Integer Scheme) {
            this.Scheme = Scheme;
            return this;
        }

        public Builder SchemeAllowed(Integer SchemeAllowed) {
            this.SchemeAllowed = SchemeAllowed;
            return this;
        }

        public Builder VoiceCodec(VoiceCodec VoiceCodec) {
            this.VoiceCodec = VoiceCodec;
            return this;
        }

        public Builder StreamingMode(Integer StreamingMode) {
            this.StreamingMode = StreamingMode;
            return this;
        }

        public Builder MMSettings(MatchMakingSchemeSettings MMSettings) {
            this.MMSettings = MMSettings;
            return this;
        }

        public Builder WebCamInGameStreaming(Boolean WebCamInGameStreaming) {
            this.WebCamInGameStreaming = WebCamInGameStreaming;
            return this;
        }

        public Builder GameStreamingSettings(GameStreamingSettings GameStreamingSettings) {
            this.GameStreamingSettings = GameStreamingSettings;
            return this;
        }

        public Builder GameStreamingAnySource(Boolean GameStreamingAnySource) {
            this.GameStreamingAnySource = GameStreamingAnySource;
            return this;
        }

        public Builder BetSystem(Boolean BetSystem) {
            this.BetSystem = BetSystem;
            return this;
        }

        /**
         * checkRequiredFields runs before the message exists, so a builder missing SubChannelId or
         * ParentId never yields an instance.
         */
        @Override
        public SubChannelInfo build() {
            checkRequiredFields();
            return new SubChannelInfo(this);
        }
    }

}
