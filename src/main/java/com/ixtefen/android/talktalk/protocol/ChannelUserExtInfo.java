/*
 * Holds ten optional fields as one immutable protobuf message, including a nested TalkUserSetting
 * message, plus an enum of two single-bit flags. Values reach the message only through the Builder
 * or the public constructor, and build adds no required-field check because every field is
 * optional. equals compares all ten fields null-safely, deferring to TalkUserSetting's own equals
 * for Setting. hashCode folds the same fields with a factor of 37 and caches the result in the
 * inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ChannelUserExtInfo extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These defaults are for readers of a null field; the constructors leave unset fields null
     * rather than applying them.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_USERTYPE = 0;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final Long DEFAULT_LEVEL = 0L;
    public static final Integer DEFAULT_OPTION = 0;
    public static final Long DEFAULT_ICON = 0L;
    public static final Long DEFAULT_BADGE = 0L;

    /**
     * UserId, UserType, ClientType and Option are signed INT32, so negative values are legal and
     * each costs ten bytes as a varint.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer UserId;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer UserType;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer ClientType;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String Name;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String NickName;

    /**
     * Level, Icon and Badge are UINT64 values held in a Long, so values of 2^63 and above read
     * back as negative.
     */
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long Level;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer Option;

    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long Icon;

    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long Badge;

    /**
     * No Datatype is given, so Wire treats this tag as an embedded message of the field's declared
     * class, TalkUserSetting.
     */
    @ProtoField(tag = 10)
    public final TalkUserSetting Setting;

    /**
     * It performs no validation; any argument, including Setting, may be null.
     */
    public ChannelUserExtInfo(Integer UserId, Integer UserType, Integer ClientType, String Name, String NickName, Long Level, Integer Option, Long Icon, Long Badge, TalkUserSetting Setting) {
        this.UserId = UserId;
        this.UserType = UserType;
        this.ClientType = ClientType;
        this.Name = Name;
        this.NickName = NickName;
        this.Level = Level;
        this.Option = Option;
        this.Icon = Icon;
        this.Badge = Badge;
        this.Setting = Setting;
    }

    private ChannelUserExtInfo(Builder builder) {
        this(builder.UserId, builder.UserType, builder.ClientType, builder.Name, builder.NickName, builder.Level, builder.Option, builder.Icon, builder.Badge, builder.Setting);
        // setBuilder carries over the builder's unknown fields so unrecognised tags survive
        // re-encoding.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelUserExtInfo)) return false;
        ChannelUserExtInfo o2 = (ChannelUserExtInfo) o;
        // Setting is compared through TalkUserSetting's equals, so the result depends on how that
        // class defines equality.
        return (equals(UserId, o2.UserId) && equals(UserType, o2.UserType) && equals(ClientType, o2.ClientType) && equals(Name, o2.Name) && equals(NickName, o2.NickName) && equals(Level, o2.Level) && equals(Option, o2.Option) && equals(Icon, o2.Icon) && equals(Badge, o2.Badge) && equals(Setting, o2.Setting));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (UserType != null ? UserType.hashCode() : 0);
            result = result * 37 + (ClientType != null ? ClientType.hashCode() : 0);
            result = result * 37 + (Name != null ? Name.hashCode() : 0);
            result = result * 37 + (NickName != null ? NickName.hashCode() : 0);
            result = result * 37 + (Level != null ? Level.hashCode() : 0);
            result = result * 37 + (Option != null ? Option.hashCode() : 0);
            result = result * 37 + (Icon != null ? Icon.hashCode() : 0);
            result = result * 37 + (Badge != null ? Badge.hashCode() : 0);
            // Setting contributes TalkUserSetting's own hashCode, so this hash stays consistent
            // with equals only if that class keeps the two in step.
            result = result * 37 + (Setting != null ? Setting.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The two values are separate bits, so both together give 1 | 2 = 3 in one int.
     */
    public enum UserPriorityOption implements ProtoEnum {
        DisallowedVoice(1),     //禁止讲话
        DisallowedText(2);      //禁止文字聊天

        private final int value;

        private UserPriorityOption(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ChannelUserExtInfo> {

        public Integer UserId;
        public Integer UserType;
        public Integer ClientType;
        public String Name;
        public String NickName;
        public Long Level;
        public Integer Option;
        public Long Icon;
        public Long Badge;
        public TalkUserSetting Setting;

        public Builder() {
        }

        /**
         * The same TalkUserSetting object is referenced, not copied, by both the old message and
         * the builder.
         */
        public Builder(ChannelUserExtInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            UserId = message.UserId;
            UserType = message.UserType;
            ClientType = message.ClientType;
            Name = message.Name;
            NickName = message.NickName;
            Level = message.Level;
            Option = message.Option;
            Icon = message.Icon;
            Badge = message.Badge;
            Setting = message.Setting;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder UserType(Integer UserType) {
            this.UserType = UserType;
            return this;
        }

        public Builder ClientType(Integer ClientType) {
            this.ClientType = ClientType;
            return this;
        }

        public Builder Name(String Name) {
            this.Name = Name;
            return this;
        }

        public Builder NickName(String NickName) {
            this.NickName = NickName;
            return this;
        }

        public Builder Level(Long Level) {
            this.Level = Level;
            return this;
        }

        public Builder Option(Integer Option) {
            this.Option = Option;
            return this;
        }

        public Builder Icon(Long Icon) {
            this.Icon = Icon;
            return this;
        }

        public Builder Badge(Long Badge) {
            this.Badge = Badge;
            return this;
        }

        /**
         * It stores the reference as given; null removes Setting from the next built message.
         */
        public Builder Setting(TalkUserSetting Setting) {
            this.Setting = Setting;
            return this;
        }

        @Override
        public ChannelUserExtInfo build() {
            // It builds directly, since no field here is REQUIRED and every null value is
            // accepted.
            return new ChannelUserExtInfo(this);
        }
    }
}
