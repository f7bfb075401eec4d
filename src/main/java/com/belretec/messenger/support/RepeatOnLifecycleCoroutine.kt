/*
 * Does nothing for a lifecycle that is already destroyed. Otherwise it registers an
 * EventDispatcher observer with the start event from upTo(state), a matching cancel event, the
 * scope, the block and a mutex, then suspends until its continuation resumes or is cancelled.
 * Either way, the finally block cancels any job placed in launcherJob and removes the observer.
 */
package com.belretec.messenger.support

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner as LifecycleSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

suspend fun LifecycleSource.repeatOnLifecycle(
    state: LifecycleState,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    if (lifecycle.currentState != LifecycleState.DESTROYED) {
        // These holders let the finally block reach the job and observer that are set inside the
        // suspending lambda.
        val launcherJob = ConditionData<Job>()
        val observer = ConditionData<EventDispatcher>()

        try {
            suspendCancellableCoroutine<Unit?> { cancellableContinuation ->
                val cancelEvent = when (state.ordinal) {
                    2 -> LifecycleEvent.ON_DESTROY
                    3 -> LifecycleEvent.ON_STOP
                    4 -> LifecycleEvent.ON_PAUSE
                    else -> null
                }
                val startEvent = LifecycleEvent.upTo(state)
                val mutex = Mutex()
                val eventDispatcher = EventDispatcher(
                    cancelEvent,
                    launcherJob,
                    scope,
                    startEvent,
                    cancellableContinuation,
                    mutex,
                    block
                )
                observer.value = eventDispatcher
                lifecycle.addObserver(eventDispatcher)
            }
        } finally {
            val job = launcherJob.value
            job?.cancel()
            observer.value?.let(lifecycle::removeObserver)
        }
    }
}
