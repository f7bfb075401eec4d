/*
 * Holds the lifecycle host, target state, context and collector so that collectFlow can later run
 * them under ComposeRenderer.repeatOnState.
 */
package com.belretec.messenger.support

import androidx.lifecycle.Lifecycle.State as LifecycleState

import kotlin.coroutines.CoroutineContext

/**
 * Runs a [ForwardingBlock] for the given producer scope through [ComposeRenderer.repeatOnState].
 */
class CollectFlowCoroutine2(
    val flow: LifecycleHost,
    val scope: LifecycleState,
    val context: CoroutineContext,
    val collector: CollectBlock,
) {
    suspend fun collectFlow(initialValue: ProducerChannel) {
        // A new ForwardingBlock is built on each call.
        ComposeRenderer.repeatOnState(flow, scope, ForwardingBlock(context, collector, initialValue, null))
    }
}
