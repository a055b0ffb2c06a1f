/*
 * Stores numbered fragments of one frame in fixed slots and counts the distinct ones received.
 * Once the count equals totalFrags, which the caller sets and which is -1 until then, assemble
 * concatenates the slots in index order. Frames compare by frameId, so they can be sorted.
 */
package com.ixtefen.android.talktalk.media.av.frame;

/**
 * Collects the fragments of a frame and reassembles them into one buffer.
 */
public abstract class FragmentedFrame implements Comparable {

  protected int syncId;
  protected int fromId;
  protected int length = 0;
  protected byte[][] fragments;
  public int totalFrags;
  protected int receivedFrags;
  protected long frameId;

  @Override
  public int compareTo(Object obj) {
    FragmentedFrame o = (FragmentedFrame) obj;
    return compareFrameId(o);
  }

  /**
   * maxBacket fixes the slot count; totalFrags of -1 never equals receivedFrags, so isComplete
   * stays false until setTotalFrags is called.
   */
  public FragmentedFrame(long frameId, int maxBacket) {
    this.frameId = frameId;
    this.fragments = new byte[maxBacket][];
    this.totalFrags = -1;
    this.receivedFrags = 0;
  }

  public int compareFrameId(FragmentedFrame obj) {
    // Orders by frame id; equal ids compare as 0, as the compareTo contract requires for sets
    // and binary search.
    return Long.compare(frameId, obj.getFrameId());
  }

  public long getFrameId() {
    return frameId;
  }

  public int getTotalFrags() {
    return totalFrags;
  }

  public void setTotalFrags(int totalFrags) {
    this.totalFrags = totalFrags;
  }

  public int getSyncId() {
    return syncId;
  }

  public void setSyncId(int syncId) {
    this.syncId = syncId;

  }

  public int getFromId() {
    return fromId;
  }

  public void setFromId(int fromId) {
    this.fromId = fromId;
  }


  //stores a copy of the fragment, ignoring duplicates
  public void addFragment(int index, byte[] payload, int payloadSize, int payloadOffset) {
    // The check is written as offset > length - size so no sum can overflow; for a 10-byte payload
    // with size 4, offset 7 fails since 7 > 6.
    if (index < 0 || index >= fragments.length || payload == null
        || payloadSize < 0 || payloadOffset < 0 || payloadOffset > payload.length - payloadSize) {
      return;
    }
    // The first copy for an index wins; repeats neither replace it nor raise the count.
    if (this.fragments[index] == null) {
      this.receivedFrags++;
      fragments[index] = new byte[payloadSize];
      for (int i = 0; i < payloadSize; ++i) {
        fragments[index][i] = payload[i + payloadOffset];
      }

    }
  }

  /**
   * The loop is still needed because fragments at indexes at or above totalFrags also raise
   * receivedFrags.
   */
  public boolean isComplete() {
    if (receivedFrags == totalFrags) {
      for (int i = 0; i < totalFrags; i++) {
        if (fragments[i] == null) {
          return false;
        }
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Call only after isComplete; an empty slot throws. For fragments of 3, 5 and 2 bytes the packet
   * is 10 bytes, with fragment 1 at offset 3.
   */
  public byte[] assemble() {
    //get total size
    int size = 0;
    for (int i = 0; i < totalFrags; ++i) {
      size += fragments[i].length;
    }

    length = size;
    //reassemble
    byte[] packet = new byte[size];
    int offset = 0;
    for (int i = 0; i < totalFrags; ++i) {
      byte [] fragment= fragments[i];
      int fragSize = fragment.length;
      for (int j = 0; j < fragSize; ++j) {
        packet[offset] = fragment[j];
        offset++;
      }
    }

    return packet;
  }
}
