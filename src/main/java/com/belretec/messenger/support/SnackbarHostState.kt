/*
 * Holds the snackbar currently on screen as Compose state and shows snackbars one at a time.
 * showSnackbar takes a mutex and publishes an Entry holding the visuals and the suspended
 * continuation. It then waits until that continuation is resumed, and the finally block clears the
 * entry however the wait ends. Later callers queue on the mutex until the current one finishes.
 */
package com.belretec.messenger.support

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarHostState {

    class Visuals(
        override val message: String,
        override val actionLabel: String?,
        override val withDismissAction: Boolean,
        override val duration: SnackbarDuration,
    ) : SnackbarVisuals {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as Visuals
            if (message != other.message) return false
            if (actionLabel != other.actionLabel) return false
            if (withDismissAction != other.withDismissAction) return false
            return duration == other.duration
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + (actionLabel?.hashCode() ?: 0)
            result = 31 * result + withDismissAction.hashCode()
            result = 31 * result + duration.hashCode()
            return result
        }
    }

    /**
     * Serializes showSnackbar calls, so a second caller waits until the first snackbar's result is
     * delivered or its coroutine is cancelled.
     */
    private val mutex = Mutex()

    /**
     * Backed by mutableStateOf, so composables that read it recompose when an entry appears or is
     * cleared.
     */
    private var currentSnackbarData: Entry? by mutableStateOf(null)

    suspend fun showSnackbar(visuals: SnackbarVisuals): SnackbarResult = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                currentSnackbarData = Entry(
                    visuals = visuals,
                    continuation = continuation,
                )
            }
        } finally {
            // Runs on resume and on cancellation alike, so a cancelled caller does not leave a
            // stale entry showing.
            currentSnackbarData = null
        }
    }

    class Entry internal constructor(
        val visuals: SnackbarVisuals,
        val continuation: CancellableContinuation<SnackbarResult>,
    ) : SnackbarDataItem {

        fun dismiss() {
            // The isActive check keeps a second dismiss, or a dismiss after cancellation, from
            // resuming the continuation twice, which would throw.
            if (continuation.isActive) {
                continuation.resume(SnackbarResult.Dismissed)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as Entry
            if (visuals != other.visuals) return false
            if (continuation != other.continuation) return false
            return true
        }

        override fun hashCode(): Int {
            var result = visuals.hashCode()
            result = 31 * result + continuation.hashCode()
            return result
        }
    }

}
