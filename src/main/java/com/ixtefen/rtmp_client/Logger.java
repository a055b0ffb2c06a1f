/*
 * Static logging front that forwards messages, warnings and throwables to one process-wide LogSink
 * set through setSink; until a sink is set, or after it is set to null, every call is silently
 * dropped.
 */
package com.ixtefen.rtmp_client;

public class Logger {

  private static LogSink sink;

  public static void setSink(LogSink logSink) {
    sink = logSink;
  }

  public static void log(String message, Object... args) {
    if (sink != null) {
      sink.log(message, args);
    }
  }

  public static void logWarning(String message, Object... args) {
    if (sink != null) {
      sink.logWarning(message, args);
    }
  }

  public static void logThrowable(Throwable throwable) {
    if (sink != null) {
      sink.logThrowable(throwable);
    }
  }

  public interface LogSink {
    void log(String message, Object... args);
    void logWarning(String message, Object... args);
    void logThrowable(Throwable throwable);
  }
}
