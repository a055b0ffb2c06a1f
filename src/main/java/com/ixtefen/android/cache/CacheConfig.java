/*
 * Process-wide switch and tag for FileCache's error logging; configure replaces both, and logging
 * stays off until enabled.
 */
package com.ixtefen.android.cache;

public class CacheConfig {

    protected static boolean debugEnabled = false;
    protected static String logTag = "default_storage";

    public static void configure(boolean enableDebugOutput, String usingLogTag) {
        debugEnabled = enableDebugOutput;
        logTag = usingLogTag;
    }
}
