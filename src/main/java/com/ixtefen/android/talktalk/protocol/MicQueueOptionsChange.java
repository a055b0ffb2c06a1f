/*
 * Immutable protocol message that pairs a sub-channel id and an admin id with a nested
 * MicQueueOptions, all three required. It is built either directly, with no checks, or through
 * Builder.build, which runs checkRequiredFields first. The nested options carry only optional
 * fields, so a present Options value may still have every setting unset. Equality and the cached
 * hash cover the sub-channel id, the nested options and the admin id, in that order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MicQueueOptionsChange extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_ADMINID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;

    /**
     * The nested options object is stored by reference.
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final MicQueueOptions Options;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer AdminId;

    public MicQueueOptionsChange(Integer subChannelId, MicQueueOptions options, Integer adminId) {
        this.SubChannelId = subChannelId;
        this.Options = options;
        this.AdminId = adminId;
    }

    private MicQueueOptionsChange(Builder builder) {
        this(builder.SubChannelId, builder.Options, builder.AdminId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueOptionsChange)) return false;
        MicQueueOptionsChange other = (MicQueueOptionsChange)obj;
        return equals(SubChannelId, other.SubChannelId)
                && equals(Options, other.Options)
                && equals(AdminId, other.AdminId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            // Reuses the nested message's hash, so two changes with equal options and equal ids
            // hash alike.
            result = result * 37 + (Options != null ? Options.hashCode() : 0);
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueOptionsChange> {

        public Integer SubChannelId;

        public MicQueueOptions Options;

        public Integer AdminId;

        public Builder() {
        }

        /**
         * Fields, including the nested options, are copied by reference; a null message leaves all
         * three null.
         */
        public Builder(MicQueueOptionsChange message) {
            super(message);
            if (message == null) {
                return;
            }

            this.SubChannelId = message.SubChannelId;
            this.Options = message.Options;
            this.AdminId = message.AdminId;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Options(MicQueueOptions Options) {
            this.Options = Options;
            return this;
        }

        public Builder AdminId(Integer AdminId) {
            this.AdminId = AdminId;
            return this;
        }

        @Override
        public MicQueueOptionsChange build() {
            // Fails if the sub-channel id, the options or the admin id is still null.
            checkRequiredFields();
            return new MicQueueOptionsChange(this);
        }
    }
}
