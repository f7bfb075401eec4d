/*
 * Wraps android.util.Log under a single fixed tag, with a shared instance tagged
 * FirebaseCrashlytics. Each log method first asks isLoggable whether its Android level should be
 * printed.
 */
package com.belretec.messenger.support;

import android.util.Log;

import java.io.IOException;

public class LogHolder {

  public static final LogHolder LOGGER = new LogHolder("FirebaseCrashlytics");

  /** The Crashlytics log under its short name. */
  public static final LogHolder logger = LOGGER;
  public final String tag;

  public LogHolder(String tag) {
    this.tag = tag;
  }

  public final boolean isLoggable(int level) {
    // INFO (4) and higher always pass. VERBOSE (2) and DEBUG (3) pass only when Log.isLoggable
    // enables them for this tag, so logDebug prints nothing unless that level has been turned on.
    return 4 <= level || Log.isLoggable(tag, level);
  }

  public final void logDebug(String message, IOException ioException) {
    if (isLoggable(3)) {
      Log.d(tag, message, ioException);
    }
  }

  public final void logError(String message, Exception e) {
    if (isLoggable(6)) {
      Log.e(tag, message, e);
    }
  }

  public final void logInfo(String message) {
    if (isLoggable(4)) {
      Log.i(tag, message, null);
    }
  }

  public final void logVerbose(String message) {
    if (isLoggable(2)) {
      Log.v(tag, message, null);
    }
  }

  public final void logWarning(String message, Exception e) {
    if (isLoggable(5)) {
      Log.w(tag, message, e);
    }
  }

  /**
   * Logs at ERROR like logError, but accepts any Throwable rather than only Exception.
   */
  public final void error(String message, Throwable throwable) {
    if (isLoggable(6)) {
      Log.e(tag, message, throwable);
    }
  }
}
