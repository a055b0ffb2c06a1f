/*
 * Immutable holder for one timestamped media packet: the byte-array constructor makes a video
 * packet that may be a key frame, the short-array constructor makes an audio packet, and the other
 * array field stays null.
 */
package com.ixtefen.rtmp_client;

/**
 * An object represents a packet of data with timestamp
 *
 */
class Packet implements Comparable {
  final byte[] data;
  final short[] samples;
  final long timestamp;
  final int size;
  final boolean isVideo;
  final boolean isKeyFrame;

  @Override
  public int compareTo(Object another) {
    return compareTimestamp((Packet) another);
  }

  Packet(byte[] data, int size, long timestamp, boolean isKeyFrame) {
    this.data = data;
    this.timestamp = timestamp;
    isVideo = true;
    this.isKeyFrame = isKeyFrame;
    this.size = size;
    samples = null;
  }

  Packet(short[] data, int size, long timestamp) {
    samples = data;
    this.size = size;
    this.timestamp = timestamp;
    isVideo = false;
    isKeyFrame = false;
    this.data = null;
  }

  public int compareTimestamp(Packet another) {
    // Returns only the sign of the timestamp difference, e.g. 1000 against 400 gives 1 and 400
    // against 1000 gives -1.
    return timestamp - another.timestamp == 0 ? 0 :
        timestamp - another.timestamp > 0 ? 1 : -1;
  }
}
