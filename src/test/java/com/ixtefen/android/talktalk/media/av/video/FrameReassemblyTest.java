/*
 * Checks, without any network, the rules receiving rests on. RawFrame fills fragment slots and
 * assembles them. RawFrame detects the VP8 key frame. VideoFrame orders itself in a priority
 * queue.
 */
package com.ixtefen.android.talktalk.media.av.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.PriorityBlockingQueue;

/** The rules that receiving rests on: fragment reassembly, the key-frame check, frame order. */
public class FrameReassemblyTest {

  @Test
  public void fragmentsAreReassembledInIndexOrderOnceAllHaveArrived() {
    RawFrame frame = new RawFrame(7);
    frame.setTotalFrags(3);
    // Only length bytes from offset are kept: offset 2, length 2 of {0, 0, 5, 6} gives {5, 6}.
    frame.addFragment(2, new byte[]{0, 0, 5, 6}, 2, 2);
    frame.addFragment(0, new byte[]{1, 2}, 2, 0);
    // A repeat keeps the first copy; an index beyond the slots is ignored.
    frame.addFragment(0, new byte[]{9, 9}, 2, 0);
    frame.addFragment(100, new byte[]{9}, 1, 0);
    // Two of the three slots are filled: the repeat and the out-of-range index added nothing.
    assertFalse(frame.isComplete());
    frame.addFragment(1, new byte[]{3, 4}, 2, 0);
    assertTrue(frame.isComplete());
    // Slots are concatenated by index, whatever order they arrived in.
    assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, frame.assemble());
  }

  @Test
  public void aKeyFrameCarriesTheVp8StartCode() {
    RawFrame key = new RawFrame(1);
    key.addFragment(0, new byte[]{0x10, 0, 0, (byte) 0x9d, 0x01, 0x2a, 0x40}, 7, 0);
    RawFrame delta = new RawFrame(2);
    // The same positions hold zeros here, so this frame is not a key frame.
    delta.addFragment(0, new byte[]{0x11, 0, 0, 0, 0, 0}, 6, 0);
    assertTrue(key.isKeyFrame());
    assertFalse(delta.isKeyFrame());
  }

  @Test
  public void framesComeOutInTimestampOrderWithIdsReadUnsigned() {
    PriorityBlockingQueue<VideoFrame> frames = new PriorityBlockingQueue<>();
    // -1 read as an unsigned 32-bit value is 4294967295, so it sorts after 2000 rather than first.
    frames.add(new VideoFrame(-1, 2, 2, null));
    frames.add(new VideoFrame(2000, 2, 2, null));
    frames.add(new VideoFrame(40, 2, 2, null));
    assertEquals(40, frames.poll().getTimestamp());
    assertEquals(2000, frames.poll().getTimestamp());
    assertEquals(4294967295L, frames.poll().getTimestamp());
  }
}
