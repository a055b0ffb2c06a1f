/*
 * Decodes one speaker's audio. prepare builds an Opus format with a hand-made identification
 * header and starts the codec. The thread then decodes complete frames from the queue, and each
 * output's 16-bit samples become an AudioChunk in a bounded queue. The mixer pulls chunks with
 * takeChunk, which waits, or with pollChunk, which does not. Incomplete frames never reach the
 * codec.
 */
package com.ixtefen.android.talktalk.media.av.packet;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ixtefen.android.talktalk.media.av.frame.CodecPump;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Decodes one speaker's audio frames (Opus, 48 kHz mono, through MediaCodec) on its own thread
 * into {@link AudioChunk}s that the mixer takes. A frame's id is its timestamp in ms.
 */
public class AudioDecoder extends CodecPump<RawFrame> {
    private static final String MIME = "audio/opus";
    private static final int SAMPLE_RATE = 48000;
    /** Chunks kept for the mixer; older ones are dropped beyond this. */
    private static final int MAX_CHUNKS = 50;

    /**
     * Filled by the decoder thread and emptied by the mixer. take keeps it at MAX_CHUNKS or fewer.
     */
    private final LinkedBlockingQueue<AudioChunk> chunks = new LinkedBlockingQueue<>();

    public AudioDecoder(int index, PriorityBlockingQueue<RawFrame> packets) {
        super("AudioDecoder-" + index, packets);
    }

    /** Creates and starts the codec; {@link #isReady()} tells whether it could. */
    public void prepare() {
        // A single channel at 48,000 Hz.
        MediaFormat format = MediaFormat.createAudioFormat(MIME, SAMPLE_RATE, 1);
        format.setByteBuffer("csd-0", opusHead());
        // Pre-skip and seek pre-roll in ns, as the Opus decoder wants them.
        format.setByteBuffer("csd-1", nanos(0));
        // 80,000,000 ns is an 80 ms seek pre-roll.
        format.setByteBuffer("csd-2", nanos(80000000L));
        startCodec(format);
    }

    private static ByteBuffer opusHead() {
        // 19 bytes, little-endian: 8 bytes "OpusHead", version 1, 1 channel, pre-skip 0 (2 bytes),
        // rate 48,000 (4 bytes), gain 0 (2 bytes), mapping family 0 (1 byte).
        ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        head.put("OpusHead".getBytes()).put((byte) 1).put((byte) 1).putShort((short) 0)
                .putInt(SAMPLE_RATE).putShort((short) 0).put((byte) 0);
        // flip sets the limit to 19 and the position to 0, so the codec reads the header from its
        // start.
        head.flip();
        return head;
    }

    private static ByteBuffer nanos(long value) {
        // Native byte order, unlike the little-endian header.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        buffer.putLong(value);
        buffer.flip();
        return buffer;
    }

    @Override
    protected boolean accept(RawFrame frame) {
        return frame.isComplete();
    }

    @Override
    protected long presentationTime(RawFrame frame) {
        // Milliseconds to the codec's µs: frame 1,500 travels as 1,500,000 µs, and take divides by
        // 1000 to get back 1,500.
        return frame.getFrameId() * 1000;
    }

    @Override
    protected void take(ByteBuffer output, MediaCodec.BufferInfo info) {
        // Two bytes per 16-bit sample. For example, 1,920 bytes give 960 samples, 20 ms at 48 kHz
        // mono.
        short[] samples = new short[info.size / 2];
        // Reads from the position drain set to info.offset.
        output.order(ByteOrder.nativeOrder()).asShortBuffer().get(samples);
        if (samples.length > 0) {
            chunks.offer(new AudioChunk(samples, info.presentationTimeUs / 1000));
            // With 51 chunks queued, one poll removes the oldest and leaves 50.
            while (chunks.size() > MAX_CHUNKS) {
                chunks.poll();
            }
        }
    }

    /** The next chunk, waiting up to 100 ms for it (null then), so the mixer can go on. */
    public AudioChunk takeChunk() throws InterruptedException {
        return chunks.poll(100, TimeUnit.MILLISECONDS);
    }

    /** The next chunk if one is ready, else null. */
    public AudioChunk pollChunk() {
        return chunks.poll();
    }
}
