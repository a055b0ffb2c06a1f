/*
 * Immutable protocol message of three optional settings, two flags and a speak-size count, encoded
 * through Wire's Message base. None of its fields is required, so Builder.build skips
 * checkRequiredFields and does not fail on unset fields. MicQueueInfo and MicQueueOptionsChange
 * nest this message and fold its equals and hashCode into their own.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MicQueueOptions extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by the constructors; an unset field stays null in the built
     * message.
     */
    public static final Boolean DEFAULT_CANQUEUE = true;
    public static final Boolean DEFAULT_CANMIC = true;
    public static final Integer DEFAULT_MICQUEUESPEAKSIZE = 1;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean CanQueue;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean CanMic;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer MicQueueSpeakSize;

    public MicQueueOptions(Boolean canQueue, Boolean canMic, Integer micQueueSpeakSize) {
        this.CanQueue = canQueue;
        this.CanMic = canMic;
        this.MicQueueSpeakSize = micQueueSpeakSize;
    }

    private MicQueueOptions(Builder builder) {
        this(builder.CanQueue, builder.CanMic, builder.MicQueueSpeakSize);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MicQueueOptions)) return false;
        MicQueueOptions other = (MicQueueOptions)obj;
        return equals(CanQueue, other.CanQueue)
                && equals(CanMic, other.CanMic)
                && equals(MicQueueSpeakSize, other.MicQueueSpeakSize);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Boolean hashes are 1231 for true and 1237 for false, so with both flags true and a
            // size of 1 the result is (1231 * 37 + 1231) * 37 + 1 = 1730787.
            result = CanQueue != null ? CanQueue.hashCode() : 0;
            result = result * 37 + (CanMic != null ? CanMic.hashCode() : 0);
            result = result * 37 + (MicQueueSpeakSize != null ? MicQueueSpeakSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MicQueueOptions> {

        public Boolean CanQueue;

        public Boolean CanMic;

        public Integer MicQueueSpeakSize;

        public Builder() {
        }

        /**
         * Copies the three settings so that a change can start from existing options; a null
         * message leaves them all unset.
         */
        public Builder(MicQueueOptions message) {
            super(message);
            if (message == null) {
                return;
            }

            this.CanQueue = message.CanQueue;
            this.CanMic = message.CanMic;
            this.MicQueueSpeakSize = message.MicQueueSpeakSize;
        }

        public Builder CanQueue(Boolean CanQueue) {
            this.CanQueue = CanQueue;
            return this;
        }

        public Builder CanMic(Boolean CanMic) {
            this.CanMic = CanMic;
            return this;
        }

        public Builder MicQueueSpeakSize(Integer MicQueueSpeakSize) {
            this.MicQueueSpeakSize = MicQueueSpeakSize;
            return this;
        }

        @Override
        public MicQueueOptions build() {
            // No required-field check is made here, since none of the three fields is required.
            return new MicQueueOptions(this);
        }
    }
}
