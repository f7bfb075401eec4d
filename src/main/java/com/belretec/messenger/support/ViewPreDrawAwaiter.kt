package com.belretec.messenger.support

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns the value that is already available for [view], or otherwise suspends until
 * the view's next pre-draw pass.
 *
 * @param view the view whose pre-draw pass is awaited
 */
internal data class ViewPreDrawAwaiter(
    val view: View,
    val enabled: Boolean
) : PreDrawAwaiter {

    /**
     * Returns without suspending whenever currentValueOrNull yields non-null; only a null result
     * waits for the next pre-draw pass.
     */
    override suspend fun awaitPreDraw(): Any {
        // Fast path: a value is already available.
        currentValueOrNull(this)?.let { return it }

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            // The listener and cancel handler share one observer instance.
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(
                PreDrawCancelHandler(this, viewTreeObserver, preDrawListener)
            )
        }
    }

}
