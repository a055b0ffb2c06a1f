/*
 * Base for decoder threads. A subclass calls startCodec and then start. Each round of run waits up
 * to 20 ms for a frame, feeds it to the codec if accept allows, then drains every output that is
 * ready into take. The loop ends on interrupt, when release clears ready, or at once if startCodec
 * failed. A RuntimeException costs only its own round.
 */
package com.ixtefen.android.talktalk.media.av.frame;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.common.log.Logger;

import java.nio.ByteBuffer;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A thread that feeds the whole frames of a queue into a MediaCodec decoder, in frame-id order,
 * and hands each decoded buffer to {@link #take}. The audio and video decoders are its two kinds.
 */
public abstract class CodecPump<F extends FragmentedFrame> extends Thread {
    private final PriorityBlockingQueue<F> input;
    private MediaCodec codec;
    /**
     * Volatile because release can run on another thread while the loop checks this flag on every
     * round.
     */
    private volatile boolean ready;

    protected CodecPump(String name, PriorityBlockingQueue<F> input) {
        super(name);
        this.input = input;
    }

    /** Creates and starts a decoder for the format; {@link #isReady()} tells whether it could. */
    protected void startCodec(MediaFormat format) {
        try {
            // A failure while creating, configuring or starting the codec lands in the catch.
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ready = true;
        } catch (Exception e) {
            Logger.error("%s - cannot start %s", getName(), e);
            // Frees a codec that was only partly set up. ready stays false, so run returns at
            // once.
            release();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Whether this frame goes to the decoder (the others are dropped). */
    protected abstract boolean accept(F frame);

    /** The presentation time the frame travels under, in the codec's microseconds. */
    protected abstract long presentationTime(F frame);

    /**
     * No buffer flags by default; an override gives MediaCodec flags per frame.
     */
    protected int flags(F frame) {
        return 0;
    }

    /** One decoded buffer, positioned at its data; it is released to the codec after this. */
    protected abstract void take(ByteBuffer output, MediaCodec.BufferInfo info);

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!isInterrupted() && ready) {
            try {
                // The 20 ms limit keeps drain running while input pauses, so decoded output is
                // still delivered.
                F frame = input.poll(20, TimeUnit.MILLISECONDS);
                // Rejected frames are dropped for good.
                if (frame != null && accept(frame)) {
                    queue(frame);
                }
                drain(info);
            } catch (InterruptedException e) {
                break;
            } catch (RuntimeException e) {
                Logger.error("%s - decode failed %s", getName(), e);
            }
        }
    }

    private void queue(F frame) {
        // Waits up to 10,000 µs (10 ms) for a free input buffer.
        int index = codec.dequeueInputBuffer(10000);
        if (index < 0) {
            // The frame goes back into the priority queue and is tried again on a later round, in
            // its order among the frames waiting there.
            input.offer(frame);
            return;
        }
        byte[] data = frame.assemble();
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        // Data longer than the buffer is cut to fit. For example, 5,000 bytes into a 4,096-byte
        // buffer queues 4,096 bytes.
        buffer.put(data, 0, Math.min(data.length, buffer.remaining()));
        codec.queueInputBuffer(index, 0, buffer.position(), presentationTime(frame), flags(frame));
    }

    private void drain(MediaCodec.BufferInfo info) {
        int index;
        // A timeout of 0 takes only outputs that are already ready. Any negative index, such as a
        // try-later or format-change notice, ends the drain.
        while ((index = codec.dequeueOutputBuffer(info, 0)) >= 0) {
            ByteBuffer output = codec.getOutputBuffer(index);
            // Limits the buffer to this output's bytes before take sees it.
            output.position(info.offset);
            output.limit(info.offset + info.size);
            take(output, info);
            // false returns the buffer to the codec without rendering it.
            codec.releaseOutputBuffer(index, false);
        }
    }

    /**
     * ready is cleared first so that run stops at its next check. stop throws
     * IllegalStateException on a codec that never started, and codec is set to null so a second
     * release does nothing.
     */
    public void release() {
        ready = false;
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // Not started.
            }
            codec.release();
            codec = null;
        }
    }
}
