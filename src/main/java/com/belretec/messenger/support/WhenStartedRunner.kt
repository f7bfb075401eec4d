package com.belretec.messenger.support

import androidx.lifecycle.Lifecycle.State as LifecycleState

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.PausingDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a body that runs [block] on a [PausingDispatcher] controlled by [lifecycle] at
 * [LifecycleState.STARTED], and finishes the controller when the block ends.
 */
fun <T> whenStartedRunner(
    lifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> T
): suspend CoroutineScope.() -> T = {
    val parentJob = coroutineContext[ContextKeys.job]
        ?: throw IllegalStateException("when[State] methods should have a parent job")
    val source = PausingDispatcher()

    val control = LifecycleController(lifecycle, LifecycleState.STARTED, source.dispatchQueue, parentJob)
    try {
        // finish is in finally so the controller is ended even when block throws or is cancelled.
        withContext(source, block)
    } finally {
        control.finish()
    }
}
