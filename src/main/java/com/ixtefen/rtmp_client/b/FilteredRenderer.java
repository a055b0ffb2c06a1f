package com.ixtefen.rtmp_client.b;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixtefen.rtmp_client.MonotonicClock;
import com.ixtefen.rtmp_client.TimedPacket;
import com.ixtefen.rtmp_client.VideoEncoder;
import com.ixtefen.rtmp_client.c.DeviceInfo;
import com.ixtefen.rtmp_client.filter.RgbToYuv420Filter;
import com.ixtefen.rtmp_client.filter.SkinDetectFilter;
import com.ixtefen.rtmp_client.filter.ViewportTransformFilter;
import com.ixtefen.rtmp_client.filter.WhiteBalanceFilter;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL render path (GL ES 3.0). The camera previews into this view's SurfaceTexture; each frame
 * is drawn upright at the encode size (ViewportTransformFilter), optionally through the skin
 * filter, shown on screen (WhiteBalanceFilter), turned into Y and UV targets
 * (RgbToYuv420Filter), read back as NV21 and sent to the encoder as a TimedPacket. The encoder
 * returns the buffers through {@link #getFilterHandler()}.
 */
public class FilteredRenderer extends GLSurfaceView
    implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

  private static final int BUFFER_COUNT = 3;

  private final Activity activity;
  private final int encodeWidth;
  private final int encodeHeight;
  private final HandlerThread filterThread;
  private final Handler filterHandler;
  private final ConcurrentLinkedQueue<byte[]> freeBuffers = new ConcurrentLinkedQueue<>();
  private final ByteBuffer yPixels;
  private final ByteBuffer uvPixels;
  private volatile SurfaceTexture surfaceTexture;
  private volatile Handler encodeHandler;
  private volatile boolean filterEnabled = true;
  private int cameraTexture;
  private int[] textures;
  private int[] framebuffers;
  private int viewWidth;
  private int viewHeight;
  private ViewportTransformFilter viewportFilter;
  private SkinDetectFilter skinFilter;
  private WhiteBalanceFilter screenFilter;
  private RgbToYuv420Filter yuvFilter;

  public FilteredRenderer(Activity activity, int previewHeight, int previewWidth, int encodeWidth,
      int encodeHeight) {
    super(activity);
    this.activity = activity;
    this.encodeWidth = encodeWidth;
    this.encodeHeight = encodeHeight;
    for (int i = 0; i < BUFFER_COUNT; i++) {
      freeBuffers.add(new byte[encodeWidth * encodeHeight * 3 / 2]);
    }
    yPixels = ByteBuffer.allocateDirect(encodeWidth * encodeHeight * 4);
    uvPixels = ByteBuffer.allocateDirect(encodeWidth * encodeHeight);
    filterThread = new HandlerThread("gl_filter");
    filterThread.start();
    filterHandler = new Handler(filterThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == VideoEncoder.MSG_BUFFER_DONE) {
          freeBuffers.add((byte[]) msg.obj);
        }
      }
    };
    setEGLContextClientVersion(3);
    setRenderer(this);
    setRenderMode(RENDERMODE_WHEN_DIRTY);
  }

  public Handler getFilterHandler() {
    return filterHandler;
  }

  public void setEncodeHandler(Handler handler) {
    encodeHandler = handler;
  }

  /** The camera's target; null until the GL surface exists. */
  public SurfaceTexture getSurfaceTexture() {
    return surfaceTexture;
  }

  /** Switches the skin (beauty) filter on or off. */
  public void toggleFilter() {
    filterEnabled = !filterEnabled;
  }

  public void release() {
    filterThread.quitSafely();
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (surfaceTexture != null) {
          surfaceTexture.release();
          surfaceTexture = null;
        }
      }
    });
  }

  @Override
  public void onFrameAvailable(SurfaceTexture texture) {
    requestRender();
  }

  @Override
  public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    DeviceInfo.gpuName = GLES30.glGetString(GLES30.GL_RENDERER);
    int[] ids = new int[1];
    GLES30.glGenTextures(1, ids, 0);
    cameraTexture = ids[0];
    GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
    GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MIN_FILTER,
        GLES30.GL_LINEAR);
    GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MAG_FILTER,
        GLES30.GL_LINEAR);
    GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    SurfaceTexture texture = new SurfaceTexture(cameraTexture);
    texture.setOnFrameAvailableListener(this);

    // Targets: two RGBA images (camera, filtered), the Y plane and the half-size UV plane.
    textures = new int[4];
    framebuffers = new int[4];
    GLES30.glGenTextures(4, textures, 0);
    GLES30.glGenFramebuffers(4, framebuffers, 0);
    allocateTarget(0, GLES30.GL_RGBA8, GLES30.GL_RGBA, encodeWidth, encodeHeight);
    allocateTarget(1, GLES30.GL_RGBA8, GLES30.GL_RGBA, encodeWidth, encodeHeight);
    allocateTarget(2, GLES30.GL_R8, GLES30.GL_RED, encodeWidth, encodeHeight);
    allocateTarget(3, GLES30.GL_RG8, GLES30.GL_RG, encodeWidth / 2, encodeHeight / 2);

    viewportFilter = new ViewportTransformFilter(activity, texture);
    skinFilter = new SkinDetectFilter(activity);
    screenFilter = new WhiteBalanceFilter(activity);
    yuvFilter = new RgbToYuv420Filter(activity);
    surfaceTexture = texture;
  }

  private void allocateTarget(int index, int internalFormat, int format, int width, int height) {
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[index]);
    GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format,
        GLES30.GL_UNSIGNED_BYTE, null);
    GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
    GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
    GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S,
        GLES30.GL_CLAMP_TO_EDGE);
    GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T,
        GLES30.GL_CLAMP_TO_EDGE);
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, framebuffers[index]);
    GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0,
        GLES30.GL_TEXTURE_2D, textures[index], 0);
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
  }

  @Override
  public void onSurfaceChanged(GL10 unused, int width, int height) {
    viewWidth = width;
    viewHeight = height;
  }

  @Override
  public void onDrawFrame(GL10 unused) {
    SurfaceTexture texture = surfaceTexture;
    if (texture == null) {
      return;
    }
    texture.updateTexImage();
    long timestamp = MonotonicClock.elapsedMicros();
    int attachment = GLES30.GL_COLOR_ATTACHMENT0;
    viewportFilter.draw(cameraTexture, encodeWidth, encodeHeight, framebuffers[0], attachment);
    int image = textures[0];
    if (filterEnabled) {
      skinFilter.draw(image, encodeWidth, encodeHeight, framebuffers[1], attachment);
      image = textures[1];
    }
    screenFilter.draw(image, viewWidth, viewHeight, 0, GLES30.GL_BACK);
    yuvFilter.drawAll(image, new int[]{encodeWidth, encodeWidth / 2},
        new int[]{encodeHeight, encodeHeight / 2}, new int[]{framebuffers[2], framebuffers[3]},
        new int[]{attachment, attachment});
    Handler encoder = encodeHandler;
    byte[] out = encoder == null ? null : freeBuffers.poll();
    if (out != null) {
      readNv21(out);
      encoder.obtainMessage(VideoEncoder.MSG_ENCODE, new TimedPacket(out, timestamp))
          .sendToTarget();
    }
  }

  /** Reads the Y and UV targets back (as RGBA, which every GL ES 3 reads) into NV21. */
  private void readNv21(byte[] out) {
    int ySize = encodeWidth * encodeHeight;
    yPixels.clear();
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, framebuffers[2]);
    GLES30.glReadPixels(0, 0, encodeWidth, encodeHeight, GLES30.GL_RGBA,
        GLES30.GL_UNSIGNED_BYTE, yPixels);
    for (int i = 0; i < ySize; i++) {
      out[i] = yPixels.get(i * 4);
    }
    uvPixels.clear();
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, framebuffers[3]);
    GLES30.glReadPixels(0, 0, encodeWidth / 2, encodeHeight / 2, GLES30.GL_RGBA,
        GLES30.GL_UNSIGNED_BYTE, uvPixels);
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    for (int i = 0; i < ySize / 4; i++) {
      out[ySize + 2 * i] = uvPixels.get(i * 4 + 1);
      out[ySize + 2 * i + 1] = uvPixels.get(i * 4);
    }
  }
}
