/*
 * Immutable holder that VideoDecodeThread fills and the renderer draws. getPlanes returns the
 * stored array itself, so any buffer positions the renderer moves are shared by every holder of
 * the frame.
 */
package com.ixtefen.android.talktalk.media.av.video;

import com.ixtefen.android.talktalk.media.av.frame.TimedItem;

import java.nio.ByteBuffer;

/**
 * A decoded picture: I420 planes (Y, U, V; the chroma planes half size) and the frame's
 * timestamp, its id read as an unsigned 32-bit ms value.
 */
public class VideoFrame extends TimedItem {
    private final int width;
    private final int height;
    private final ByteBuffer[] planes;

    public VideoFrame(int id, int width, int height, ByteBuffer[] planes) {
        super(id, 0);
        this.width = width;
        this.height = height;
        this.planes = planes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer[] getPlanes() {
        return planes;
    }
}
