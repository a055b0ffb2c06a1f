/*
 * Turns camera NV21 frames into encoder input and a preview, all on one dedicated filter thread.
 * Capture posts frames to getFilterHandler(). filterFrame converts each frame into one of the
 * pooled output buffers and hands the camera buffer back through the capture handler. It then
 * paints the result into a bitmap that onDraw shows, and posts it to the encoder, which returns
 * the buffer with MSG_BUFFER_DONE. The pool and the processor are touched only on the filter
 * thread. The bitmap is shared with the UI thread under its own lock.
 */
package com.ixtefen.rtmp_client.b;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.ixtefen.rtmp_client.MonotonicClock;
import com.ixtefen.rtmp_client.NV21Processor;
import com.ixtefen.rtmp_client.TimedPacket;
import com.ixtefen.rtmp_client.VideoCapture;
import com.ixtefen.rtmp_client.VideoEncoder;

import java.util.ArrayDeque;

/**
 * The soft render path and its preview. On its filter thread each camera NV21 frame (landscape,
 * preview size) is rotated upright and scaled to the encode size by NV21Processor (with the
 * optional filter), the camera buffer goes back to the capture, the result goes to the encoder as
 * a TimedPacket, and the view shows it.
 */
public class SoftRenderer extends View {

  /**
   * Output buffers circulate between this view and the encoder; while the encoder holds all three,
   * new frames are dropped.
   */
  private static final int BUFFER_COUNT = 3;

  private final int previewWidth;
  private final int previewHeight;
  private final int encodeWidth;
  private final int encodeHeight;
  private final HandlerThread filterThread;
  private final Handler filterHandler;
  /**
   * Only handleMessage and filterFrame touch this deque after construction, and both run on the
   * filter thread, so it needs no lock.
   */
  private final ArrayDeque<byte[]> freeBuffers = new ArrayDeque<>();
  private final byte[] grayOut;
  private final int[] pixels;
  private final Bitmap frameBitmap;
  private final Rect drawRect = new Rect();
  private NV21Processor processor;
  private int processorRotation = -1;
  /**
   * These are set from other threads. filterFrame reads each one once into a local, so its null
   * check and its send use the same handler.
   */
  private volatile Handler captureHandler;
  private volatile Handler encodeHandler;
  private volatile boolean filterEnabled = true;

  public SoftRenderer(Activity activity, int previewHeight, int previewWidth, int encodeWidth,
      int encodeHeight) {
    super(activity);
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.encodeWidth = encodeWidth;
    this.encodeHeight = encodeHeight;
    for (int i = 0; i < BUFFER_COUNT; i++) {
      // NV21 size is a full Y plane plus a half-size interleaved VU plane; for example, 640x480
      // gives 307200 + 153600 = 460800 bytes.
      freeBuffers.add(new byte[encodeWidth * encodeHeight * 3 / 2]);
    }
    grayOut = new byte[encodeWidth * encodeHeight];
    pixels = new int[encodeWidth * encodeHeight];
    frameBitmap = Bitmap.createBitmap(encodeWidth, encodeHeight, Bitmap.Config.ARGB_8888);
    filterThread = new HandlerThread("soft_filter");
    filterThread.start();
    filterHandler = new Handler(filterThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == VideoCapture.MSG_PREVIEW_FRAME) {
          filterFrame((byte[]) msg.obj, msg.arg1);
        } else if (msg.what == VideoEncoder.MSG_BUFFER_DONE) {
          freeBuffers.add((byte[]) msg.obj);
        }
      }
    };
  }

  public Handler getFilterHandler() {
    return filterHandler;
  }

  public void setCaptureHandler(Handler handler) {
    captureHandler = handler;
  }

  public void setEncodeHandler(Handler handler) {
    encodeHandler = handler;
  }

  /** Switches the sepia filter on or off. */
  public void toggleFilter() {
    filterEnabled = !filterEnabled;
  }

  public void release() {
    filterThread.quitSafely();
  }

  private void filterFrame(byte[] frame, int rotation) {
    long timestamp = MonotonicClock.elapsedMicros();
    byte[] out = freeBuffers.poll();
    if (out != null) {
      // The processor is rebuilt whenever a frame's rotation differs from the one it was
      // initialized with.
      if (processor == null || processorRotation != rotation) {
        processor = new NV21Processor();
        processor.initialize(previewWidth, previewHeight, rotation, encodeWidth, encodeHeight);
        processorRotation = rotation;
      }
      processor.fullFilter(frame, frame.length, out, out.length, grayOut, previewWidth,
          previewHeight, encodeWidth, encodeHeight, rotation, filterEnabled, false, false);
    }
    // The camera buffer goes back only after fullFilter has read it, and it goes back even when
    // the frame is dropped for lack of an output buffer.
    Handler capture = captureHandler;
    if (capture != null) {
      capture.obtainMessage(VideoCapture.MSG_RETURN_BUFFER, frame).sendToTarget();
    }
    if (out == null) {
      // The encoder still holds every buffer: the frame is dropped.
      return;
    }
    showFrame(out);
    Handler encoder = encodeHandler;
    if (encoder != null) {
      encoder.obtainMessage(VideoEncoder.MSG_ENCODE, new TimedPacket(out, timestamp))
          .sendToTarget();
    } else {
      // With no encoder set yet, the buffer returns to the pool at once.
      freeBuffers.add(out);
    }
  }

  /** NV21 to ARGB (BT.601) into the preview bitmap. */
  private void showFrame(byte[] nv21) {
    int ySize = encodeWidth * encodeHeight;
    for (int row = 0; row < encodeHeight; row++) {
      for (int col = 0; col < encodeWidth; col++) {
        int y = Math.max(0, (nv21[row * encodeWidth + col] & 0xff) - 16);
        // Each VU pair covers a 2x2 block of pixels; for row 3, col 5, the V byte sits at ySize +
        // 1*encodeWidth + 4 and the U byte right after it.
        int uv = ySize + (row / 2) * encodeWidth + (col & ~1);
        int v = (nv21[uv] & 0xff) - 128;
        int u = (nv21[uv + 1] & 0xff) - 128;
        // The coefficients are fixed-point values scaled by 1024 and undone by >> 10. With Y=16
        // and U=V=128, y, u and v are all 0, so the pixel is black.
        int r = clamp((1192 * y + 1634 * v) >> 10);
        int g = clamp((1192 * y - 833 * v - 400 * u) >> 10);
        int b = clamp((1192 * y + 2066 * u) >> 10);
        pixels[row * encodeWidth + col] = 0xff000000 | (r << 16) | (g << 8) | b;
      }
    }
    // The lock keeps onDraw from painting a half-written bitmap; postInvalidate then asks the UI
    // thread for a redraw from this non-UI thread.
    synchronized (frameBitmap) {
      frameBitmap.setPixels(pixels, 0, encodeWidth, 0, 0, encodeWidth, encodeHeight);
    }
    postInvalidate();
  }

  private static int clamp(int value) {
    return value < 0 ? 0 : (value > 255 ? 255 : value);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The bitmap is scaled to fill the whole view.
    drawRect.set(0, 0, getWidth(), getHeight());
    synchronized (frameBitmap) {
      canvas.drawBitmap(frameBitmap, null, drawRect, null);
    }
  }
}
