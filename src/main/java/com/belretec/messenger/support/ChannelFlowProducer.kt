/*
 * Channel-based flow operator that keeps its source transform when it is reconfigured. Changing
 * the context, capacity or overflow policy yields a new producer with the same source and upstream
 * flow. Collection runs a TransformLatestBlock for the collector inside a scope.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ChannelFlowProducer(
    val source: TransformFunction,
    flow: DataFlow,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND
) : OperatorChannelFlow(flow, context, capacity, onBufferOverflow) {
    override fun withContext(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy
    ): BufferedChannelFlow {
        // A new instance is returned, so the receiver keeps its own context, capacity and overflow
        // settings.
        return ChannelFlowProducer(source, flow, context, capacity, onBufferOverflow)
    }

    override suspend fun collectTo(collector: DataFlowCollector) {
        ComposeRenderer.runScoped(TransformLatestBlock(this, collector, null))
    }
}
