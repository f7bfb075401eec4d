/*
 * Collects callbacks and, when marked fully drawn, runs them in list order under the lock. It then
 * empties the list, so later marks skip callbacks that have already run.
 */
package com.belretec.messenger.support

import java.util.concurrent.Executor

public class FullyDrawnReporter(private val executor: Executor, private val reportFullyDrawn: () -> Unit) {
    private val lock: Any = Any()
    private var fullyDrawn: Boolean = false
    public val callbacks: ArrayList<() -> Unit> = ArrayList()

    public fun markFullyDrawn() {
        synchronized(lock) {
            fullyDrawn = true
            for (function in callbacks) {
                function()
            }
            callbacks.clear()
        }
    }
}
