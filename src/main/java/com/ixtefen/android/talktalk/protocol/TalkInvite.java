/*
 * Protobuf invitation holding a nested GameTeamData message, a required uint32 channel id, an
 * optional sub-channel id and an optional raw-byte domain. Builder collects the four values.
 * build() has Wire verify that Team and ChannelId are set, then the private constructor copies the
 * values and the builder's unknown fields into the immutable message. equals and hashCode go field
 * by field and use GameTeamData's own equality for the team.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TalkInvite extends Message {
    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final ByteString DEFAULT_DOMAIN = ByteString.EMPTY;

    /**
     * No type is given; the Java type GameTeamData marks this as a nested message field.
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final GameTeamData Team;

    @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
    public final Integer ChannelId;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer SubchannelId;

    /**
     * Kept as raw bytes; no character decoding happens here.
     */
    @ProtoField(tag = 4, type = BYTES)
    public final ByteString Domain;

    public TalkInvite(GameTeamData Team, Integer ChannelId, Integer SubchannelId, ByteString Domain) {
        this.Team = Team;
        this.ChannelId = ChannelId;
        this.SubchannelId = SubchannelId;
        this.Domain = Domain;
    }

    private TalkInvite(Builder builder) {
        this(builder.Team, builder.ChannelId, builder.SubchannelId, builder.Domain);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TalkInvite)) return false;
        TalkInvite o = (TalkInvite) other;
        return equals(Team, o.Team)
                && equals(ChannelId, o.ChannelId)
                && equals(SubchannelId, o.SubchannelId)
                && equals(Domain, o.Domain);
    }

    @Override
    public int hashCode() {
        // Team's hash starts the chain, and each later field is folded in with multiplier 37, with
        // nulls counting as 0. ChannelId 7 with every other field null gives 0*37+7=7, then
        // 7*37=259, then 259*37=9583.
        int result = hashCode;
        if (result == 0) {
            result = Team != null ? Team.hashCode() : 0;
            result = result * 37 + (ChannelId != null ? ChannelId.hashCode() : 0);
            result = result * 37 + (SubchannelId != null ? SubchannelId.hashCode() : 0);
            result = result * 37 + (Domain != null ? Domain.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TalkInvite> {

        public GameTeamData Team;
        public Integer ChannelId;
        public Integer SubchannelId;
        public ByteString Domain;

        public Builder() {
        }

        /**
         * Copies references only, so the GameTeamData and ByteString values are shared with the
         * source message.
         */
        public Builder(TalkInvite message) {
            super(message);
            if (message == null) return;
            this.Team = message.Team;
            this.ChannelId = message.ChannelId;
            this.SubchannelId = message.SubchannelId;
            this.Domain = message.Domain;
        }

        public Builder Team(GameTeamData Team) {
            this.Team = Team;
            return this;
        }

        public Builder ChannelId(Integer ChannelId) {
            this.ChannelId = ChannelId;
            return this;
        }

        public Builder SubchannelId(Integer SubchannelId) {
            this.SubchannelId = SubchannelId;
            return this;
        }

        public Builder Domain(ByteString Domain) {
            this.Domain = Domain;
            return this;
        }

        @Override
        public TalkInvite build() {
            // Throws when Team or ChannelId is null; SubchannelId and Domain may stay unset.
            checkRequiredFields();
            return new TalkInvite(this);
        }
    }
}
