/*
 * Immutable Wire protobuf message that bundles the full state of one channel: its info, child
 * channels, voice settings, members, and three ban lists keyed by user id, IP and MAC. Callers
 * either pass every field to the public constructor or fill a Builder and call build(). build()
 * refuses to continue while a REQUIRED field is unset, then goes through the private constructor.
 * Instances compare field by field and cache their hash in the hashCode field inherited from
 * Message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelAllTab extends Message {

    private static final long                  serialVersionUID      = 0L;

    /**
     * Schema default for the repeated ChildChannel field; neither constructor here reads it.
     */
    public static final List<ChannelChildTab> DEFAULT_CHILDCHANNEL = Collections.emptyList();

    /**
     * Tags 1 to 7 identify the fields in encoded bytes, so renumbering any of them breaks reading
     * data written with the old numbers.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final ChannelTab                   Info;

    /**
     * The only REPEATED field, and so the only one that build() lets stay unset.
     */
    @ProtoField(label = Label.REPEATED, messageType = ChannelChildTab.class, tag = 2)
    public final List<ChannelChildTab>        ChildChannel;

    @ProtoField(label = Label.REQUIRED, tag = 3)
    public final ChannelVoiceTab              VoiceInfo;

    @ProtoField(label = Label.REQUIRED, tag = 4)
    public final ChannelMemberList            MemberSection;

    /**
     * Each ban list is a wrapper message, so build() needs one here even when there are no bans,
     * for example new ChannelBanIdList.Builder().build().
     */
    @ProtoField(label = Label.REQUIRED, tag = 5)
    public final ChannelBanIdList             BanId;

    @ProtoField(label = Label.REQUIRED, tag = 6)
    public final ChannelBanIPList             BanIP;

    @ProtoField(label = Label.REQUIRED, tag = 7)
    public final ChannelBanMacList            BanMac;

    public ChannelAllTab(ChannelTab Info, List<ChannelChildTab> ChildChannel, ChannelVoiceTab VoiceInfo, ChannelMemberList MemberSection, ChannelBanIdList BanId, ChannelBanIPList BanIP, ChannelBanMacList BanMac) {
        this.Info = Info;
        // Only the list goes through immutableCopyOf; the sub-messages are stored by reference as
        // given.
        this.ChildChannel = immutableCopyOf(ChildChannel);
        this.VoiceInfo = VoiceInfo;
        this.MemberSection = MemberSection;
        this.BanId = BanId;
        this.BanIP = BanIP;
        this.BanMac = BanMac;
    }

    private ChannelAllTab(Builder builder) {
        this(builder.Info, builder.ChildChannel, builder.VoiceInfo, builder.MemberSection, builder.BanId, builder.BanIP, builder.BanMac);
        // setBuilder runs only after the delegated constructor has set every field, and hands the
        // builder to the Message base class.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelAllTab)) return false;
        ChannelAllTab other = (ChannelAllTab) o;
        return equals(Info, other.Info)
                && equals(ChildChannel, other.ChildChannel)
                && equals(VoiceInfo, other.VoiceInfo)
                && equals(MemberSection, other.MemberSection)
                && equals(BanId, other.BanId)
                && equals(BanIP, other.BanIP)
                && equals(BanMac, other.BanMac);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode holds 0 until the hash is first computed, so a message whose hash
        // really comes out as 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = Info != null ? Info.hashCode() : 0;
            // A null list adds 1 rather than 0, the same value List.hashCode gives an empty list;
            // with Info hashing to 5 and ChildChannel null, this step gives 5*37+1 = 186.
            result = result * 37 + (ChildChannel != null ? ChildChannel.hashCode() : 1);
            result = result * 37 + (VoiceInfo != null ? VoiceInfo.hashCode() : 0);
            result = result * 37 + (MemberSection != null ? MemberSection.hashCode() : 0);
            result = result * 37 + (BanId != null ? BanId.hashCode() : 0);
            result = result * 37 + (BanIP != null ? BanIP.hashCode() : 0);
            result = result * 37 + (BanMac != null ? BanMac.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector whose public fields can be set directly or through the chained setters,
     * each of which returns this.
     */
    public static final class Builder extends Message.Builder<ChannelAllTab> {

        public ChannelTab                  Info;
        public List<ChannelChildTab>       ChildChannel;
        public ChannelVoiceTab             VoiceInfo;
        public ChannelMemberList           MemberSection;
        public ChannelBanIdList            BanId;
        public ChannelBanIPList            BanIP;
        public ChannelBanMacList           BanMac;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a modified copy can be built; a null message
         * leaves every field null.
         */
        public Builder(ChannelAllTab message) {
            super(message);
            if (message == null) return;
            Info = message.Info;
            // ChildChannel goes through copyOf, while the other six fields are shared by reference
            // with the source message.
            ChildChannel = copyOf(message.ChildChannel);
            VoiceInfo = message.VoiceInfo;
            MemberSection = message.MemberSection;
            BanId = message.BanId;
            BanIP = message.BanIP;
            BanMac = message.BanMac;
        }

        public Builder Info(ChannelTab Info) {
            this.Info = Info;
            return this;
        }

        public Builder ChildChannel(List<ChannelChildTab> ChildChannel) {
            // Wire's checkForNulls vets the list for null elements before it is kept.
            this.ChildChannel = checkForNulls(ChildChannel);
            return this;
        }

        public Builder VoiceInfo(ChannelVoiceTab VoiceInfo) {
            this.VoiceInfo = VoiceInfo;
            return this;
        }

        public Builder MemberSection(ChannelMemberList MemberSection) {
            this.MemberSection = MemberSection;
            return this;
        }

        public Builder BanId(ChannelBanIdList BanId) {
            this.BanId = BanId;
            return this;
        }

        public Builder BanIP(ChannelBanIPList BanIP) {
            this.BanIP = BanIP;
            return this;
        }

        public Builder BanMac(ChannelBanMacList BanMac) {
            this.BanMac = BanMac;
            return this;
        }

        @Override
        public ChannelAllTab build() {
            // Fails while any of the six REQUIRED fields is null, so a half-filled builder never
            // yields a message.
            checkRequiredFields();
            return new ChannelAllTab(this);
        }
    }

}
