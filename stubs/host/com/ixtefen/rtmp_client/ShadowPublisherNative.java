// Stand-in for the native publisher libraries that PublisherNative loads (librtmp-jni, the x264
// encoder in libffmpeg-x264, libnv21): a Robolectric shadow that skips loading them, records the
// settings and every packet it is given, "encodes" frames into H.264-shaped NAL units and calls
// back as the native publish thread does (1001 once publishing, onPublishThreadFinished on stop).
package com.ixtefen.rtmp_client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Implements(PublisherNative.class)
public class ShadowPublisherNative {

  /** Native event the publisher posts once the RTMP session is up. */
  public static final int EVENT_PUBLISH_OK = 1001;
  private static final int KEY_FRAME_INTERVAL = 30;

  /** A packet handed to pushH264Pack or pushPCMPackShort. */
  public static final class Sent {
    public final boolean video;
    public final long timestamp;
    public final boolean keyFrame;
    public final byte[] data;
    public final short[] samples;

    Sent(boolean video, long timestamp, boolean keyFrame, byte[] data, short[] samples) {
      this.video = video;
      this.timestamp = timestamp;
      this.keyFrame = keyFrame;
      this.data = data;
      this.samples = samples;
    }
  }

  private static final List<Sent> sent = Collections.synchronizedList(new ArrayList<Sent>());
  private static volatile String publishUrl;
  private static volatile int videoBitrate;
  private static volatile List<Integer> videoSize;
  private static volatile int encodedFrames;
  private static volatile boolean released;

  @RealObject
  private PublisherNative real;

  @Resetter
  public static void reset() {
    sent.clear();
    publishUrl = null;
    videoBitrate = 0;
    videoSize = null;
    encodedFrames = 0;
    released = false;
  }

  public static List<Sent> getSent() {
    synchronized (sent) {
      return new ArrayList<>(sent);
    }
  }

  public static String getPublishUrl() {
    return publishUrl;
  }

  public static int getVideoBitrate() {
    return videoBitrate;
  }

  /** Width and height given to setVideoParams. */
  public static List<Integer> getVideoSize() {
    return videoSize;
  }

  public static boolean isReleased() {
    return released;
  }

  /**
   * In Robolectric an empty body here replaces the whole static initializer, so none of
   * PublisherNative's own static setup runs.
   */
  @Implementation
  protected static void __staticInitializer__() {
  }

  @Implementation
  protected int initialize() {
    return 0;
  }

  @Implementation
  protected int releaseInternal() {
    released = true;
    return 0;
  }

  @Implementation
  protected int setVideoParams(int bitRate, int frameRate, int width, int height) {
    videoBitrate = bitRate;
    videoSize = Arrays.asList(width, height);
    return 0;
  }

  @Implementation
  protected int setAudioParams(int sampleRate, int channelCount) {
    return 0;
  }

  @Implementation
  protected int startPublish(String url) {
    publishUrl = url;
    real.onPostNativeEvent(EVENT_PUBLISH_OK);
    return 0;
  }

  @Implementation
  protected int stopPublish() {
    publishUrl = null;
    real.onPublishThreadFinished();
    return 0;
  }

  @Implementation
  protected int reconfigVideoParam(int bitRate, int frameRate, int width, int height) {
    videoBitrate = bitRate;
    return 0;
  }

  @Implementation
  protected void startAudio() {
  }

  @Implementation
  protected void stopAudio() {
  }

  @Implementation
  protected void startVideo() {
  }

  @Implementation
  protected void stopVideo() {
  }

  /**
   * "Encodes" a frame: an Annex-B NAL unit (IDR every 30th frame, from the first) whose payload is
   * 16 bytes sampled across the frame. Returns the length written to out.
   */
  @Implementation
  protected int encodeYUVPack(byte[] pixels, byte[] out, int capacity, long timestamp) {
    int frame = encodedFrames++;
    byte[] nal = new byte[5 + 16];
    nal[3] = 1;
    nal[4] = (byte) (frame % KEY_FRAME_INTERVAL == 0 ? 0x65 : 0x41);
    for (int i = 0; i < 16; i++) {
      nal[5 + i] = pixels[(int) ((long) i * (pixels.length - 1) / 15)];
    }
    int length = Math.min(nal.length, Math.min(capacity, out.length));
    System.arraycopy(nal, 0, out, 0, length);
    return length;
  }

  @Implementation
  protected int pushH264Pack(byte[] pixels, int length, long timestamp, boolean keyFrame) {
    sent.add(new Sent(true, timestamp, keyFrame, Arrays.copyOf(pixels, length), null));
    return 0;
  }

  @Implementation
  protected int pushPCMPackShort(short[] samples, int length, long timestamp) {
    sent.add(new Sent(false, timestamp, false, null, Arrays.copyOf(samples, length)));
    return 0;
  }

  @Implementation
  protected int flushDelayedFrame(byte[] out) {
    return 0;
  }

  @Implementation
  protected int restartSoftEncoder() {
    return 0;
  }
}
