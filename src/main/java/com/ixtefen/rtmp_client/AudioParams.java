/*
 * Immutable audio settings; a channel count of 2 selects stereo capture in AudioEncoder, and any
 * other value selects mono.
 */
package com.ixtefen.rtmp_client;

public class AudioParams {

  private final int sampleRate;
  private final int channelCount;
  private final int encodingFormat;

  public AudioParams(int aSampleRate, int aChannelCount, int aEncodingFormat) {
    sampleRate = aSampleRate;
    channelCount = aChannelCount;
    encodingFormat = aEncodingFormat;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public int getChannelCount() {
    return channelCount;
  }
}
