/*
 * Runs suspend blocks one at a time, letting a competing run preempt or be skipped by its order.
 * Each run registers its job with the Controller under a mutex. A later entry with a higher order,
 * or an equal order when preempt is set, cancels and joins the current job. Otherwise the new
 * block is skipped. Both paths use an exception tied to this runner, which runExclusive swallows
 * so that only its own cancellations end quietly.
 */
package com.belretec.messenger.support

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

public class SingleRunner(preempt: Boolean = true) {
    private val controller = Controller(this, preempt)

    public suspend fun runExclusive(order: Int = 0, block: suspend () -> Unit) {
        try {
            coroutineScope {
                val job = checkNotNull(coroutineContext[Job])
                if (!controller.tryEnter(order, job)) {
                    throw SingleRunnerCancellationException(this@SingleRunner)
                }
                try {
                    block()
                } finally {
                    // Clears the slot only if this job still owns it, so a preempted run does not
                    // erase its successor.
                    controller.clearCurrent(job)
                }
            }
        } catch (e: SingleRunnerCancellationException) {
            // Cancellations raised by another runner are passed on rather than swallowed.
            if (e.runner !== this) {
                throw e
            }
        }
    }

    public class Controller(private val runner: SingleRunner, private val preempt: Boolean) {
        var generation = 0
        var currentJob: Job? = null
        val mutex = Mutex()

        suspend fun tryEnter(order: Int, job: Job): Boolean {
            mutex.lock(null)
            try {
                val current = currentJob
                // Example: with generation 2, order 1 is rejected, order 3 preempts, and order 2
                // preempts only when preempt is true. An inactive or absent job is always
                // replaced.
                if (current != null && current.isActive && generation >= order && (generation != order || !preempt)) {
                    return false
                }
                current?.cancel(SingleRunnerCancellationException(runner))
                // Waits for the cancelled job to finish before this job takes the slot.
                current?.join()
                currentJob = job
                generation = order
                return true
            } finally {
                mutex.unlock(null)
            }
        }

        suspend fun clearCurrent(job: Job) {
            mutex.lock(null)
            try {
                if (job === currentJob) {
                    currentJob = null
                }
            } finally {
                mutex.unlock(null)
            }
        }
    }

    public class SingleRunnerCancellationException(val runner: SingleRunner) : CancellationException()

    companion object {
        const val INDEX = 0
    }
}
