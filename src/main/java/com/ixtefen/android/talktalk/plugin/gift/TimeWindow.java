/*
 * Tells whether the current clock time, minus baseTime plus offset, falls inside the inclusive
 * windowStart to windowEnd range.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class TimeWindow {
    private long baseTime;
    private long offset;
    private long windowStart;
    private long windowEnd;

    public boolean isWithinWindow() {
        long now = System.currentTimeMillis() - baseTime + offset;
        return now >= windowStart && now <= windowEnd;
    }
}
