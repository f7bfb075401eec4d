package com.belretec.messenger.support;

/**
 * Configuration flag whose device cache key is the trace sampling rate.
 */
public final class TraceSamplingRateConfig extends ConfigurationFlag {
  /**
   * Not assigned in this class, so it stays null until set from outside.
   */
  public static TraceSamplingRateConfig instance;

  @Override
  public final String getDeviceCacheFlag() {
    // Key into the Firebase Performance device cache.
    return "com.google.firebase.perf.TraceSamplingRate";
  }
}
