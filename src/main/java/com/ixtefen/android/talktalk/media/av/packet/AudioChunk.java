/*
 * Immutable pair of a sample array and a timestamp, passed from a decoder to the mixer. The
 * constructor keeps the array it is given rather than a copy.
 */
package com.ixtefen.android.talktalk.media.av.packet;

/**
 * Decoded PCM (48 kHz mono 16-bit) of one audio frame, with the frame's timestamp in ms.
 */
public class AudioChunk {
    private final short[] samples;
    /**
     * In ms, from the codec's presentation time divided by 1000.
     */
    private final long timestamp;

    public AudioChunk(short[] samples, long timestamp) {
        this.samples = samples;
        this.timestamp = timestamp;
    }

    public short[] getSamples() {
        return samples;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
