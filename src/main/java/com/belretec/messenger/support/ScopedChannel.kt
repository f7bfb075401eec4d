/*
 * Combines a coroutine scope and a send channel into one object, so a producer can launch work and
 * send values through the same receiver, while awaitClose holds the caller until the scope's job
 * ends.
 */
package com.belretec.messenger.support

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

class ScopedChannel<T>(
    private val scope: CoroutineScope,
    private val channel: SendChannel<T>,
) : BidirectionalListener<T>, CoroutineScope by scope, SendChannel<T> by channel {

    // Suspends until the scope's job completes, then always runs [block].
    suspend fun awaitClose(block: () -> Unit) {
        try {
            val job = scope.coroutineContext[Job] ?: error("Internal error, context should have a job.")
            suspendCancellableCoroutine<Unit> { cont ->
                job.invokeOnCompletion {
                    // The continuation resumes with an exception even on normal completion, so
                    // awaitClose always exits by throwing once finally has run block.
                    cont.resumeWithException(it ?: CancellationException())
                }
            }
        } finally {
            block()
        }
    }
}
