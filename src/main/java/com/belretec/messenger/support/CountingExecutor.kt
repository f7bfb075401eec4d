/*
 * Pairs an executor with an atomic task counter that starts at zero.
 */
package com.belretec.messenger.support

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

internal class CountingExecutor(val executor: Executor) {
    val taskCount = AtomicInteger(0)
}
