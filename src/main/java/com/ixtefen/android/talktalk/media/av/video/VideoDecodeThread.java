/*
 * Turns queued VP8 frames into I420 pictures held in a bounded priority queue for the player. The
 * base CodecPump calls accept, presentationTime and flags for each input frame, and take for each
 * decoded buffer. reset creates the codec and clears both keyFrameSeen and frames. After a reset,
 * decoding waits for the next key frame, and no picture from the earlier codec survives.
 */
package com.ixtefen.android.talktalk.media.av.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.ixtefen.android.talktalk.media.av.frame.CodecPump;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;

import java.nio.ByteBuffer;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Decodes the whole frames that the receiver queues (VP8, through MediaCodec) into
 * {@link VideoFrame}s, which the player peeks and polls in timestamp order. Decoding starts at
 * the first key frame; frames before it cannot be decoded and are dropped.
 */
public class VideoDecodeThread extends CodecPump<RawFrame> {
    private static final String MIME = "video/x-vnd.on2.vp8";
    /** Decoded frames kept for the player; the oldest are dropped beyond this. */
    private static final int MAX_FRAMES = 30;

    private final PriorityBlockingQueue<VideoFrame> frames = new PriorityBlockingQueue<>();
    private final int width;
    private final int height;
    private boolean keyFrameSeen;

    public VideoDecodeThread(PriorityBlockingQueue<RawFrame> input, VideoBroadcastInfo info) {
        super("VideoDecoder", input);
        boolean sized = info.CodecInfo != null && info.CodecInfo.Width != null
                && info.CodecInfo.Height != null;
        // Missing size info falls back to 640x480. The size is fixed for the thread's life and
        // serves both the codec format and the split of output planes.
        width = sized ? info.CodecInfo.Width : 640;
        height = sized ? info.CodecInfo.Height : 480;
    }

    /** (Re)creates the codec; {@link #isDecoderReady()} tells whether it could. */
    public void reset() {
        release();
        keyFrameSeen = false;
        frames.clear();
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        // Planar YUV 4:2:0 is requested so that take can cut the output into Y, U and V runs.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        startCodec(format);
    }

    public boolean isDecoderReady() {
        return isReady();
    }

    public VideoFrame peekFrame() {
        return frames.peek();
    }

    public VideoFrame pollFrame() {
        return frames.poll();
    }

    @Override
    protected boolean accept(RawFrame frame) {
        // Once a key frame has been seen, the flag stays true until reset, so later delta frames
        // pass.
        keyFrameSeen |= frame.isKeyFrame();
        return keyFrameSeen;
    }

    /** The frame id (a 32-bit ms timestamp) travels as the presentation time. */
    @Override
    protected long presentationTime(RawFrame frame) {
        // The int widens to a long with sign extension, and take casts it back, so the 32 bits
        // return unchanged even when the id reads as negative.
        return frame.getFrameId();
    }

    @Override
    protected int flags(RawFrame frame) {
        return frame.isKeyFrame() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
    }

    @Override
    protected void take(ByteBuffer output, MediaCodec.BufferInfo info) {
        int ySize = width * height;
        // An I420 picture needs width*height*3/2 bytes. At 640x480 that is 307200 for Y plus 76800
        // each for U and V, 460800 in all, and shorter buffers are skipped.
        if (info.size >= ySize * 3 / 2) {
            // Each copy advances the buffer's position, so the three calls read Y, then U, then V.
            ByteBuffer[] planes = {
                    copy(output, ySize), copy(output, ySize / 4), copy(output, ySize / 4)
            };
            frames.add(new VideoFrame((int) info.presentationTimeUs, width, height, planes));
            while (frames.size() > MAX_FRAMES) {
                // poll takes the queue's head, the same frame that pollFrame would hand to the
                // player next.
                frames.poll();
            }
        }
    }

    private static ByteBuffer copy(ByteBuffer source, int length) {
        byte[] bytes = new byte[length];
        source.get(bytes);
        return ByteBuffer.wrap(bytes);
    }
}
