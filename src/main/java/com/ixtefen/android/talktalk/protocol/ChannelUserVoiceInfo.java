/*
 * Defines an immutable Wire protobuf message for one user's voice-related state in a channel, with
 * a nested Builder and a ProtoEnum. You can create an instance directly through the public
 * constructor. You can also fill the Builder's public fields or chained setters and call build(),
 * which rejects a missing UserId or Name before the private constructor copies the builder's
 * values and unknown fields. equals compares all seven fields, and hashCode caches its result in
 * the inherited hashCode field, so both rely on the fields never changing after construction.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ChannelUserVoiceInfo extends Message {

    /**
     * Nothing in this class substitutes these defaults, so an absent optional field still reads as
     * null on the message.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_USERTYPE = 0;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final String DEFAULT_NICKNAME = "";
    public static final Integer DEFAULT_OPTION = 0;
    public static final Integer DEFAULT_VOICESTATUS = 0;
    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers, not field order, identify each field on the wire; tags 3 and 7 are unused, and
     * changing any tag breaks compatibility with already encoded data.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer UserId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String Name;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer UserType;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer ClientType;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String NickName;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer Option;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer VoiceStatus;


    public ChannelUserVoiceInfo(Integer paramUserId, String paramName, Integer paramUserType, Integer paramClientType, String nickName, Integer paramOption, Integer voiceStatus) {
        UserId = paramUserId;
        Name = paramName;
        UserType = paramUserType;
        ClientType = paramClientType;
        NickName = nickName;
        Option = paramOption;
        VoiceStatus = voiceStatus;
    }

    /**
     * setBuilder carries over any unknown fields the builder held, so they survive re-encoding.
     */
    private ChannelUserVoiceInfo(Builder builder) {
        this(builder.UserId, builder.Name, builder.UserType, builder.ClientType, builder.NickName, builder.Option, builder.VoiceStatus);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        // Message's two-argument equals treats two nulls as equal, so a field left unset on both
        // sides still matches.
        return obj == this || ((obj instanceof ChannelUserVoiceInfo)) && equals(UserId, ((ChannelUserVoiceInfo) obj).UserId) && equals(Name, ((ChannelUserVoiceInfo) obj).Name) && equals(UserType, ((ChannelUserVoiceInfo) obj).UserType) && equals(ClientType, ((ChannelUserVoiceInfo) obj).ClientType) && equals(NickName, ((ChannelUserVoiceInfo) obj).NickName) && equals(Option, ((ChannelUserVoiceInfo) obj).Option) && equals(VoiceStatus, ((ChannelUserVoiceInfo) obj).VoiceStatus);
    }

    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a real result of exactly 0 is
        // recomputed on every call.
        int i = hashCode;
        if (i == 0) {
            // These regrouped steps equal i = i*37 + next for each field in declaration order,
            // with null counted as 0; for UserId 2 and a null Name the first step gives 2*37 + 0 =
            // 74.
            i = ((UserId != null ? UserId.hashCode() : 0) * 37) + (Name != null ? Name.hashCode() : 0);
            i = ((UserType != null ? UserType.hashCode() : 0) + (i * 37)) * 37;
            i += ClientType != null ? ClientType.hashCode() : 0;
            i = ((NickName != null ? NickName.hashCode() : 0) + (i * 37)) * 37;
            i += Option != null ? Option.hashCode() : 0;
            i = (i * 37) + (VoiceStatus != null ? VoiceStatus.hashCode() : 0);
            hashCode = i;
            return i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ChannelUserVoiceInfo> {
        public Integer ClientType;
        public String Name;
        public String NickName;

        public Integer Option;
        public Integer UserId;
        public Integer UserType;
        public Integer VoiceStatus;

        public Builder() {
        }

        /**
         * super copies the source's unknown fields, and a null source leaves every builder field
         * null.
         */
        public Builder(ChannelUserVoiceInfo paramChannelUserInfo) {
            super(paramChannelUserInfo);
            if (paramChannelUserInfo == null) {
                return;
            }
            UserId = paramChannelUserInfo.UserId;
            Name = paramChannelUserInfo.Name;
            UserType = paramChannelUserInfo.UserType;
            ClientType = paramChannelUserInfo.ClientType;
            NickName = paramChannelUserInfo.NickName;
            Option = paramChannelUserInfo.Option;
            VoiceStatus = paramChannelUserInfo.VoiceStatus;
        }

        public Builder UserId(Integer paramInteger) {
            this.UserId = paramInteger;
            return this;
        }

        public Builder Name(String paramString) {
            this.Name = paramString;
            return this;
        }

        public Builder UserType(Integer paramInteger) {
            this.UserType = paramInteger;
            return this;
        }

        public Builder ClientType(Integer paramInteger) {
            this.ClientType = paramInteger;
            return this;
        }

        public Builder NickName(String paramString) {
            this.NickName = paramString;
            return this;
        }

        public Builder Option(Integer paramInteger) {
            this.Option = paramInteger;
            return this;
        }

        public Builder VoiceStatus(Integer paramInteger) {
            this.VoiceStatus = paramInteger;
            return this;
        }

        /**
         * checkRequiredFields throws while UserId or Name is still null, so a partly filled
         * builder cannot produce a message.
         */
        public ChannelUserVoiceInfo build() {
            checkRequiredFields();
            return new ChannelUserVoiceInfo(this);
        }
    }

    /**
     * getValue supplies the number Wire writes and reads for each constant; the Option field is
     * declared as a plain Integer rather than this enum.
     */
    public static enum ChannelUserInfoOption
            implements ProtoEnum {
        DisallowedVoice(1), DisallowedText(2);
        private final int value;

        ChannelUserInfoOption(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }
}
