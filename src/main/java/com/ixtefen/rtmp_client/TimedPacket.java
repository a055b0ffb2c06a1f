/*
 * Pairs a byte array with a timestamp.
 */
package com.ixtefen.rtmp_client;

public class TimedPacket {

  private final byte[] data;
  private final long timestamp;

  public TimedPacket(byte[] aData, long aTimestamp) {
    data = aData;
    timestamp = aTimestamp;
  }

  /**
   * Copies the bytes, unlike the other constructor, which keeps the caller's array.
   */
  public TimedPacket(TimedPacket aSource) {
    data = new byte[aSource.getData().length];
    System.arraycopy(aSource.getData(), 0, data, 0, data.length);
    timestamp = aSource.getTimestamp();
  }

  public byte[] getData() {
    return data;
  }

  public long getTimestamp() {
    return timestamp;
  }

}
