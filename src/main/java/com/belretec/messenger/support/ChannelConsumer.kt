/*
 * Queues elements into a channel created with capacity Int.MAX_VALUE and drains them with a
 * coroutine launched in scope, which hands each one to consumeMessage. activeCount counts queued
 * elements, and the consuming coroutine is launched only when that count goes from zero to one. A
 * completion handler built from onComplete and onUndeliveredElement is attached to the scope's
 * Job.
 */
package com.belretec.messenger.support

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.ClosedSendChannelException

class ChannelConsumer(
    val scope: CoroutineScopeHandle,
    onComplete: (Throwable) -> Unit,
    onUndeliveredElement: (Any?, Throwable) -> Unit,
    val consumeMessage: suspend (Any?) -> Unit,
) {
    val channel: ChannelHandle = IteratorsE.channel(Int.MAX_VALUE, 6, null)
    val activeCount = AtomicInteger(0)
    init {
        // When the scope's context has no Job, no completion handler is installed.
        val job: JobHandle? = scope.coroutineContext.get(ContextKeys.JOB) as JobHandle?
        if (job != null) {
            job.invokeOnCompletion(FormFieldListener(onComplete, this, onUndeliveredElement, 20, false))
        }
    }

    fun consume(element: ChannelSource.Element) {
        // A closed channel rethrows its cause, or ClosedSendChannelException when there is none,
        // and a failed send throws IllegalStateException; both happen before activeCount is
        // incremented, so rejected elements are never counted.
        val result: Any? = channel.trySend(element)
        if (result is ChannelClosed) {
            val cause: Throwable? = result.cause
            throw (cause ?: ClosedSendChannelException("Channel was closed normally"))
        }
        if (result is ChannelFailed) {
            throw IllegalStateException("Check failed.")
        }
        // Only the first queued element starts the consuming coroutine
        if (activeCount.getAndIncrement() == 0) {
            CoroutineLauncher.launch(scope, null, null, ConsumeLoop(this, null), 3)
        }
    }
}
