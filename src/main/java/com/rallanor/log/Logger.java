/*
 * Routes log calls from the networking code to a LogListener when one is present, otherwise to
 * Android logcat under a single tag. Every logging method does nothing while the static enabled
 * flag is false, so output is switched on globally. recordTiming ignores that flag and only ever
 * reaches a listener.
 */
package com.rallanor.log;

import android.util.Log;

import java.util.Locale;

/**
 * logger class
 * relays log requests to the listener when one is set, otherwise to logcat
 */
public class Logger {

    /**
     * Starts false, so nothing is logged until a caller sets it to true; recordTiming is the one
     * method that never checks it.
     */
    public static boolean enabled = false;
    private static String tag = "NetLog";
    private static LogListener listener;

    public static void info(String message) {
        if (enabled) {
            if (listener != null) {
                listener.info(message);
            } else {
                Log.i(tag, message);
            }
        }
    }

    public static void logError(String message) {
        if (enabled) {
            if (listener != null) {
                listener.logError(message);
            } else {
                Log.e(tag, message);
            }
        }
    }

    public static void error(Exception m) {
        if (enabled) {
            if (listener != null) {
                listener.error(m);
            } else {
                Log.e(tag, m.getMessage(), m);
            }
        }
    }

    public static void infof(String m, Object... o) {
        if (enabled) {
            if (listener != null) {
                listener.infof(m, o);
            } else {
                // Locale.ENGLISH keeps formatted numbers the same whatever the device locale is.
                Log.i(tag, String.format(Locale.ENGLISH, m, o));
            }
        }
    }

    public static void debugf(String m, Object... o) {
        if (enabled) {
            if (listener != null) {
                listener.debugf(m, o);
            } else {
                Log.d(tag, String.format(Locale.ENGLISH, m, o));
            }
        }
    }

    public static void errorf(String m, Object... o) {
        if (enabled) {
            if (listener != null) {
                listener.errorf(m, o);
            } else {
                Log.e(tag, String.format(Locale.ENGLISH, m, o));
            }
        }
    }

    /**
     * Timing records have no logcat fallback: without a listener they are dropped.
     */
    public static void recordTiming(String s,String i,long t) {
        if (listener != null) {
            listener.recordTiming(s, i, t);
        }
    }

    public interface LogListener {
        void info(String message);

        void logError(String message);

        void error(Exception m);

        void infof(String m, Object... o);

        void debugf(String m, Object... o);

        void errorf(String m, Object... o);

        void recordTiming(String s,String i,long t);
    }
}
