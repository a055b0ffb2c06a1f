/*
 * Exposes one fixed request timeout of 10 000 ms and the current wall-clock time, both static.
 */
package com.ixtefen.android.talktalk.util;

/**
 * Clock and request timeout shared by the network code.
 */
public final class TimeoutConfig {

    private static final long timeoutMillis = 10 * 1000L;

    private TimeoutConfig() {
    }

    /**
     * Wall-clock milliseconds, which can jump when the device clock is changed.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getTimeoutMillis() {
        return timeoutMillis;
    }
}
