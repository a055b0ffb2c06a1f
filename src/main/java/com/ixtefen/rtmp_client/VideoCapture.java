package com.ixtefen.rtmp_client;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.util.List;

/**
 * Runs the camera on its own thread. With a SurfaceTexture (GL renderer) the preview goes to it;
 * without one (soft renderer) NV21 frames are sent to the consumer handler as
 * {@link #MSG_PREVIEW_FRAME} (obj = frame, arg1 = rotation to upright) and come back through
 * {@link #getCaptureHandler()} as {@link #MSG_RETURN_BUFFER} to be filled again.
 */
public class VideoCapture implements Camera.PreviewCallback {

  public static final int MSG_PREVIEW_FRAME = 101;
  public static final int MSG_RETURN_BUFFER = 201;
  /** Error code given to the camera listener when the camera cannot be opened or started. */
  public static final int ERROR_CAMERA = 1;
  private static final int BUFFER_COUNT = 3;

  private final CameraConfig config;
  private final HandlerThread captureThread;
  private final Handler captureHandler;
  private int facing;
  private Camera camera;
  private int rotation;
  private SurfaceTexture previewTexture;
  private SurfaceTexture offscreenTexture;
  private volatile Handler consumerHandler;
  private volatile EncoderCallback cameraListener;

  /**
   * The encoder settings and the publisher are not needed by the capture itself.
   */
  public VideoCapture(Activity activity, CameraConfig config, BitrateAdapter encodeParams,
      PacketPublisher publisher, int facing) {
    this.config = config;
    this.facing = facing;
    captureThread = new HandlerThread("camera_capture");
    captureThread.start();
    captureHandler = new Handler(captureThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == MSG_RETURN_BUFFER && camera != null) {
          byte[] buffer = (byte[]) msg.obj;
          if (buffer.length == frameSize()) {
            camera.addCallbackBuffer(buffer);
          }
        }
      }
    };
  }

  public void setConsumerHandler(Handler handler) {
    consumerHandler = handler;
  }

  public Handler getCaptureHandler() {
    return captureHandler;
  }

  public void setCameraListener(EncoderCallback listener) {
    cameraListener = listener;
  }

  /** The texture the preview goes to: the GL renderer's, or the offscreen one of the soft path. */
  public SurfaceTexture getPreviewTexture() {
    return previewTexture;
  }

  public void startPreview(final SurfaceTexture texture) {
    captureHandler.post(new Runnable() {
      @Override
      public void run() {
        openAndStart(texture);
      }
    });
  }

  public void stopPreview() {
    captureHandler.post(new Runnable() {
      @Override
      public void run() {
        closeCamera();
      }
    });
  }

  /** Takes the other camera at the next startPreview. */
  public void switchCamera() {
    captureHandler.post(new Runnable() {
      @Override
      public void run() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
      }
    });
  }

  public void release() {
    captureHandler.post(new Runnable() {
      @Override
      public void run() {
        closeCamera();
        if (offscreenTexture != null) {
          offscreenTexture.release();
          offscreenTexture = null;
        }
      }
    });
    captureThread.quitSafely();
  }

  private int frameSize() {
    return config.getWidth() * config.getHeight() * 3 / 2;
  }

  private void openAndStart(SurfaceTexture texture) {
    try {
      if (camera == null) {
        int id = findCamera();
        camera = Camera.open(id);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        rotation = info.orientation;
      }
      Camera.Parameters params = camera.getParameters();
      params.setPreviewSize(config.getWidth(), config.getHeight());
      params.setPreviewFormat(ImageFormat.NV21);
      int[] range = chooseFpsRange(params.getSupportedPreviewFpsRange());
      if (range != null) {
        params.setPreviewFpsRange(range[0], range[1]);
      }
      camera.setParameters(params);
      if (texture == null) {
        // The soft path reads frames through the callback; the preview still needs a target.
        if (offscreenTexture == null) {
          offscreenTexture = new SurfaceTexture(0);
        }
        previewTexture = offscreenTexture;
        for (int i = 0; i < BUFFER_COUNT; i++) {
          camera.addCallbackBuffer(new byte[frameSize()]);
        }
        camera.setPreviewCallbackWithBuffer(this);
      } else {
        previewTexture = texture;
      }
      camera.setPreviewTexture(previewTexture);
      camera.startPreview();
      if (cameraListener != null) {
        cameraListener.onCameraOpened();
      }
    } catch (RuntimeException | IOException e) {
      Logger.logThrowable(e);
      closeCamera();
      if (cameraListener != null) {
        cameraListener.onError(ERROR_CAMERA);
      }
    }
  }

  private int findCamera() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        return i;
      }
    }
    return 0;
  }

  /** The supported range that holds the wanted rate, narrowest first; null when none does. */
  private int[] chooseFpsRange(List<int[]> ranges) {
    int[] best = null;
    if (ranges != null) {
      for (int[] range : ranges) {
        if (range[0] <= config.getFpsX1000() && config.getFpsX1000() <= range[1]
            && (best == null || range[1] - range[0] < best[1] - best[0])) {
          best = range;
        }
      }
    }
    return best;
  }

  private void closeCamera() {
    if (camera != null) {
      camera.setPreviewCallbackWithBuffer(null);
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera cam) {
    Handler consumer = consumerHandler;
    if (consumer != null && data != null) {
      consumer.obtainMessage(MSG_PREVIEW_FRAME, rotation, 0, data).sendToTarget();
    } else if (data != null) {
      cam.addCallbackBuffer(data);
    }
  }
}
