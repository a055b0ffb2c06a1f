/*
 * Stacks a GL surface under an offline image view and draws the latest frame handed to
 * renderFrame. renderFrame is called from a player thread; it stores the frame and asks for a
 * redraw. The GL thread then picks the frame up in onDrawFrame, builds a filter sized to it and
 * uploads the three planes at the view size taken from onSurfaceChanged. The offline image is
 * hidden once, on the UI thread, when the first frame arrives.
 */
package com.ixtefen.android.talktalk.media.av.video;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.rtmp_client.filter.Yuv420ToRgbFilter;
import com.squareup.picasso.Picasso;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the stream: decoded frames drawn with GL (Yuv420ToRgbFilter), and until the first frame
 * arrives, the offline image.
 */
public class VideoRenderer extends FrameLayout implements GLSurfaceView.Renderer {
    private final GLSurfaceView surface;
    private final ImageView offlineImage;
    /**
     * 32 bytes hold 8 floats, four x,y pairs. The buffer is direct and in native order for GL, and
     * it is rewound to 0 after the put so that reads start at the first pair.
     */
    private final FloatBuffer textureCoords = (FloatBuffer) ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(Yuv420ToRgbFilter.TEX_COORD_VERTICES).position(0);
    private volatile VideoFrame pending;
    private Yuv420ToRgbFilter filter;
    private int filterWidth;
    private int filterHeight;
    private int viewWidth;
    private int viewHeight;
    private boolean showingVideo;

    public VideoRenderer(Context context) {
        this(context, null);
    }

    public VideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new GLSurfaceView(context);
        surface.setEGLContextClientVersion(3);
        surface.setRenderer(this);
        // The surface draws only when requestRender is called, so nothing repaints between frames.
        surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        offlineImage = new ImageView(context);
        offlineImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(offlineImage,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOfflineImageUrl(String url) {
        // A null or empty url leaves whatever the image view already shows.
        if (url != null && !url.isEmpty()) {
            Picasso.with(getContext()).load(url).into(offlineImage);
        }
    }

    /** Called off the UI thread, with each frame to show. */
    public void renderFrame(VideoFrame frame) {
        // Only the newest frame is kept, and one not yet drawn is replaced.
        pending = frame;
        surface.requestRender();
        if (!showingVideo) {
            showingVideo = true;
            // View changes must run on the UI thread, so the hide is posted, and showingVideo
            // makes it happen only once.
            post(new Runnable() {
                @Override
                public void run() {
                    offlineImage.setVisibility(GONE);
                }
            });
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // A new surface means a new GL context, so the old filter is dropped and rebuilt on the
        // next draw.
        filter = null;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        VideoFrame frame = pending;
        if (frame == null) {
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }
        // A change in frame size rebuilds the filter at the new dimensions.
        if (filter == null || filterWidth != frame.getWidth() || filterHeight != frame.getHeight()) {
            filter = new Yuv420ToRgbFilter(getContext(), frame.getWidth(), frame.getHeight());
            filterWidth = frame.getWidth();
            filterHeight = frame.getHeight();
        }
        for (ByteBuffer plane : frame.getPlanes()) {
            // The same frame can be drawn more than once, so the positions are rewound before each
            // upload.
            plane.position(0);
        }
        filter.uploadFrame(frame.getPlanes(), viewWidth, viewHeight, textureCoords);
    }
}
