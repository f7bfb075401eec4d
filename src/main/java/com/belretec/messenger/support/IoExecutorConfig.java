/*
 * Declares the CameraX config option key for an I/O Executor, readable through ReadableConfig.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;

public interface IoExecutorConfig
  extends androidx.camera.core.impl.ReadableConfig
{
  public static final androidx.camera.core.impl.Config.Option IO_EXECUTOR = androidx.camera.core.impl.Config.Option.create("camerax.core.io.ioExecutor", Executor.class);
}
