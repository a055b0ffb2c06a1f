/*
 * Defines an immutable protocol buffer message, built on the Wire runtime, that carries a kick
 * request: user id, subchannel id, duration and optional reason. Callers either call the public
 * constructor directly or fill a Builder and call build(). build() refuses the message while any
 * of the three required fields is null, then hands the builder to a private constructor that
 * copies its fields. equals and hashCode cover all four fields, and the hash is cached after its
 * first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * // user id to be kick
 * // subchannel id that he/she kicked from
 * // duration ( default is 5 )
 */
public final class KickUser extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and the builder never apply these defaults, so a field left unset stays
     * null and readers must substitute the default themselves.
     */
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_DURATION = 5;
    public static final String DEFAULT_REASON = "";

    /**
     * Tags 1 to 4 are the field numbers on the wire; renumbering one breaks exchange with any peer
     * that uses the current numbers.
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer UserId;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer SubChannelId;

    @ProtoField(tag = 3, type = INT32, label = REQUIRED)
    public final Integer Duration;

    @ProtoField(tag = 4, type = STRING)
    public final String Reason;

    /**
     * Runs no required-field check, so it can produce a message with null required fields that
     * build() would refuse.
     */
    public KickUser(Integer userId, Integer subChannelId, Integer duration, String reason) {
        this.UserId = userId;
        this.SubChannelId = subChannelId;
        this.Duration = duration;
        this.Reason = reason;
    }

    private KickUser(Builder builder) {
        this(builder.UserId, builder.SubChannelId, builder.Duration, builder.Reason);
        // Carries any unknown fields the builder holds over into the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof KickUser)) return false;
        KickUser other = (KickUser) obj;
        return equals(UserId, other.UserId)
                && equals(SubChannelId, other.SubChannelId)
                && equals(Duration, other.Duration)
                && equals(Reason, other.Reason);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with zero meaning not yet computed.
        // Example: UserId 7, SubChannelId 2, Duration 5 and Reason null give 7*37+2=261, then
        // 261*37+5=9662, then 9662*37+0=357494.
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (SubChannelId != null ? SubChannelId.hashCode() : 0);
            result = result * 37 + (Duration != null ? Duration.hashCode() : 0);
            result = result * 37 + (Reason != null ? Reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KickUser> {

        public Integer UserId;
        public Integer SubChannelId;
        public Integer Duration;
        public String Reason;

        public Builder() {
        }

        public Builder(KickUser message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.SubChannelId = message.SubChannelId;
            this.Duration = message.Duration;
            this.Reason = message.Reason;
        }

        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Duration(Integer Duration) {
            this.Duration = Duration;
            return this;
        }

        public Builder Reason(String Reason) {
            this.Reason = Reason;
            return this;
        }

        @Override
        public KickUser build() {
            // Throws if UserId, SubChannelId or Duration is still null; Reason is optional and may
            // stay null.
            checkRequiredFields();
            return new KickUser(this);
        }
    }
}
