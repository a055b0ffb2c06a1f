/*
 * Formats a message and passes it to android.util.Log under one fixed tag, with the level chosen
 * by the method called. The log, logFormat, logFormatted, logException and exception methods are
 * aliases that forward to debug or error.
 */
package com.common.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's one logging facade over {@link android.util.Log}. Messages are format strings
 * ({@link String#format}) when arguments follow them.
 */
public final class Logger {
    private static final String TAG = "TalkTalk";

    private Logger() {
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void info(Throwable t) {
        Log.i(TAG, String.valueOf(t), t);
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        // A trailing Throwable becomes the logged stack trace and is still handed to
        // String.format, which ignores surplus arguments: error("load %s failed", name, e) logs
        // the formatted text plus e's trace.
        Throwable cause = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        Log.e(TAG, format(format, args), cause);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void log(String format, Object... args) {
        debug(format, args);
    }

    public static void logFormat(String format, Object... args) {
        debug(format, args);
    }

    public static void logFormatted(String format, Object... args) {
        debug(format, args);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void exception(Throwable t) {
        error(t);
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is returned as it is, so a lone % in a plain message is never
        // parsed; a null format becomes the text "null".
        if (format == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
