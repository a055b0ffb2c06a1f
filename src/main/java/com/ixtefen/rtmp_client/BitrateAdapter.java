/*
 * Holds video encoder settings and adjusts the bitrate from frame push results. recordFrameResult
 * counts losses over windows of 600 results. A loss rate above 1% cuts the bitrate to 80%, with a
 * floor of 100000. A window with no losses raises it by 25000, up to the maximum. Any actual
 * change sets a flag that stays true until setChanged(false) is called.
 */
package com.ixtefen.rtmp_client;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.os.Build;

public class BitrateAdapter {

  private final int width;
  private final int height;
  private final int frameRate;
  private int bitrate;
  private int minBitrate = 100000;
  private int maxBitrate = 800000;
  private boolean changed = false;
  private int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
  private int profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
  private float decreaseFactor = 0.8f;
  private int increaseStep = 25000;
  private float lossLimit = 0.01f;
  private float goodLimit = 1f;
  private int lossCount = 0;
  private int goodCount = 0;
  private int sampleCount = 0;
  private int windowSize = 600;

  /**
   * The arguments run width, bitrate, height, frame rate, not width then height.
   */
  public BitrateAdapter(int aWidth, int aBitrate, int aHeight, int aFrameRate) {
    width = aWidth;
    height = aHeight;
    frameRate = aFrameRate;
    bitrate = aBitrate;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public int getBitrate() {
    return bitrate;
  }

  public boolean getChanged() {
    return changed;
  }

  synchronized public void setChanged(boolean aChanged) {
    changed = aChanged;
  }

  public int getColorFormat() {
    return colorFormat;
  }

  public int getProfile() {
    return profile;
  }

  /**
   * Only caps later increases; a current bitrate above the new maximum stays there until decreases
   * bring it down.
   */
  public void setMaxBitrate(int aMaxBitrate) {
    maxBitrate = aMaxBitrate;
  }

  /**
   * Prefers semi-planar, then planar, from the AVC encoder's capabilities; if neither is listed
   * the current value stays, and before API 18 planar is used.
   */
  public void selectColorFormat(MediaCodec aMediaCodec) {
    if (Build.VERSION.SDK_INT >= 18) {
      MediaCodecInfo.CodecCapabilities aCodecCapabilities = aMediaCodec.getCodecInfo()
          .getCapabilitiesForType("video/avc");
      for (int i = 0; i < aCodecCapabilities.colorFormats.length; i++) {
        if (aCodecCapabilities.colorFormats[i]
            == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
          colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
          return;
        }
      }
      for (int i = 0; i < aCodecCapabilities.colorFormats.length; i++) {
        if (aCodecCapabilities.colorFormats[i]
            == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
          colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
          return;
        }
      }
    } else {
      colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
    }
  }

  synchronized public void recordFrameResult(int aResult) {
    // Results of 1 count as losses and 0 as good. For example, 7 losses in 600 give 1.17% and cut
    // 500000 to 400000, while 6 give exactly 1% and no change, since 594 good results fall short
    // of the 100% needed to raise.
    lossCount += aResult;
    goodCount += (1 - aResult);
    sampleCount++;
    if (sampleCount >= windowSize) {
      float aLossRate = (float) lossCount / sampleCount;
      float aGoodRate = (float) goodCount / sampleCount;
      if (aLossRate > lossLimit) {
        decreaseBitrate();
      } else if (aGoodRate >= goodLimit) {
        increaseBitrate();
      }
      // The counters restart after every window, whether or not the bitrate moved.
      lossCount = 0;
      goodCount = 0;
      sampleCount = 0;
    }
  }

  synchronized private void decreaseBitrate() {
    int aBitrate = bitrate;
    bitrate = Math.max(minBitrate, (int) (bitrate * decreaseFactor));
    if (bitrate != aBitrate) {
      setChanged(true);
    }
  }

  synchronized private void increaseBitrate() {
    int aBitrate = bitrate;
    bitrate = Math.min(maxBitrate, bitrate + increaseStep);
    if (bitrate != aBitrate) {
      setChanged(true);
    }
  }
}
