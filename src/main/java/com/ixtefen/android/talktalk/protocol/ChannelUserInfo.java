/*
 * Defines a protobuf message that describes one user in a channel: a required user id and name,
 * and optional type, name, option, icon, badge, duration, spend values, nested sticker and setting
 * messages and raw extra bytes. Builder collects the values through chained setters, and build()
 * enforces the two required fields before handing all seventeen values to the private constructor.
 * equals compares every field and hashCode folds them in the same order into a value cached on the
 * message. The nested ChannelUserInfoOption enum lists the named numbers for the option field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChannelUserInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are the proto2 defaults for absent fields; unset fields stay null, so callers
     * substitute these constants themselves.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_USERTYPE = 0;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final String DEFAULT_NICKNAME = "";
    public static final Integer DEFAULT_OPTION = 0;
    public static final Long DEFAULT_ICON = 0L;
    public static final Long DEFAULT_DURATIONINSECONDS = 0L;
    public static final Long DEFAULT_BADGE = 0L;
    public static final Boolean DEFAULT_ISSINGER = false;
    public static final String DEFAULT_ICONURL = "";
    public static final Integer DEFAULT_SPENDLEVEL = 0;
    public static final Long DEFAULT_SPENDEXP = 0L;
    public static final Long DEFAULT_SPENDNEXTEXP = 0L;
    public static final ByteString DEFAULT_EXTRADATA;

    static {
        // The default for absent ExtraData is zero bytes rather than null.
        DEFAULT_EXTRADATA = ByteString.EMPTY;
    }

    /**
     * UserId and Name are the only REQUIRED fields; Builder.build() throws while either is null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer UserId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String Name;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer UserType;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer ClientType;

    /**
     * Fields are identified on the wire by tag, not by declaration order. NickName is tag 8 yet is
     * declared before Option (6) and icon (7). Changing a tag number breaks compatibility with
     * peers that use the existing numbers.
     */
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String NickName;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer Option;

    /**
     * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read as negative. SpendExp
     * and SpendNextExp, by contrast, are signed INT64.
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long icon;

    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long DurationInSeconds;

    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long Badge;

    /**
     * EntrySticker and Setting are nested messages, so equals and hashCode rely on those classes'
     * own equals and hashCode.
     */
    @ProtoField(tag = 11)
    public final EntryStickerInfo EntrySticker;

    @ProtoField(tag = 12)
    public final TalkUserSetting Setting;

    @ProtoField(tag = 13, type = Datatype.BOOL)
    public final Boolean IsSinger;

    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String IconUrl;

    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer SpendLevel;

    @ProtoField(tag = 16, type = Datatype.INT64)
    public final Long SpendExp;

    @ProtoField(tag = 17, type = Datatype.INT64)
    public final Long SpendNextExp;

    @ProtoField(tag = 18, type = Datatype.BYTES)
    public final ByteString ExtraData;

    /**
     * getValue returns the number written on the wire: DisallowedVoice is 1 and DisallowedText is
     * 2. The Option field is declared as a plain int32, not as this enum, so it holds whatever
     * number arrives.
     */
    public enum ChannelUserInfoOption implements ProtoEnum {
        DisallowedVoice(1),
        DisallowedText(2);

        private final int value;

        ChannelUserInfoOption(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    /**
     * The parameters follow a fixed order: UserId, Name, UserType, ClientType, NickName, Option,
     * icon, DurationInSeconds, Badge, EntrySticker, Setting, IsSinger, IconUrl, SpendLevel,
     * SpendExp, SpendNextExp, ExtraData. Swapping two Integer or Long arguments still compiles,
     * and no required-field check runs here.
     */
    public ChannelUserInfo(Integer num, String str, Integer num2, Integer num3, String str2, Integer num4, Long l, Long l2, Long l3, EntryStickerInfo entryStickerInfo, TalkUserSetting talkUserSetting, Boolean bool, String str3, Integer num5, Long l4, Long l5, ByteString byteString) {
        this.UserId = num;
        this.Name = str;
        this.UserType = num2;
        this.ClientType = num3;
        this.NickName = str2;
        this.Option = num4;
        this.icon = l;
        this.DurationInSeconds = l2;
        this.Badge = l3;
        this.EntrySticker = entryStickerInfo;
        this.Setting = talkUserSetting;
        this.IsSinger = bool;
        this.IconUrl = str3;
        this.SpendLevel = num5;
        this.SpendExp = l4;
        this.SpendNextExp = l5;
        this.ExtraData = byteString;
    }

    private ChannelUserInfo(Builder builder) {
        this(builder.UserId, builder.Name, builder.UserType, builder.ClientType, builder.NickName, builder.Option, builder.icon, builder.DurationInSeconds, builder.Badge, builder.EntrySticker, builder.Setting, builder.IsSinger, builder.IconUrl, builder.SpendLevel, builder.SpendExp, builder.SpendNextExp, builder.ExtraData);
        // Hands the builder's base-class state over to the message after the fields are assigned.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelUserInfo)) {
            return false;
        }
        ChannelUserInfo channelUserInfo = (ChannelUserInfo) obj;
        // Stops at the first field that differs. All seventeen fields take part, so two users that
        // differ only in ExtraData bytes are unequal.
        if (!equals(this.UserId, channelUserInfo.UserId) || !equals(this.Name, channelUserInfo.Name) || !equals(this.UserType, channelUserInfo.UserType) || !equals(this.ClientType, channelUserInfo.ClientType) || !equals(this.NickName, channelUserInfo.NickName) || !equals(this.Option, channelUserInfo.Option) || !equals(this.icon, channelUserInfo.icon) || !equals(this.DurationInSeconds, channelUserInfo.DurationInSeconds) || !equals(this.Badge, channelUserInfo.Badge) || !equals(this.EntrySticker, channelUserInfo.EntrySticker) || !equals(this.Setting, channelUserInfo.Setting) || !equals(this.IsSinger, channelUserInfo.IsSinger) || !equals(this.IconUrl, channelUserInfo.IconUrl) || !equals(this.SpendLevel, channelUserInfo.SpendLevel) || !equals(this.SpendExp, channelUserInfo.SpendExp) || !equals(this.SpendNextExp, channelUserInfo.SpendNextExp) || !equals(this.ExtraData, channelUserInfo.ExtraData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose fields fold to 0 is rehashed on every
        // call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, using 0 for
        // null, in the same order as equals. For example, UserId 2 with Name "a" (hash 97) gives
        // 2*37+97 = 171 before UserType is added. Overflow simply wraps around.
        int hashCode = this.UserId != null ? this.UserId.hashCode() : 0;
        int hashCode2 = (hashCode * 37) + (this.Name != null ? this.Name.hashCode() : 0);
        int hashCode3 = (hashCode2 * 37) + (this.UserType != null ? this.UserType.hashCode() : 0);
        int hashCode4 = (hashCode3 * 37) + (this.ClientType != null ? this.ClientType.hashCode() : 0);
        int hashCode5 = (hashCode4 * 37) + (this.NickName != null ? this.NickName.hashCode() : 0);
        int hashCode6 = (hashCode5 * 37) + (this.Option != null ? this.Option.hashCode() : 0);
        int hashCode7 = (hashCode6 * 37) + (this.icon != null ? this.icon.hashCode() : 0);
        int hashCode8 = (hashCode7 * 37) + (this.DurationInSeconds != null ? this.DurationInSeconds.hashCode() : 0);
        int hashCode9 = (hashCode8 * 37) + (this.Badge != null ? this.Badge.hashCode() : 0);
        int hashCode10 = (hashCode9 * 37) + (this.EntrySticker != null ? this.EntrySticker.hashCode() : 0);
        int hashCode11 = (hashCode10 * 37) + (this.Setting != null ? this.Setting.hashCode() : 0);
        int hashCode12 = (hashCode11 * 37) + (this.IsSinger != null ? this.IsSinger.hashCode() : 0);
        int hashCode13 = (hashCode12 * 37) + (this.IconUrl != null ? this.IconUrl.hashCode() : 0);
        int hashCode14 = (hashCode13 * 37) + (this.SpendLevel != null ? this.SpendLevel.hashCode() : 0);
        int hashCode15 = (hashCode14 * 37) + (this.SpendExp != null ? this.SpendExp.hashCode() : 0);
        int hashCode16 = (hashCode15 * 37) + (this.SpendNextExp != null ? this.SpendNextExp.hashCode() : 0);
        int hashCode17 = (hashCode16 * 37) + (this.ExtraData != null ? this.ExtraData.hashCode() : 0);
        this.hashCode = hashCode17;
        return hashCode17;
    }

    /**
     * The fields are public and mutable; they are read only when build() or the private
     * constructor runs.
     */
    public static final class Builder extends Message.Builder<ChannelUserInfo> {
        public EntryStickerInfo EntrySticker;
        public ByteString ExtraData;
        public Boolean IsSinger;
        public Long SpendExp;
        public Long SpendNextExp;
        public Integer ClientType;
        public String IconUrl;
        public Long DurationInSeconds;
        public String NickName;
        public Integer Option;
        public Integer SpendLevel;
        public TalkUserSetting Setting;
        public String Name;
        public Long Badge;
        public Integer UserId;
        public Integer UserType;
        public Long icon;

        public Builder() {}

        /**
         * Copies field references, so the builder shares the nested EntrySticker, Setting and
         * ExtraData objects with the source message. A null message leaves every field null.
         */
        public Builder(ChannelUserInfo message) {
            super(message);
            if (message != null) {
                this.UserId = message.UserId;
                this.Name = message.Name;
                this.UserType = message.UserType;
                this.ClientType = message.ClientType;
                this.NickName = message.NickName;
                this.Option = message.Option;
                this.icon = message.icon;
                this.DurationInSeconds = message.DurationInSeconds;
                this.Badge = message.Badge;
                this.EntrySticker = message.EntrySticker;
                this.Setting = message.Setting;
                this.IsSinger = message.IsSinger;
                this.IconUrl = message.IconUrl;
                this.SpendLevel = message.SpendLevel;
                this.SpendExp = message.SpendExp;
                this.SpendNextExp = message.SpendNextExp;
                this.ExtraData = message.ExtraData;
            }
        }

        /**
         * Each setter just stores its argument and returns this for chaining; null is accepted and
         * means unset.
         */
        public Builder UserId(Integer num) {
            this.UserId = num;
            return this;
        }

        public Builder Name(String str) {
            this.Name = str;
            return this;
        }

        public Builder UserType(Integer num) {
            this.UserType = num;
            return this;
        }

        public Builder ClientType(Integer num) {
            this.ClientType = num;
            return this;
        }

        public Builder NickName(String str) {
            this.NickName = str;
            return this;
        }

        public Builder Option(Integer num) {
            this.Option = num;
            return this;
        }

        public Builder icon(Long l) {
            this.icon = l;
            return this;
        }

        public Builder DurationInSeconds(Long l) {
            this.DurationInSeconds = l;
            return this;
        }

        public Builder Badge(Long l) {
            this.Badge = l;
            return this;
        }

        public Builder EntrySticker(EntryStickerInfo entryStickerInfo) {
            this.EntrySticker = entryStickerInfo;
            return this;
        }

        public Builder Setting(TalkUserSetting talkUserSetting) {
            this.Setting = talkUserSetting;
            return this;
        }

        public Builder IsSinger(Boolean bool) {
            this.IsSinger = bool;
            return this;
        }

        public Builder IconUrl(String str) {
            this.IconUrl = str;
            return this;
        }

        public Builder SpendLevel(Integer num) {
            this.SpendLevel = num;
            return this;
        }

        public Builder SpendExp(Long l) {
            this.SpendExp = l;
            return this;
        }

        public Builder SpendNextExp(Long l) {
            this.SpendNextExp = l;
            return this;
        }

        public Builder ExtraData(ByteString byteString) {
            this.ExtraData = byteString;
            return this;
        }

        public ChannelUserInfo build() {
            // Throws if UserId or Name is null; every other field may stay null.
            checkRequiredFields();
            return new ChannelUserInfo(this);
        }
    }
}
