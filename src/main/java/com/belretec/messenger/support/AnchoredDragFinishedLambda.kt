package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import androidx.compose.foundation.gestures.AnchoredDragFinishedSignal

/**
 * Runs the block with the inputs captured here, then cancels scope to finish.
 */
fun <I> anchoredDragFinished(
    block: suspend (I) -> Unit,
    latestInputs: I,
    scope: CoroutineScope,
): suspend CoroutineScope.() -> Unit = {
    block(latestInputs)
    // Ends the enclosing scope once the drag block has completed
    scope.cancel(AnchoredDragFinishedSignal())
}
