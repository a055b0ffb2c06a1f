/*
 * Describes a host in a given channel and subchannel together with that host's followers. Ids are
 * uint32 values held in Java Integers, and nickname and region travel as raw bytes. All six fields
 * are optional, so build() constructs without checking required fields and any scalar field may be
 * null. Only the follower list goes through immutableCopyOf in the constructor and through
 * checkForNulls in the Builder setter. equals and the cached hash cover all six fields in tag
 * order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Notification about the followers of a host in a channel and sub channel.
 */
public final class NotifyHostFollowerRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * uint32 fields are held in Integer, so values above 2147483647 appear negative here. The rule
     * applies to channel, subchannel, host and each follower.
     */
    public static final Integer DEFAULT_CHANNEL = 0;
    public static final Integer DEFAULT_SUBCHANNEL = 0;
    public static final Integer DEFAULT_HOST = 0;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_REGION = ByteString.EMPTY;
    public static final List<Integer> DEFAULT_FOLLOWERS = Collections.emptyList();
    /**
     * Channel identifier
     */
    @ProtoField(tag = 1, type = UINT32)
    public final Integer channel;
    /**
     * Subchannel identifier
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer subchannel;
    /**
     * Host user id
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer host;
    /**
     * Host nickname
     */
    @ProtoField(tag = 4, type = BYTES)
    public final ByteString nickname;
    /**
     * Host region
     */
    @ProtoField(tag = 5, type = BYTES)
    public final ByteString region;
    /**
     * List of host followers
     */
    @ProtoField(label = REPEATED, tag = 6, type = UINT32)
    public final List<Integer> followers;

    public NotifyHostFollowerRequest(Integer channel, Integer subchannel, Integer host, ByteString nickname, ByteString region, List<Integer> followers) {
        this.channel = channel;
        this.subchannel = subchannel;
        this.host = host;
        this.nickname = nickname;
        this.region = region;
        // Only followers passes through immutableCopyOf; the ByteString and Integer fields are
        // stored as given.
        this.followers = immutableCopyOf(followers);
    }

    private NotifyHostFollowerRequest(Builder builder) {
        this(builder.channel, builder.subchannel, builder.host, builder.nickname, builder.region, builder.followers);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NotifyHostFollowerRequest)) return false;
        NotifyHostFollowerRequest o = (NotifyHostFollowerRequest) obj;
        // Comparison runs in tag order and stops at the first mismatch. followers compares as
        // lists, so the order of ids matters.
        return equals(channel, o.channel)
                && equals(subchannel, o.subchannel)
                && equals(host, o.host)
                && equals(nickname, o.nickname)
                && equals(region, o.region)
                && equals(followers, o.followers);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = channel != null ? channel.hashCode() : 0;
            result = result * 37 + (subchannel != null ? subchannel.hashCode() : 0);
            result = result * 37 + (host != null ? host.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            // Null followers add 1, not the 0 that null scalar fields add. An empty list also adds
            // 1, the hash List gives an empty list, so the two cases collide. With channel 1 and
            // everything else null or empty: 1*37*37*37*37*37 + 1 = 69343958.
            result = result * 37 + (followers ==null ? 1 : followers.hashCode());
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NotifyHostFollowerRequest> {

        public Integer channel;

        public Integer subchannel;

        public Integer host;

        public ByteString nickname;

        public ByteString region;

        public List<Integer> followers;

        public Builder() {
        }

        public Builder(NotifyHostFollowerRequest message) {
            super(message);
            if (message == null) return;
            this.channel = message.channel;
            this.subchannel = message.subchannel;
            this.host = message.host;
            this.nickname = message.nickname;
            this.region = message.region;
            // followers goes through copyOf, while the other five fields are assigned by
            // reference.
            this.followers = copyOf(message.followers);
        }

        /**
         * Channel identifier
         */
        public Builder channel(Integer channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Subchannel identifier
         */
        public Builder subchannel(Integer subchannel) {
            this.subchannel = subchannel;
            return this;
        }

        /**
         * Host user id
         */
        public Builder host(Integer host) {
            this.host = host;
            return this;
        }

        /**
         * Host nickname
         */
        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Host region
         */
        public Builder region(ByteString region) {
            this.region = region;
            return this;
        }

        /**
         * List of host followers
         */
        public Builder followers(List<Integer> followers) {
            // checkForNulls screens for null elements here. The list is kept as passed and goes
            // through immutableCopyOf only when build() reaches the constructor.
            this.followers = checkForNulls(followers);
            return this;
        }

        @Override
        public NotifyHostFollowerRequest build() {
            // No required-field check: every field is optional, so an empty Builder still yields a
            // message with every scalar field null.
            return new NotifyHostFollowerRequest(this);
        }

    }

}
