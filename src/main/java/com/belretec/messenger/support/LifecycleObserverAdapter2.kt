/*
 * Acts as one lifecycle listener whose kind selects among three behaviours, with payload and extra
 * cast to different types for each kind. Kind 0 connects a back-press dispatcher to the activity's
 * back-invoked dispatcher on ON_CREATE. Kind 1 stops a controller and cancels its job once the
 * source is destroyed, and otherwise pauses or resumes its dispatch queue as the state crosses
 * minState. Any other kind advances a state collector when the event matches the one held in
 * payload.
 */
package com.belretec.messenger.support

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner as LifecycleSource

import androidx.lifecycle.LifecycleController

import android.window.OnBackInvokedDispatcher

class LifecycleObserverAdapter2(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : LifecycleEventListener {
    override fun dispatch(source: LifecycleSource, event: LifecycleEvent) {
        when (kind) {
            0 -> {
                if (event == LifecycleEvent.ON_CREATE) {
                    val activity = extra as HostActivity
                    val dispatcher: OnBackInvokedDispatcher = BackInvokedDispatcherCompat.getDispatcher(activity)
                    payload as BackPressedDispatcher
                    payload.invoker = dispatcher
                    // Runs after the invoker is assigned so that the state refresh acts on the new
                    // dispatcher.
                    payload.updateInvokerState(payload.callbackState)
                }
            }
            1 -> {
                payload as LifecycleController
                extra as CancellableJob
                // The destroyed case is checked first: the job is cancelled with a null cause, the
                // controller is finished, and the queue is neither paused nor resumed.
                if (source.getLifecycle().currentState() == LifecycleState.DESTROYED) {
                    extra.cancel(null)
                    payload.finish()
                } else {
                    val comparison = source.getLifecycle().currentState().compareTo(payload.minState)
                    val dispatchQueue = payload.dispatchQueue
                    // States are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
                    // with minState RESUMED a current state of STARTED compares below and pauses
                    // the queue.
                    if (comparison < 0) {
                        dispatchQueue.paused = true
                    } else if (dispatchQueue.paused) {
                        // Resuming a queue that has already finished throws instead of draining.
                        if (dispatchQueue.finished) {
                            throw IllegalStateException("Cannot resume a finished dispatcher")
                        }
                        dispatchQueue.paused = false
                        dispatchQueue.drainQueue()
                    }
                }
            }
            else -> {
                if (event == (payload as LifecycleEvent)) {
                    val collector = extra as LifecycleStateCollector
                    // While the collector's current value is the idle state, its state is left
                    // unchanged.
                    if (collector.currentValue() != IdleState.INSTANCE) {
                        val innerFlow = collector.nextValue()
                        collector.state.setValue(innerFlow)
                    }
                }
            }
        }
    }
}
