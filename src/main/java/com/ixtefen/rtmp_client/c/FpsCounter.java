/*
 * Keeps a time-ordered deque of frame timestamps that is trimmed from the front on every call.
 */
package com.ixtefen.rtmp_client.c;

import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Counts encoded frames; getFps is the number counted during the last second.
 */
public class FpsCounter {

  private final ArrayDeque<Long> frameTimes = new ArrayDeque<>();

  public synchronized void countFrame() {
    long now = SystemClock.elapsedRealtime();
    frameTimes.addLast(now);
    dropOld(now);
  }

  public synchronized int getFps() {
    dropOld(SystemClock.elapsedRealtime());
    return frameTimes.size();
  }

  private void dropOld(long now) {
    // A frame exactly 1000 ms old already counts as gone: frames at 0, 400 and 900 ms, read at
    // 1000 ms, give 2.
    while (!frameTimes.isEmpty() && now - frameTimes.peekFirst() >= 1000) {
      frameTimes.removeFirst();
    }
  }
}
