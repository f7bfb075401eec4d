package com.belretec.messenger.support

import androidx.compose.ui.Modifier

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Element whose awaitResume() suspends the caller; once that caller is resumed,
// it resumes the caller that was waiting before it.
class SuspendToggle : Modifier.Element {
    var resumeHandle: Continuation<Unit>? = null
    var stopped: Boolean = false

    /**
     * A stopped toggle returns at once without suspending or resuming anyone.
     */
    suspend fun awaitResume() {
        if (stopped) return
        // The earlier waiter is read first because the suspend block overwrites resumeHandle with
        // this caller.
        val prev = resumeHandle
        suspendCoroutine<Unit> { cont -> resumeHandle = cont }
        // The earlier waiter resumes only after this caller is resumed; with none, nothing
        // happens.
        prev?.resume(Unit)
    }

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = ModifierElementDefaults.any(this, predicate)
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = operation(initial, this)
    override infix fun then(other: Modifier): Modifier = ModifierElementDefaults.then(this, other)
}
