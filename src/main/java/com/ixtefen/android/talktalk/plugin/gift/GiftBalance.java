/*
 * Immutable value holding the flower count and the countdown data. It only stores what it is given
 * and computes nothing.
 */
package com.ixtefen.android.talktalk.plugin.gift;

/**
 * The free flowers a viewer holds and the countdown to the next one: the count, the time the
 * countdown started and its interval in milliseconds.
 */
public class GiftBalance {
    private final long startTime;
    private final int flowerCount;
    private final int interval;

    public GiftBalance(long startTime, int flowerCount, int intervalMs) {
        this.startTime = startTime;
        this.flowerCount = flowerCount;
        // The interval is kept in milliseconds as passed, with no unit conversion.
        this.interval = intervalMs;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getInterval() {
        return interval;
    }

    public int getFlowerCount() {
        return flowerCount;
    }
}
