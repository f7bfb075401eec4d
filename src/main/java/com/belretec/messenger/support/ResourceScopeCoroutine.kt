/*
 * Runs a block exclusively under a priority mutex. It creates a mutator for the caller's job at
 * the given priority, claims the slot through claimOrCancel, locks the mutex and then runs the
 * block.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.foundation.MutatePriority

internal suspend fun <T> CoroutineScope.resourceScopeCoroutine(
    priority: MutatePriority,
    priorityMutex: PriorityMutex,
    block: suspend () -> T
): T {
    // The !! throws a NullPointerException if the coroutine context has no Job.
    val mutator = PriorityMutex.Mutator(priority, coroutineContext[Job]!!)
    PriorityMutex.claimOrCancel(priorityMutex, mutator)
    val mutex = priorityMutex.mutex
    mutex.lock(null)
    try {
        try {
            return block()
        } finally {
            // Release the slot only if this mutator still holds it
            priorityMutex.currentMutator.compareAndSet(mutator, null)
        }
    } finally {
        // Runs after the slot is cleared, so the mutex is unlocked even when the block throws.
        mutex.unlock(null)
    }
}
