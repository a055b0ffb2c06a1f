/*
 * Bridges Java to the native publishing libraries, which load when the class initializes.
 * Subclasses supply pushVideoFrame and pushAudioFrame. The native side calls the annotated methods
 * back for the current time, the end of the publish thread, and event codes, which go to the
 * listeners set here.
 */
package com.ixtefen.rtmp_client;

import com.ixtefen.rtmp_client.annotation.NativeCallback;

public abstract class PublisherNative {

  interface FinishListener {

    void onFinished();
  }

  private BitrateListener liveStateListener;
  private FinishListener finishListener;

  static {
    // Loaded in this order during class initialization; an UnsatisfiedLinkError from any of them
    // fails that initialization.
    System.loadLibrary("nv21");
    System.loadLibrary("ffmpeg-x264");
    System.loadLibrary("rtmp-jni");
  }

  protected abstract int pushVideoFrame(byte[] frameData, int size, long timestamp, boolean datch);

  protected abstract int pushAudioFrame(short[] frameData, int size, long timestamp);

  @NativeCallback
  public long getCurrentTime_Us() {
    return MonotonicClock.elapsedMicros();
  }

  @NativeCallback
  public void onPublishThreadFinished() {
    // With no finish listener, the end of the publish thread goes unreported.
    if (finishListener != null) {
      finishListener.onFinished();
    }
  }

  @NativeCallback
  public void onPostNativeEvent(int code) {
    Logger.log("onPostNativeEvent %d %s", code, this);
    if (liveStateListener != null) {
      liveStateListener.onBitrate(code);
    }
  }

  final void setLiveStateListener(BitrateListener aStateListener) {
    liveStateListener = aStateListener;
    Logger.log("setLiveStateChangeListener %s", liveStateListener);
  }

  final void setFinishListener(FinishListener aPublishFinishedListener) {
    finishListener = aPublishFinishedListener;
  }

  protected final native int initialize();

  protected final native int releaseInternal();

  protected final native int setVideoParams(int aBitRate, int aFrameRate, int aWidth, int aHeight);

  protected final native int setAudioParams(int aSampleRate, int aChannelCount);

  protected final native int startPublish(String aRtmpUrl);

  protected final native int stopPublish();

  protected final native int reconfigVideoParam(int aBitRate, int aFrameRate, int aWidth,
      int aHeight);

  protected final native void startAudio();

  protected final native void stopAudio();

  protected final native void startVideo();

  protected final native void stopVideo();

  protected final native int encodeYUVPack(byte[] aPixels, byte[] aFilterPixels, int aThreshold,
      long aTimestamp);

  protected final native int pushH264Pack(byte[] aPixels, int aLength, long aTimestamp,
      boolean aIsKeyFrame);

  protected final native int pushPCMPackShort(short[] aPixels, int aLength, long aTimestamp);

  protected final native int flushDelayedFrame(byte[] aPixels);

  protected final native int restartSoftEncoder();
}
