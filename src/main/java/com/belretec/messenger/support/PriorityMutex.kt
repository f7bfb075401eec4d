/*
 * Tracks the current mutator in an atomic reference and swaps it by priority without locking.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Lets one mutator run at a time: a new mutator of equal or higher priority cancels the current
 * one, a lower one is refused.
 */
class PriorityMutex {
    val currentMutator = AtomicReference<Mutator?>(null)
    val mutex = Mutex()

    /** A running mutation: its priority and the job that cancelling it stops. */
    class Mutator(val priority: MutatePriority, val job: Job) {
        // Equal priority counts as able to interrupt, so a newer mutator of the same priority
        // replaces the current one.
        fun canInterrupt(other: Mutator): Boolean = priority >= other.priority

        fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
    }

    companion object {
        /** Makes [mutator] the current one, cancelling the one it replaces; throws if that one has a higher priority. */
        @JvmStatic
        fun claimOrCancel(owner: PriorityMutex, mutator: Mutator) {
            // Retries until the swap succeeds, since another thread may replace the current
            // mutator between get and compareAndSet.
            while (true) {
                val old = owner.currentMutator.get()
                if (old == null || mutator.canInterrupt(old)) {
                    if (owner.currentMutator.compareAndSet(old, mutator)) {
                        // The replaced mutator is cancelled only after the swap succeeds, so a
                        // lost race cancels nothing.
                        old?.cancel()
                        return
                    }
                } else {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
        }
    }
}
