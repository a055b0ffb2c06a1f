/*
 * Immutable protocol message describing one sub-channel's queue state: a required id, a required
 * nested MicQueueOptions, a required MicTime and a repeated list of user ids. The constructor
 * copies the list with immutableCopyOf. When a Builder starts from an existing message, it copies
 * the list into its own, so neither side can alter the other's list. build calls
 * checkRequiredFields, which covers the three required fields, before the private constructor
 * runs. equals and hashCode both walk all four fields, relying on MicQueueOptions' own equality
 * and hash for the nested message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MicQueueInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_MICTIME = 0;
    public static final List<Integer> DEFAULT_USERID = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;

    /**
     * Nested message field with no datatype given; it is stored by reference, not copied.
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final MicQueueOptions Options;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer MicTime;

    @ProtoField(tag = 4, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> UserId;

    public MicQueueInfo(Integer subChannelId, MicQueueOptions options, Integer micTime, List<Integer> userId) {
        this.SubChannelId = subChannelId;
        this.Options = options;
        this.MicTime = micTime;
        this.UserId = immutableCopyOf(userId);
    }

    private MicQueueInfo(Builder builder) {
        this(builder.SubChannelId, builder.Options, builder.MicTime, builder.UserId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueInfo)) return false;
        MicQueueInfo other = (MicQueueInfo)obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(Options, other.Options)
                && equals(MicTime, other.MicTime)
                && equals(UserId, other.UserId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            // Uses MicQueueOptions' own cached hash, so equal options contribute equal values.
            result = result * 37 + (Options != null ? Options.hashCode() : 0);
            result = result * 37 + (MicTime != null ? MicTime.hashCode() : 0);
            // A null list adds 1, matching the hash of an empty list, so null and empty lists hash
            // alike; for [3, 4] the list contributes 1058.
            result = result * 37 + (UserId != null ? UserId.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueInfo> {

        public Integer SubChannelId;

        public MicQueueOptions Options;

        public Integer MicTime;

        public List<Integer> UserId;

        public Builder() {
        }

        public Builder(MicQueueInfo message) {
            super(message);
            if (message == null) {
                return;
            }

            this.SubChannelId = message.SubChannelId;
            // The nested options are shared with the source message by reference, unlike the user
            // id list, which is copied.
            this.Options = message.Options;
            this.MicTime = message.MicTime;
            this.UserId = copyOf(message.UserId);
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Options(MicQueueOptions Options) {
            this.Options = Options;
            return this;
        }

        public Builder MicTime(Integer MicTime) {
            this.MicTime = MicTime;
            return this;
        }

        public Builder UserId(List<Integer> UserId) {
            // Lists holding null elements are rejected here before they are stored.
            this.UserId = checkForNulls(UserId);
            return this;
        }

        @Override
        public MicQueueInfo build() {
            // Fails if SubChannelId, Options or MicTime is still null; an empty or unset user id
            // list is allowed.
            checkRequiredFields();
            return new MicQueueInfo(this);
        }
    }
}
