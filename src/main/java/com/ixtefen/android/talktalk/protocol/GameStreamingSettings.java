/*
 * Immutable Wire protobuf message holding one optional flag, SyncMicAudio, built directly or
 * through Builder, whose build() performs no required-field check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameStreamingSettings extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied by the constructors. An unset SyncMicAudio stays null and reads
     * as true only if a caller substitutes this constant.
     */
    public static final Boolean DEFAULT_SYNCMICAUDIO = true;

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean SyncMicAudio;

    public GameStreamingSettings(Boolean SyncMicAudio) {
        this.SyncMicAudio = SyncMicAudio;
    }

    private GameStreamingSettings(Builder builder) {
        this(builder.SyncMicAudio);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameStreamingSettings)) return false;
        GameStreamingSettings o = (GameStreamingSettings) other;
        return equals(SyncMicAudio, o.SyncMicAudio);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The same lazy cache as the other messages, written as one expression. When the cache
        // holds 0, it stores and returns the flag's hash: 1231 for true, 1237 for false, 0 for
        // null. A null flag therefore recomputes on every call.
        return result = (result == 0) ? (hashCode = (SyncMicAudio != null ? SyncMicAudio.hashCode() : 0)) : result;
    }

    public static final class Builder extends Message.Builder<GameStreamingSettings> {
        
        public Boolean SyncMicAudio;

        public Builder() {
            super();
        }

        public Builder(GameStreamingSettings message) {
            super(message);
            if (message == null) {
                return;
            }
            this.SyncMicAudio = message.SyncMicAudio
;
        }

        public Builder SyncMicAudio(Boolean SyncMicAudio) {
            this.SyncMicAudio = SyncMicAudio;
            return this;
        }

        @Override
        public GameStreamingSettings build() {
            return new GameStreamingSettings(this);
        }
    }

}
