/*
 * Compares the app UID's cumulative sent-byte total against the first sample and against the
 * latest accepted one.
 */
package com.ixtefen.rtmp_client.c;

import android.os.Process;
import android.os.SystemClock;
import android.net.TrafficStats;

/**
 * Samples the bytes this app has sent (TrafficStats) on every countBytes call; rates are in bytes
 * per second, the current one over the last sampling interval, the average one since the first.
 */
public class TxCounter {

  private long firstBytes = -1;
  private long firstTime;
  private long lastBytes;
  private long lastTime;
  private long currentTx;

  public synchronized void countBytes() {
    long bytes = TrafficStats.getUidTxBytes(Process.myUid());
    long now = SystemClock.elapsedRealtime();
    // A negative total means TrafficStats cannot report the count, and the call then changes
    // nothing.
    if (bytes < 0) {
      return;
    }
    if (firstBytes < 0) {
      firstBytes = bytes;
      firstTime = now;
    } else if (now - lastTime >= 1000) {
      currentTx = (bytes - lastBytes) * 1000 / (now - lastTime);
    } else {
      return;
    }
    lastBytes = bytes;
    lastTime = now;
  }

  public synchronized long getCurrentTx() {
    return currentTx;
  }

  public synchronized long getAverageTx() {
    long elapsed = lastTime - firstTime;
    // Returns 0 until a second sample has been accepted.
    return elapsed <= 0 ? 0 : (lastBytes - firstBytes) * 1000 / elapsed;
  }
}
