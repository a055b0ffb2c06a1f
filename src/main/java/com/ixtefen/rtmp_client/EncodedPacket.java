/*
 * Value holder for one encoded chunk with its timestamp, keyframe flag and end-of-frame flag.
 */
package com.ixtefen.rtmp_client;

public class EncodedPacket {

  private final byte[] data;
  private final long timestamp;
  private final boolean keyframe;
  private final boolean endOfFrame;

  /**
   * Keeps the caller's array as it is.
   */
  public EncodedPacket(byte[] aData, long aTimestamp, boolean aKeyFrame, boolean aEndOfFrame) {
    data = aData;
    timestamp = aTimestamp;
    keyframe = aKeyFrame;
    endOfFrame = aEndOfFrame;
  }

  /**
   * Copies the bytes into a new array, so later changes to the source's data don't reach the copy.
   */
  public EncodedPacket(EncodedPacket aSource) {
    data = new byte[aSource.getData().length];
    System.arraycopy(aSource.getData(), 0, data, 0, data.length);
    timestamp = aSource.getTimestamp();
    keyframe = aSource.getKeyframe();
    endOfFrame = aSource.getEndOfFrame();
  }

  public byte[] getData() {
    return data;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean getKeyframe() {
    return keyframe;
  }

  public boolean getEndOfFrame() {
    return endOfFrame;
  }
}
