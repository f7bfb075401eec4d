/*
 * Holds three workers: primary and secondary both run on the background executor, and blocking
 * runs on the blocking executor.
 */
package com.belretec.messenger.support

import java.util.concurrent.ExecutorService

internal class ExecutorHolder(backgroundExecutorService: ExecutorService, blockingExecutorService: ExecutorService) {
    val primary = Worker(backgroundExecutorService)
    val secondary = Worker(backgroundExecutorService)

    init {
        // Runs after primary and secondary are created but before blocking, because initializers
        // run in declaration order.
        ComposerSetter.prepare(null)
    }

    val blocking = Worker(blockingExecutorService)

    companion object {
        // Logs the message instead of throwing when the condition is false, and builds the message
        // only in that case.
        fun ensure(condition: () -> Boolean, message: () -> String) {
            if (!condition()) {
                LogHolder.logger.log(message(), null)
            }
        }

        fun currentThreadName(): String = Thread.currentThread().name

        @JvmStatic
        fun assertBackgroundThread() {
            ensure(
                BoundFunctionReference(0, this, Companion::class.java, "isBackgroundThread", "isBackgroundThread()Z", 0),
                BackgroundThreadMessage.instance
            )
        }
    }
}
