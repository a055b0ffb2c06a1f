/*
 * Holds one video frame while it is assembled from fragments, together with its starting position
 * in the packet stream, and checks whether the first fragment marks a key frame.
 */
package com.ixtefen.android.talktalk.media.av.video;

import com.ixtefen.android.talktalk.media.av.frame.FragmentedFrame;

public class RawFrame extends FragmentedFrame {
    /**
     * Stream position of fragment 0, set by the receiver. toString derives the next frame's
     * position as packetPos plus 40 per fragment, e.g. 400 + 3 × 40 = 520.
     */
    public int packetPos;

    private Boolean keyFrameCache = null;

    public RawFrame(long frameId) {
        super(frameId, 100);
    }

    /**
     * Returns whether the frame is a key frame, judged by bytes 3 to 5 of the first
     * fragment. The result is cached after the first check.
     *
     * @return is key frame or not
     */
    public boolean isKeyFrame() {
        if (keyFrameCache != null) {
            return keyFrameCache;
        }

        if (fragments[0] != null && fragments[0].length >= 6 && fragments[0][3] == (byte) 0x9d
                && fragments[0][4] == 0x01 && fragments[0][5] == (byte) 0x2a) {
            return (keyFrameCache = true);
        } else {
            return (keyFrameCache = false);
        }
    }

    @Override
    public String toString() {
        return "RawFrame{" + "mFrameId=" + frameId + ", mTotalFrags=" + totalFrags
                + ", mReceivedFrags=" + receivedFrags + ", mSyncId=" + syncId + ", mFromId="
                + fromId + ", PacketPos=" + packetPos + ",NextPacketPos="
                + (packetPos + totalFrags * 40) + ", mIsKeyFrame=" + isKeyFrame()
                + ", mLength=" + length + '}';
    }
}
