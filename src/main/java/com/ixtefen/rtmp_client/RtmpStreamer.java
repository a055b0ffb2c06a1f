/*
 * Public entry point that turns a StreamConfig into camera, render, encode and audio parameter
 * objects, builds the PacketPublisher, AudioEncoder, VideoCapture and VideoEncoder around them,
 * and wires one of two renderers between camera and encoder. Later calls move the pipeline through
 * publish, stop, pause, resume and release. Shutdown is split: release stops everything but the
 * publisher, which checkRelease releases only after the audio, video and publisher-thread
 * callbacks have each reported. A separate stats thread reports fps, bitrate and transfer figures
 * at a set interval.
 */
package com.ixtefen.rtmp_client;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixtefen.rtmp_client.b.FilteredRenderer;
import com.ixtefen.rtmp_client.b.SoftRenderer;
import com.ixtefen.rtmp_client.b.WorkerController;
import com.ixtefen.rtmp_client.c.DeviceInfo;
import com.ixtefen.rtmp_client.c.FpsCounter;
import com.ixtefen.rtmp_client.c.TxCounter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;

/**
 * A facade of the streamer library
 *
 */
public class RtmpStreamer {

  private CameraConfig renderParams = null;
  private BitrateAdapter encodeParams = null;
  private AudioParams audioParams = null;
  private AudioEncoder mediaSession = null;
  private VideoCapture cameraCapture = null;
  private VideoEncoder encoder = null;
  private PacketPublisher publisher = null;

  private SoftRenderer softRenderer;
  private FilteredRenderer filteredRenderer;
  private WorkerController surfaceRenderer;
  private SurfaceTexture surfaceTexture;
  /**
   * Queues are kept here so they can be attached again to mediaSession whenever it is started, in
   * initPreview and in resume.
   */
  private BlockingQueue<byte[]> videoQueue;
  private BlockingQueue<byte[]> audioQueue;

  /**
   * initialized gates pause, resume, stop, release and the stats loop; it is set at the end of
   * initPreview and cleared by release.
   */
  private boolean initialized = false;
  private boolean publishing = false;
  /**
   * Shutdown flags read by checkRelease: audioReleased and videoReleased are cleared by
   * startCapture, threadReleased by startPublish, and each is set by its callback;
   * releaseRequested is set by release and cleared by stop.
   */
  private boolean audioReleased = false;
  private boolean videoReleased = false;
  private boolean threadReleased = false;
  private boolean releaseRequested = false;

  private View previewView;
  private String publishUrl;

  private FpsCounter fpsCounter;
  private TxCounter txCounter;
  private long statsIntervalMs = 0L;
  private StatsListener statsListener;
  private HandlerThread statsThread;
  private Handler statsHandler;
  private SimpleDateFormat timeFormat;

  /**
   * Build the params with given stream configuration and initializes
   * the encoders
   */
  public View initPreview(Activity activity, StreamConfig config) {
    Logger.log("Initializing params");
    // On API 17 and later the real metrics include space taken by system decorations such as the
    // navigation bar; older versions fall back to the resource metrics.
    DisplayMetrics metrics = new DisplayMetrics();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    } else {
      metrics = activity.getResources().getDisplayMetrics();
    }
    float displayRatio = (float) metrics.heightPixels / (float) metrics.widthPixels;
    renderParams = new CameraConfig(config.getRenderMethod(), config.getFrameRate(),
        displayRatio, config.getRenderHeight(), Camera.CameraInfo.CAMERA_FACING_FRONT);
    // Scales the value from getEncodeWidth by the render width to height ratio, e.g. 640 / 480 *
    // 480 = 640.
    int renderHeight = (int) (((float) renderParams.getWidth() / renderParams.getHeight())
        * config.getEncodeWidth());
    // Forces an even value by dropping one, e.g. 853 becomes 852.
    if (renderHeight % 2 != 0) {
      renderHeight -= 1;
    }
    encodeParams = new BitrateAdapter(config.getEncodeMethod(), config.getEncodeBitrate(),
        config.getEncodeWidth(), renderHeight);
    audioParams = new AudioParams(config.getAudioSampleRate(), config.getAudioChannels(),
        config.getAudioBitrate());
    Logger.log("Params initialized");
    publisher = new PacketPublisher();
    publisher.setFinishListener(threadCallback);
    mediaSession = new AudioEncoder(encodeParams, audioParams, publisher, audioCallback);
    cameraCapture = new VideoCapture(activity, renderParams, encodeParams, publisher,
        Camera.CameraInfo.CAMERA_FACING_FRONT);
    encoder = new VideoEncoder(renderParams, encodeParams, publisher, encoderCallback);
    encoder.setReleaseListener(videoCallback);
    // The outer switch on renderParams.getTargetWidth() picks SoftRenderer for 0 and
    // FilteredRenderer for 1; the inner switch on encodeParams.getWidth() accepts only 0 or 1. Any
    // other value logs a warning, starts no encoder and makes this method return a null view.
    switch (renderParams.getTargetWidth()) {
      case 0:
        switch (encodeParams.getWidth()) {
          case 0:
          case 1:
            // Sets the maximum bitrate to 400000 on this path and to 800000 on the filtered path.
            encodeParams.setMaxBitrate(400000);
            Logger.log("Soft renderer selected");
            softRenderer = new SoftRenderer(activity, renderParams.getHeight(),
                renderParams.getWidth(), encodeParams.getHeight(), encodeParams.getFrameRate());
            encoder.start();
            // On the soft path the links run both ways: camera to the renderer's filter handler,
            // renderer to the capture and encode handlers, and encoder output back to the filter
            // handler.
            cameraCapture.setConsumerHandler(softRenderer.getFilterHandler());
            softRenderer.setCaptureHandler(cameraCapture.getCaptureHandler());
            softRenderer.setEncodeHandler(encoder.getEncodeHandler());
            encoder.setOutputHandler(softRenderer.getFilterHandler());
            previewView = softRenderer;
            break;
          default:
            Logger.logWarning("Unknown encode method");
            previewView = null;
            break;
        }
        break;
      case 1:
        switch (encodeParams.getWidth()) {
          case 0:
          case 1:
            encodeParams.setMaxBitrate(800000);
            Logger.log("Filtered renderer selected");
            filteredRenderer = new FilteredRenderer(activity, renderParams.getHeight(),
                renderParams.getWidth(), encodeParams.getHeight(), encodeParams.getFrameRate());
            encoder.start();
            // Unlike the soft path, the renderer gets no capture handler; the camera instead
            // receives a SurfaceTexture from it in startCapture.
            filteredRenderer.setEncodeHandler(encoder.getEncodeHandler());
            encoder.setOutputHandler(filteredRenderer.getFilterHandler());
            cameraCapture.setConsumerHandler(filteredRenderer.getFilterHandler());
            previewView = filteredRenderer;
            break;
          default:
            Logger.logWarning("Unknown encode method");
            previewView = null;
            break;
        }
        break;
      default:
        Logger.logWarning("Unknown render method");
        previewView = null;
        break;
    }
    // The audio session starts even when no renderer was chosen.
    mediaSession.start();
    if (videoQueue != null) {
      mediaSession.setFirstInputQueue(videoQueue);
    }
    if (audioQueue != null) {
      mediaSession.setSecondInputQueue(audioQueue);
    }
    // initialized must be true and the counters must exist before startStats runs, since it starts
    // only when initialized and each tick reads fpsCounter and txCounter.
    initialized = true;
    fpsCounter = new FpsCounter();
    txCounter = new TxCounter();
    startStats();

    return previewView;
  }

  public void startPublish(String url) {
    // Needs initPreview first, since publisher is created there; clearing threadReleased makes a
    // later release wait for this session's publisher-thread callback.
    publisher.startPublish(url);
    threadReleased = false;
    publishUrl = url;
    startCapture();
  }

  public void setBitrateListener(BitrateListener bitrateListener) {
    // Each non-null component gets the same listener; before initPreview all of them are null and
    // nothing happens.
    if (publisher != null) {
      publisher.setLiveStateListener(bitrateListener);
    }
    if (cameraCapture != null) {
    }
    if (mediaSession != null) {
      mediaSession.setListener(bitrateListener);
    }
    if (encoder != null) {
      encoder.setErrorListener(bitrateListener);
    }
  }

  public void setCaptureCallback(EncoderCallback callback) {
    if (cameraCapture != null) {
      cameraCapture.setCameraListener(callback);
    }
  }

  public void setVideoQueue(BlockingQueue<byte[]> queue) {
    videoQueue = queue;
    if (mediaSession != null) {
      mediaSession.setFirstInputQueue(queue);
    }
  }

  public void setVideoBitrate(int bitrate) {
    // The value goes to setFirstInputGain, the same slot as the video queue; the audio setters use
    // the second slot.
    if (mediaSession != null) {
      mediaSession.setFirstInputGain(bitrate);
    }
  }

  public void setVideoEnabled(boolean videoEnabled) {
    if (mediaSession != null) {
      mediaSession.setFirstInputEnabled(videoEnabled);
    }
  }

  public void setAudioQueue(BlockingQueue<byte[]> queue) {
    audioQueue = queue;
    if (mediaSession != null) {
      mediaSession.setSecondInputQueue(queue);
    }
  }

  public void setAudioBitrate(int bitrate) {
    if (mediaSession != null) {
      mediaSession.setSecondInputGain(bitrate);
    }
  }

  public void setAudioEnabled(boolean audioEnabled) {
    if (mediaSession != null) {
      mediaSession.setSecondInputEnabled(audioEnabled);
    }
  }

  private void startCapture() {
    Logger.log("Starting camera and mic");
    // Only the filtered path supplies a SurfaceTexture; on the soft path surfaceTexture stays null
    // and is passed to startPreview as such.
    if (filteredRenderer != null) {
      surfaceTexture = filteredRenderer.getSurfaceTexture();
    }
    // If neither renderer exists, or the filtered renderer has no texture yet, nothing starts and
    // the release flags keep their values.
    if (softRenderer != null || surfaceTexture != null) {
      if (cameraCapture != null) {
        Logger.log("Starting camera preview");
        cameraCapture.startPreview(surfaceTexture);
      }
      if (mediaSession != null) {
        mediaSession.startCapture();
      }
      // Clearing the flags makes checkRelease wait for fresh stop callbacks from this capture.
      audioReleased = false;
      videoReleased = false;
      Logger.log("Camera and mic started");
    } else {
      Logger.log("Camera surface is not ready");
    }
  }

  private void stopCapture() {
    if (cameraCapture != null) {
      cameraCapture.stopPreview();
    }
    if (mediaSession != null) {
      // The audio session is released here and started again in resume.
      mediaSession.release();
    }
  }

  public void stop() {
    if (initialized && publisher != null) {
      // Clearing releaseRequested keeps callbacks caused by this stop from releasing the
      // publisher; only release leads to that.
      releaseRequested = false;
      if (encoder != null) {
        encoder.stopEncoding();
      }
      publisher.stopPublish();
    }
    publishing = false;
  }

  public void resumePublish() {
    if (encoder != null) {
      Logger.log("resume publish - start encoder");
      encoder.startEncoding();
      publishing = true;
    }
  }

  public void startRendering() {
    if (filteredRenderer != null) {
      filteredRenderer.toggleFilter();
    } else if (surfaceRenderer != null) {
      surfaceRenderer.toggleEnabled();
    } else if (softRenderer != null) {
      softRenderer.toggleFilter();
    }
  }

  public void pause() {
    Logger.log("pause");
    if (initialized) {
      if (softRenderer != null || filteredRenderer != null) {
        if (encoder != null) {
          // Message codes 7 here and 8 in resume are handled by the encoder's handler; capture is
          // stopped only when a renderer exists.
          encoder.getEncodeHandler().sendEmptyMessage(7);
        }
        stopCapture();
      }
      if (statsThread != null) {
        // The stats thread is quit and dropped; resume builds a new one through startStats.
        statsThread.quit();
        statsThread = null;
        statsHandler = null;
      }
    }
  }

  public void resume() {
    if (initialized) {
      if (softRenderer != null || filteredRenderer != null) {
        if (encoder != null) {
          encoder.getEncodeHandler().sendEmptyMessage(8);
        }
        if (mediaSession != null) {
          // The session was released by stopCapture in pause, so it is started again and both
          // stored queues are reattached before capture restarts.
          mediaSession.start();
          if (videoQueue != null) {
            mediaSession.setFirstInputQueue(videoQueue);
          }
          if (audioQueue != null) {
            mediaSession.setSecondInputQueue(audioQueue);
          }
        }
        startCapture();
      }
      startStats();
    }
  }

  public void release() {
    if (initialized) {
      // Set before stopPublish so that callbacks arriving from here on find it true and
      // checkRelease can release the publisher.
      releaseRequested = true;
      publisher.stopPublish();
      stopCapture();
      if (softRenderer != null) {
        softRenderer.release();
        softRenderer = null;
      }
      if (filteredRenderer != null) {
        filteredRenderer.release();
        filteredRenderer = null;
      }
      if (surfaceRenderer != null) {
        surfaceRenderer.release();
        surfaceRenderer = null;
      }
      // cameraCapture and encoder are used without null checks, so this relies on initPreview
      // having created them.
      cameraCapture.release();
      cameraCapture = null;
      encoder.release();
      encoder = null;
      // mediaSession was already released by stopCapture, and publisher is left for checkRelease.
      mediaSession = null;
      surfaceTexture = null;
      publishing = false;
      initialized = false;
      if (statsThread != null) {
        statsThread.quit();
        statsThread = null;
        statsHandler = null;
      }
    }
  }

  public boolean restartPreview() {
    if (cameraCapture != null) {
      // Reuses the current preview texture for the switched camera; without one nothing is stopped
      // and false is returned.
      SurfaceTexture surfaceTexture = cameraCapture.getPreviewTexture();
      if (surfaceTexture != null) {
        cameraCapture.stopPreview();
        cameraCapture.switchCamera();
        cameraCapture.startPreview(surfaceTexture);
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  private AudioEncoder.StopListener audioCallback = new AudioEncoder.StopListener() {
    @Override
    public void onStopped() {
      // Posting to the main looper makes all three callbacks set their flags and run checkRelease
      // on one thread, whatever thread they are called on.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          Logger.log("check release native - audio callback");
          audioReleased = true;
          checkRelease();
        }
      });
    }
  };

  private VideoEncoder.ReleaseListener videoCallback = new VideoEncoder.ReleaseListener() {
    @Override
    public void onNativeStopped() {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          Logger.log("check release native - video callback");
          videoReleased = true;
          checkRelease();
        }
      });
    }
  };

  private PublisherNative.FinishListener threadCallback = new PublisherNative.FinishListener() {
    @Override
    public void onFinished() {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          Logger.log("check release native - thread callback");
          threadReleased = true;
          checkRelease();
        }
      });
    }
  };

  private void checkRelease() {
    Logger.log("check release native - audio %b video %b thread %b release %b",
        audioReleased, videoReleased, threadReleased, releaseRequested);
    // All four flags must be true; e.g. after release with audio and video reported but not the
    // publisher thread, it waits for the third callback. Nulling publisher makes the release
    // happen at most once.
    if (publisher != null && audioReleased && videoReleased && threadReleased
        && releaseRequested) {
      publisher.release();
      publisher = null;
    }
  }

  private VideoEncoder.FrameListener encoderCallback = new VideoEncoder.FrameListener() {
    @Override
    public void onFrame() {
      // Each onFrame call adds one count to both counters that buildStatsString reads.
      fpsCounter.countFrame();
      txCounter.countBytes();
    }
  };

  public void setStatsListener(StatsListener listener, long intervalMs) {
    // An interval of 0 or a null listener stops reporting; otherwise reporting restarts at once
    // with the new values.
    statsListener = listener;
    statsIntervalMs = intervalMs;
    startStats();
  }

  private void startStats() {
    // Any running chain is cancelled first, so calling this again does not leave two chains
    // ticking.
    if (statsHandler != null) {
      statsHandler.removeCallbacksAndMessages(null);
      statsHandler = null;
    }
    if (initialized && statsListener != null && statsIntervalMs != 0) {
      // Listener and interval are captured here, so changing them takes effect only through
      // another startStats call.
      final StatsListener listener = statsListener;
      final long intervalMs = statsIntervalMs;
      if (statsThread == null) {
        statsThread = new HandlerThread("stats thread");
        statsThread.start();
      }
      // Each message reports once and schedules the next one; when statsHandler is set to null or
      // replaced the chain stops after the current tick.
      statsHandler = new Handler(statsThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          listener.onStats(buildStatsString());
          if (statsHandler == this) {
            sendEmptyMessageDelayed(0, intervalMs);
          }
        }
      };
      statsHandler.sendEmptyMessage(0);
    }
  }

  private String buildStatsString() {
    if (timeFormat == null) {
      timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    }
    StringBuilder builder = new StringBuilder();
    // Produces one line of pipe-separated fields; render and encoder show S when their selector is
    // 0 and H otherwise, and the gpu field is left out when DeviceInfo.gpuName is empty.
    builder.append("time:").append(timeFormat.format(new Date()))
        .append("|fps:").append(fpsCounter.getFps())
        .append("|br:").append(encodeParams.getBitrate())
        .append("|cur_tx:").append(txCounter.getCurrentTx())
        .append("|ave_tx:").append(txCounter.getAverageTx())
        .append("|render:").append(renderParams == null ? "" :
            (renderParams.getTargetWidth() == 0 ? "S" : "H"))
        .append("|encoder:").append(encodeParams == null ? "" :
            (encodeParams.getWidth() == 0 ? "S" : "H"))
        .append("|cpu:").append(DeviceInfo.cpuInfo())
        .append(TextUtils.isEmpty(DeviceInfo.gpuName) ? "\n" : ("|gpu:" + DeviceInfo.gpuName + "\n"));
    return builder.toString();
  }

  public interface StatsListener {
    void onStats(String stats);
  }
}
