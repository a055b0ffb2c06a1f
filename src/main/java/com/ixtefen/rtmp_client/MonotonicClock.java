package com.ixtefen.rtmp_client;

/**
 * A class that provides a clock that guarantees to be monotonically
 * increasing and time in microseconds.
 */
public class MonotonicClock {

  /**
   * -1 marks the clock as not started; the first call sets the origin and returns 0, and the
   * double check under the lock lets only one thread set it.
   */
  private static volatile long startNanos = -1;

  public static long elapsedMicros() {
    if (startNanos < 0) {
      synchronized (MonotonicClock.class) {
        if (startNanos < 0) {
          startNanos = System.nanoTime();
          return 0;
        }
      }
    }
    // nanoTime differences do not go down, so the result never decreases; it is in microseconds,
    // e.g. 1500000 ns gives 1500.
    return (System.nanoTime() - startNanos) / 1000;
  }
}
