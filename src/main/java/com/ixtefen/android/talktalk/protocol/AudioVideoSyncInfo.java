/*
 * Immutable Wire protobuf message with two optional audio-video sync differences: SyncDiff as a
 * signed 32-bit value and SyncDiff64 as a signed 64-bit value. A Builder collects them, and
 * build() constructs the message with no required-field check, so an empty instance is valid.
 * equals and hashCode use both fields, and the hash is cached after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

// the audio video sync info

public final class AudioVideoSyncInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so an absent field is null rather than 0.
     */
    public static final Integer DEFAULT_SYNCDIFF = 0;
    public static final Long DEFAULT_SYNCDIFF64 = 0L;

    /**
     * 音视频同步差异
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer SyncDiff;

    /**
     * 音视频同步差异(timestamp)
     */
    @ProtoField(tag = 2, type = INT64)
    public final Long SyncDiff64;

    public AudioVideoSyncInfo(Integer SyncDiff, Long SyncDiff64) {
        this.SyncDiff = SyncDiff;
        this.SyncDiff64 = SyncDiff64;
    }

    /**
     * setBuilder transfers the builder's unknown fields to the message.
     */
    private AudioVideoSyncInfo(Builder builder) {
        this(builder.SyncDiff, builder.SyncDiff64);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AudioVideoSyncInfo)) return false;
        AudioVideoSyncInfo o2 = (AudioVideoSyncInfo) o;
        // Null-safe comparison: two instances with both fields unset are equal.
        return equals(SyncDiff, o2.SyncDiff)
                && equals(SyncDiff64, o2.SyncDiff64);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = SyncDiff != null ? SyncDiff.hashCode() : 0;
            // For example, SyncDiff=5 and SyncDiff64=2L give 5*37 + 2 = 187, because a small
            // non-negative Long hashes to its own value.
            result = result * 37 + (SyncDiff64 != null ? SyncDiff64.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AudioVideoSyncInfo> {

        /**
         * 音视频同步差异
         */
        public Integer SyncDiff;

        /**
         * 音视频同步差异(timestamp)
         */
        public Long SyncDiff64;

        public Builder() {
        }

        public Builder(AudioVideoSyncInfo message) {
            super(message);
            if (message == null) return;
            this.SyncDiff = message.SyncDiff;
            this.SyncDiff64 = message.SyncDiff64;
        }

        /**
         * 音视频同步差异
         */
        public Builder SyncDiff(Integer SyncDiff) {
            this.SyncDiff = SyncDiff;
            return this;
        }

        /**
         * 音视频同步差异(timestamp)
         */
        public Builder SyncDiff64(Long SyncDiff64) {
            this.SyncDiff64 = SyncDiff64;
            return this;
        }

        @Override
        public AudioVideoSyncInfo build() {
            // Neither field is required, so no checkRequiredFields call is made.
            return new AudioVideoSyncInfo(this);
        }
    }
}
