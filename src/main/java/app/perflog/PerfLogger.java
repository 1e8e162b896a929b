/*
 * Provides one shared logger whose level methods write to the Android log under a fixed tag only
 * while enabled is true, which it is not by default. getInstance creates the instance lazily with
 * double-checked locking, and the constructor also makes sure a single shared LogSink exists.
 */
package app.perflog;

import android.util.Log;

import java.util.Locale;

public class PerfLogger {
  public boolean enabled = false;
  public final LogSink logger;

  /**
   * volatile so the unlocked read in getInstance sees a fully built object.
   */
  public static volatile PerfLogger instance;

  public PerfLogger() {
    LogSink sink;
    synchronized (LogSink.class) {
      if (LogSink.instance == null) {
        LogSink.instance = new LogSink();
      }
      sink = LogSink.instance;
    }
    logger = sink;
  }

  public void debug(String message) {
    if (enabled) {
      Log.d("FirebasePerformance", message);
    }
  }

  /**
   * Formatting uses Locale.ENGLISH so numbers come out the same on every device locale; the string
   * is only built when enabled.
   */
  public void debugFormatted(String format, Object... message) {
    if (enabled) {
      Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, message));
    }
  }

  public void errorFormatted(String format, Object... message) {
    if (enabled) {
      Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, message));
    }
  }

  public void infoFormatted(String format, Object... message) {
    if (enabled) {
      Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, message));
    }
  }

  public void warn(String message) {
    if (enabled) {
      Log.w("FirebasePerformance", message);
    }
  }

  public void warnFormatted(String format, Object... message) {
    if (enabled) {
      Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, message));
    }
  }

  public static PerfLogger getInstance() {
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) instance = new PerfLogger();
      }
    }
    return instance;
  }
}
