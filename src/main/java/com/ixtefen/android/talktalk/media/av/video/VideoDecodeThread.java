package com.ixtefen.android.talktalk.media.av.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;

import java.nio.ByteBuffer;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Decodes the whole frames that the receiver queues (VP8, through MediaCodec) into
 * {@link VideoFrame}s, which the player peeks and polls in timestamp order. Decoding starts at
 * the first key frame; frames before it cannot be decoded and are dropped.
 */
public class VideoDecodeThread extends Thread {
    private static final String MIME = "video/x-vnd.on2.vp8";
    /** Decoded frames kept for the player; the oldest are dropped beyond this. */
    private static final int MAX_FRAMES = 30;

    private final PriorityBlockingQueue<RawFrame> input;
    private final PriorityBlockingQueue<VideoFrame> frames = new PriorityBlockingQueue<>();
    private final int width;
    private final int height;
    private MediaCodec codec;
    private volatile boolean ready;
    private boolean keyFrameSeen;

    public VideoDecodeThread(PriorityBlockingQueue<RawFrame> input, VideoBroadcastInfo info) {
        super("VideoDecoder");
        this.input = input;
        boolean sized = info.CodecInfo != null && info.CodecInfo.Width != null
                && info.CodecInfo.Height != null;
        width = sized ? info.CodecInfo.Width : 640;
        height = sized ? info.CodecInfo.Height : 480;
    }

    /** (Re)creates the codec; {@link #isDecoderReady()} tells whether it could. */
    public void reset() {
        release();
        keyFrameSeen = false;
        frames.clear();
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            codec = MediaCodec.createDecoderByType(MIME);
            codec.configure(format, null, null, 0);
            codec.start();
            ready = true;
        } catch (Exception e) {
            Logger.error("video decoder - cannot start %s", e);
            release();
        }
    }

    public boolean isDecoderReady() {
        return ready;
    }

    public VideoFrame peekFrame() {
        return frames.peek();
    }

    public VideoFrame pollFrame() {
        return frames.poll();
    }

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!isInterrupted() && ready) {
            try {
                RawFrame frame = input.poll(20, TimeUnit.MILLISECONDS);
                if (frame != null) {
                    keyFrameSeen |= frame.isKeyFrame();
                    if (keyFrameSeen) {
                        queue(frame);
                    }
                }
                drain(info);
            } catch (InterruptedException e) {
                break;
            } catch (RuntimeException e) {
                Logger.error("video decoder - decode failed %s", e);
            }
        }
    }

    private void queue(RawFrame frame) {
        int index = codec.dequeueInputBuffer(10000);
        if (index < 0) {
            return;
        }
        byte[] data = frame.assemble();
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        buffer.put(data, 0, Math.min(data.length, buffer.remaining()));
        // The frame id (a 32-bit ms timestamp) travels as the presentation time.
        codec.queueInputBuffer(index, 0, buffer.position(), frame.getFrameId(),
                frame.isKeyFrame() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
    }

    private void drain(MediaCodec.BufferInfo info) {
        int index;
        while ((index = codec.dequeueOutputBuffer(info, 0)) >= 0) {
            ByteBuffer output = codec.getOutputBuffer(index);
            int ySize = width * height;
            if (info.size >= ySize * 3 / 2) {
                output.position(info.offset);
                ByteBuffer[] planes = {
                        copy(output, ySize), copy(output, ySize / 4), copy(output, ySize / 4)
                };
                frames.add(new VideoFrame((int) info.presentationTimeUs, width, height, planes));
                while (frames.size() > MAX_FRAMES) {
                    frames.poll();
                }
            }
            codec.releaseOutputBuffer(index, false);
        }
    }

    private static ByteBuffer copy(ByteBuffer source, int length) {
        byte[] bytes = new byte[length];
        source.get(bytes);
        return ByteBuffer.wrap(bytes);
    }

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
