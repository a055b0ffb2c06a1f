/*
 * A FragmentedFrame with a single slot, so only index 0 is stored; it completes once totalFrags is
 * set to 1 and that fragment arrives.
 */
package com.ixtefen.android.talktalk.media.av.packet;

import com.ixtefen.android.talktalk.media.av.frame.FragmentedFrame;

/**
 * A frame made of a single fragment.
 */

public class RawFrame extends FragmentedFrame {
  
    public RawFrame(long frameId) {
       super (frameId,1);

    }

  @Override
  public String toString() {
    return "RawFrame{" +
        "mFrameId=" + frameId +
        ", mTotalFrags=" + totalFrags +
        ", mReceivedFrags=" + receivedFrags +
        ", mSyncId=" + syncId +
        ", mFromId=" + fromId +
        ", mLength=" + length +
        '}';
  }
}
