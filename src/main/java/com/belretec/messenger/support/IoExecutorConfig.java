package com.belretec.messenger.support;

import java.util.concurrent.Executor;

public interface IoExecutorConfig
  extends ConfigReader
{
  /**
   * Optional config entry keyed by this string; the default is null when no executor is set.
   */
  public static final ConfigOption IO_EXECUTOR = new ConfigOption("camerax.core.io.ioExecutor", Executor.class, null);
}
